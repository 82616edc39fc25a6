/*
 * Opening step of the create flow, run by CreateNameSessionPresenter through the same
 * CreateNameView2 callbacks as the name step. The presenter sets the screen state through
 * setState. It then either reports a member id, which opens ChooseRegistryActivity for a result
 * handled by CreateNameFragment's shared handler, or calls close, which moves forward to the name
 * step. The back-stack name in the companion is where popCreateFlow returns to, both from this
 * screen and from the name step.
 */
package com.elvivik.giftregistry.ui.create

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.GettingStartedBinding
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity
import com.elvivik.giftregistry.ui.common.ViewState

/**
 * First screen of the create flow: asks whether the user has an account.
 */
class GettingStartedFragment : BaseCreateFragment(), CreateNameView2 {

    lateinit var presenter: CreateNameSessionPresenter
    private var binding: GettingStartedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GettingStartedBinding.inflate(inflater, container, false)
        binding!!.setCreateViewModel(presenter)
        presenter.attach(this)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        presenter.trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposables are cleared only here, not in onDestroyView, so presenter work can keep
        // running between the view's destruction and the fragment's.
        presenter.clearDisposables()
    }

    override fun setState(state: ViewState) {
        binding?.setCommonViewModel(state)
    }

    override fun setMemberId(memberId: String) {
        // A signed-in member picks one of their registries or creates one.
        context?.let { startActivityForResult(ChooseRegistryActivity.newIntent(it), CreateNameFragment.REQUEST_CHOOSE_REGISTRY) }
    }

    override fun close() {
        // Despite its name, close pushes the name step instead of leaving the flow.
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(CreateNameFragment())
    }

    override fun showError() {
        getHostActivity()?.makeSnackbar(R.string.no_network_error_message, Snackbar.LENGTH_LONG)?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (!CreateNameFragment.handleChooseRegistryResult(activity, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The name-entry callbacks don't apply to this screen and are left empty.
     */
    override fun bindViewModel(model: CreateNameModel) {
    }

    override fun openCreateHelp() {
    }

    override fun openChooseRegistry(name: String?) {
    }

    override fun popCreateFlow() {
        getHostActivity()?.navigationFragmentManager?.popBackStack(CREATE_FLOW_BACK_STACK)
    }

    companion object {
        const val CREATE_FLOW_BACK_STACK = "CREATE_FLOW_BACK_STACK"

        fun newInstance(): GettingStartedFragment = GettingStartedFragment()
    }
}
