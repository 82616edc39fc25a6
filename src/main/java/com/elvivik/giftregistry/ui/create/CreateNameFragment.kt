/*
 * Name-entry step of the create flow, driven by CreateNameValidationPresenter through the
 * CreateNameView2 callbacks. The presenter is both the binding's name handler and, after attach,
 * the caller of bindViewModel and openChooseRegistry; detach in onDestroyView stops it reaching
 * this view. Choosing a registry runs ChooseRegistryActivity for a result. The companion's
 * handler, which GettingStartedFragment also uses, passes that result on to the host activity.
 * Closing pops the back stack by the create-flow name set in GettingStartedFragment.
 */
package com.elvivik.giftregistry.ui.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.CreateNameBinding
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryFragment
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.onboarding.OnboardingView
import com.elvivik.gram.model.grws.RegistryDetail

/**
 * Create-flow screen where the registrant enters a name.
 */
class CreateNameFragment : BaseCreateFragment(), CreateNameView2 {

    lateinit var presenter: CreateNameValidationPresenter
    private var binding: CreateNameBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreateNameBinding.inflate(inflater, container, false)
        binding!!.setNameHandler(presenter)
        presenter.attach(this)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        presenter.trackNameEntry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun bindViewModel(model: CreateNameModel) {
        binding?.setNameViewModel(model)
    }

    override fun openCreateHelp() {
        // Only the keyboard is hidden; no help screen is opened from here.
        getHostActivity()?.hideKeyboard()
    }

    override fun openChooseRegistry(name: String?) {
        // Without a context, as after the fragment is detached, nothing is started.
        context?.let { startActivityForResult(ChooseRegistryActivity.newIntent(it, name), REQUEST_CHOOSE_REGISTRY) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!handleChooseRegistryResult(activity, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun popCreateFlow() {
        getHostActivity()?.navigationFragmentManager?.popBackStack(GettingStartedFragment.CREATE_FLOW_BACK_STACK)
    }

    override fun setState(state: ViewState) {
    }

    override fun setMemberId(memberId: String) {
    }

    override fun close() {
        popCreateFlow()
    }

    override fun showError() {
    }

    companion object {
        /**
         * GettingStartedFragment starts the same activity with this code, so one handler serves
         * both screens.
         */
        const val REQUEST_CHOOSE_REGISTRY = 31

        /**
         * Hands a registry created or chosen in [ChooseRegistryActivity] to the hosting activity.
         */
        fun handleChooseRegistryResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Returns true for every result under this request code, including ones it ignores
            // such as a cancel, so the caller never passes them to super.
            if (requestCode != REQUEST_CHOOSE_REGISTRY) return false
            when (resultCode) {
                // A missing extra, or a host that doesn't implement the matching interface, makes
                // either branch do nothing.
                ChooseRegistryActivity.RESULT_CREATED ->
                    data?.getParcelableExtra<RegistryDetail>(ChooseRegistryActivity.KEY_REGISTRY_DETAIL)?.let {
                        (activity as? CreateConfirmationFragment.RegistryCreatedListener)?.onRegistryCreated(it)
                    }
                ChooseRegistryActivity.RESULT_ADDED_WITH_GUEST ->
                    data?.getStringExtra(ChooseRegistryFragment.EXTRA_REGISTRY_ID)?.let {
                        (activity as? OnboardingView)?.openRegistryHome(it)
                    }
            }
            return true
        }
    }
}
