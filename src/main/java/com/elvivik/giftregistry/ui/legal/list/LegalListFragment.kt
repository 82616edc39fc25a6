/*
 * Shows the list of legal links and carries out the presenter's navigation requests. onCreateView
 * inflates the binding, attaches the presenter and sets it as the layout's view model, so clicks
 * reach it. The presenter then calls back into navigateBack, openWebPage or openUrl. onDestroyView
 * detaches the presenter, so it stops calling into a fragment without a view.
 */
package com.elvivik.giftregistry.ui.legal.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.LegalListBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment

class LegalListFragment : BaseFragment(), ListView {
    companion object {
        fun newInstance(): LegalListFragment = LegalListFragment()
    }

    /**
     * Must be assigned before onCreateView, or reading it throws.
     */
    lateinit var presenter: LegalListPresenter

    private lateinit var binding: LegalListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LegalListBinding.inflate(inflater, container, false)

        presenter.attach(this)

        binding.setViewModel(presenter)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detach()
    }

    override fun navigateBack() {
        getHostActivity()?.onBackPressed()
    }

    override fun openWebPage(url: String, title: Int) {

        // Pushes the in-app web view onto the host's back stack; nothing happens without a host
        // activity.
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
                RegistryWebViewFragment.newInstance(url, title))
    }
    override fun openUrl(url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if none does.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
