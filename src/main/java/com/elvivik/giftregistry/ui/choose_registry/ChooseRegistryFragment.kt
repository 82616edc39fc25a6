/*
 * Lists a guest's registries and lets a presenter drive navigation through ChooseRegistryView
 * callbacks. onCreateView hands the presenter the search name and sign-out flag from the arguments
 * and attaches it. onViewCreated wires the list adapter to the presenter, and onStart loads only
 * when nothing is shown yet. onDestroyView detaches the presenter and drops the binding, while
 * onDestroy clears its disposables. Choosing a registry finishes the host activity with a result,
 * and other outcomes open ChooseRegistryTypeFragment.
 */
package com.elvivik.giftregistry.ui.choose_registry

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.ChooseRegistryBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.choose_registry.adapter.ChooseRegistryAdapter
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.registry.home.SignOutDialogFragment
import com.elvivik.giftregistry.ui.registry_type.ChooseRegistryTypeFragment
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistrySummary

import javax.inject.Inject

class ChooseRegistryFragment : BaseFragment(), ChooseRegistryView, SignOutDialogFragment.SignOutListener {
    @Inject lateinit var presenter: ChooseRegistryPresenter
    private var binding: ChooseRegistryBinding? = null
    private var adapter: ChooseRegistryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChooseRegistryBinding.inflate(inflater, container, false).apply {
            setHandler(presenter)
        }
        // The presenter gets its search parameters from the arguments each time the view is
        // created, ahead of attach.
        presenter.setSearchParams(arguments!!.getString(SEARCH_NAME),
                arguments!!.getBoolean(SIGN_OUT_ON_DISMISS))
        presenter.attach(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            val layoutManager = LinearLayoutManager(context)
            // Item clicks and the screen-shown event go straight to the presenter through bound
            // method references.
            val adapter = ChooseRegistryAdapter(
                    presenter::onRegistryClick,
                    presenter::onRegistriesScreenShown)
            // The adapter is kept in a field so onStart and showRegistries can reach it outside
            // this block.
            this@ChooseRegistryFragment.adapter = adapter
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            // Links the error stub to this binding so the layout it inflates later is bound as
            // part of it.
            errorStub.setContainingBinding(this)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.trackScreenView()
        // The check runs on a later pass of the main looper; a null adapter or an empty list both
        // count as empty and trigger a load.
        Handler().post {
            // Only load if there are no cached results
            if (adapter?.registries.isNullOrEmpty()) {
                presenter.loadRegistries()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the binding is cleared, and the later binding?. calls
        // become no-ops.
        presenter.detach()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposables are cleared only here, so subscriptions outlive a view recreation but not
        // the fragment.
        presenter.clearDisposables()
    }

    override fun consumesBackPress(): Boolean {
        // The presenter gets the first chance at the back press; the base class is asked only if
        // it declines.
        return presenter.onBackPressed() || super.consumesBackPress()
    }

    override fun onCancel() {
    }

    override fun onSignOut() {
        // Confirming the sign-out dialog hands control back to the presenter through onResume.
        presenter.onResume()
    }

    override fun bindState(model: ChooseRegistryState) {
        binding?.setViewModel(model)
    }

    override fun navigateToNewRegistry() {
        getHostActivity()?.onBackPressed()
    }

    override fun showRegistries(profile: GuestProfile?, list: List<RegistrySummary>) {
        adapter?.guestProfile = profile
        adapter?.registries = list
    }

    /**
     * Pushes the type chooser onto the back stack.
     */
    override fun showRegistriesForGuest(name: String?, registrySummaries: List<RegistrySummary>?, guestGiftsAreHidden: Boolean, showConfirmationDialog: Boolean) {
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
                ChooseRegistryTypeFragment.newInstance(name, registrySummaries, guestGiftsAreHidden, showConfirmationDialog))
    }

    /**
     * Unlike showRegistriesForGuest, this installs the type chooser as the base fragment.
     */
    override fun showEmptyRegistries(name: String?, registrySummaries: List<RegistrySummary>?, guestGiftsAreHidden: Boolean, showConfirmationDialog: Boolean) {
        getHostActivity()?.navigationFragmentManager?.addAsBaseFragment(
                ChooseRegistryTypeFragment.newInstance(name, registrySummaries, guestGiftsAreHidden, showConfirmationDialog))
    }

    override fun navigateToRegistry(registry: RegistrySummary) {
        getHostActivity()?.let {
            // The caller reads RESULT_ADDED_WITH_GUEST and the registry id under
            // EXTRA_REGISTRY_ID.
            it.setResult(ChooseRegistryActivity.RESULT_ADDED_WITH_GUEST, Intent().apply {
                putExtra(EXTRA_REGISTRY_ID, registry.id)
            })
            it.finish()
        }
    }

    override fun showMessage(error: LoadErrorViewModel) {
        // The stub is inflated lazily: if it is not inflated yet and the error is hidden, nothing
        // happens. A null isInflated is treated as not inflated.
        if (!(binding?.errorStub?.isInflated ?: false)) {
            if (!error.visible) {
                return
            }
            binding?.errorStub?.viewStub?.inflate()
        }
        // Once inflated, each call rebinds the error item and replaces the retry listener.
        val errorBinding = binding?.errorStub?.binding as SummaryItemBinding
        errorBinding.setItem(error)
        errorBinding.actionButton.setOnClickListener {
            presenter.onRetry()
        }
    }

    fun onNothingToShow() {
    }

    override fun resetRegistries() {
        (activity as? ChooseRegistryActivity)?.cancel()
    }

    override fun showCachedRegistries() {
        SignOutDialogFragment.newInstance(R.string.login_sign_out_generic_confirm).apply {
            // The target fragment routes the dialog's answer back to this fragment's onSignOut or
            // onCancel.
            setTargetFragment(this@ChooseRegistryFragment, 0)
            showDialog(this@ChooseRegistryFragment.requireFragmentManager())
        }
    }

    companion object Factory {
        private const val SEARCH_NAME = "name"
        private const val SIGN_OUT_ON_DISMISS = "sign_out_on_dismiss"

        /**
         * Result extra holding the id of the chosen registry.
         */
        const val EXTRA_REGISTRY_ID = "registry_id"

        /**
         * These keys must match the ones read in onCreateView.
         */
        fun newInstance(name: String?, signOutOnDismiss: Boolean): ChooseRegistryFragment {
            return ChooseRegistryFragment().apply {
                arguments = Bundle().apply {
                    putString(SEARCH_NAME, name)
                    putBoolean(SIGN_OUT_ON_DISMISS, signOutOnDismiss)
                }
            }
        }
    }
}
