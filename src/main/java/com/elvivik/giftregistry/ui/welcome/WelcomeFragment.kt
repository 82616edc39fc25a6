/*
 * Welcome screen that binds its layout to a WelcomePresenter and carries out the presenter's two
 * view commands: pushing the getting-started flow and opening a web link in an outside app. The
 * presenter must be set before onCreateView, which attaches this fragment as its view.
 * onDestroyView detaches it, so presenter commands issued after that reach no screen.
 */
package com.elvivik.giftregistry.ui.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.WelcomeBaseBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.create.GettingStartedFragment
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.giftregistry.ui.registry.home.AppSurface

class WelcomeFragment : BaseFragment(), WelcomeView {

  /**
   * Must be assigned before onCreateView runs, or reading it there throws.
   */
  lateinit var presenter: WelcomePresenter

  private var binding: WelcomeBaseBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = WelcomeBaseBinding.inflate(inflater, container, false)
    binding!!.setPresenter(presenter)
    presenter.attachView(this)

    return binding!!.root
  }

  override fun onStart() {
    super.onStart()

    presenter.trackScreenView()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    presenter.detachView()
    binding = null
  }

  override fun showGettingStarted() {
    // Pushed under a named back-stack entry with a slide from the bottom; nothing happens if there
    // is no host activity or navigation manager.
    getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
        GettingStartedFragment.newInstance(),
        transition = FragmentNavigator.TransitionType.SLIDE_FROM_BOTTOM,
        backStackName = "CREATE_FLOW_BACK_STACK")
  }

  override fun openUrl(webUrl: String) {
    // The destination is logged through the presenter before the view intent is started.
    presenter.trackViewDestination(AppSurface.TARGET_WEB)
    val itemInfoBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
    startActivity(itemInfoBrowserIntent)
  }

  companion object {

    fun newInstance(): WelcomeFragment = WelcomeFragment()
  }
}
