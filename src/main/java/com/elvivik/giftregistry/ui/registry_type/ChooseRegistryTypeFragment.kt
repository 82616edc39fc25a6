/*
 * Shows a grid of registry types and sends the user's choice through RegistryTypePresenter, which
 * calls back through RegistryTypeView to fill the grid, open a duplicate-registry dialog or open
 * the confirmation screen. Each duplicate dialog targets this fragment, so its outcome comes back
 * through the CheckDuplicateRegistryListener callbacks. The type behind the open dialog is cached
 * in pendingType and saved across recreation. The presenter must be assigned before onCreateView,
 * which attaches it, and onDestroyView detaches it.
 */
package com.elvivik.giftregistry.ui.registry_type

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.databinding.ChooseRegistryTypeBinding
import com.elvivik.giftregistry.ui.check_duplicate_registry.CheckDuplicateRegistryListener
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_multiple.MultipleDuplicateGenericRegsitriesDialog
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_single.SingleDuplicateGenericRegistryDialog
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_primary.DuplicatePrimaryRegistryDialog
import com.elvivik.giftregistry.ui.create.BaseCreateFragment
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragment
import com.elvivik.giftregistry.ui.registry.home.SignOutDialogFragment
import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeAdapter
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary

/**
 * Fragment to display a [RegistryTypeAdapter] allowing a user to pick a new registry type
 */
class ChooseRegistryTypeFragment : BaseCreateFragment(), CheckDuplicateRegistryListener, SignOutDialogFragment.SignOutListener, RegistryTypeView {

    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistryTypePresenter
    /**
     * Non-null only between onCreateView and onDestroyView, which every !! below relies on.
     */
    private var binding: ChooseRegistryTypeBinding? = null

    /**
     * We have to cache the pending registry so we don't lose it when we go through the
     * OS lifecycle (consider orientation change with a dialog popped up).
     */
    private var pendingType: RegistryType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            if (it.containsKey(STATE_PENDING_TYPE)) {
                // The type is stored as its enum ordinal, so the RegistryType constant order must
                // not change between saving and restoring; for example, a saved 2 restores the
                // third constant.
                pendingType = RegistryType.values()[it.getInt(STATE_PENDING_TYPE)]
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root to the container to the fragment manager.
        binding = ChooseRegistryTypeBinding.inflate(inflater, container, false)
        binding!!.setHandler(presenter)
        // Attaching before onViewCreated matters because the presenter calls its view only through
        // a null-safe reference, so showRegistryTypeList in loadRegistries would otherwise be
        // silently dropped.
        presenter.attach(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context!!

        /*
         * The first registry type card spans the entire row; every other card takes a single column
         */
        val spanCount = context.resources.getInteger(R.integer.choose_registry_span_size)
        val layoutManager = GridLayoutManager(context, spanCount)
        // Makes the first card fill the whole row while every other card takes one column.
        layoutManager.spanSizeLookup = SpanSizeLookup(spanCount)

        // Get the arguments
        val name = arguments?.getString(NAME)
        val registries = arguments?.getParcelableArrayList<RegistrySummary>(REGISTRIES)
        // Missing boolean arguments default to false, and a missing name or list becomes an empty
        // value in the next call.
        val signOutOnBack = arguments?.getBoolean(SIGN_OUT_ON_BACK) ?: false
        val signOutOnClose = arguments?.getBoolean(SIGN_OUT_ON_CLOSE) ?: false

        // This synchronously sets the adapter through showRegistryTypeList, and the layout manager
        // is attached after it.
        presenter.loadRegistries(name ?: "", registries ?: emptyList(), signOutOnBack, signOutOnClose)

        binding!!.recyclerView.layoutManager = layoutManager
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen logs another screen view.
        presenter.trackScreenView()
    }

    /**
     * The presenter shows the sign-out dialog and returns true only when the flow was started with
     * sign-out on back. Otherwise the base class decides.
     */
    override fun consumesBackPress() = if (presenter.handleBackPress()) { true } else { super.consumesBackPress() }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // With nothing pending no key is written, so onCreate leaves pendingType null after
        // recreation.
        pendingType?.let {
            outState.putInt(STATE_PENDING_TYPE, it.ordinal)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Cleared after detaching so the finished view hierarchy is not retained.
        binding = null
    }

    override fun onCancel() {
    }

    override fun onSignOut() {
        // Called once sign-out is confirmed: the presenter signs the user out and then finishes
        // the host activity.
        presenter.onFlowClosed()
    }

    override fun onDuplicateRegistryFound(registry: RegistrySummary) {
        // The presenter logs the event and removes the registry. On success it returns the
        // registry as the activity result, and on error nothing happens.
        presenter.removeRegistry(registry)
    }

    override fun onCheckCancelled() {
        // Creation resumes with the cached type, and if nothing is cached the cancel is ignored.
        pendingType?.let {
            presenter.onRegistryTypeChosen(it)
        }
    }

    override fun onCheckFailed() {
        getHostActivity()?.navigationFragmentManager?.popBackStack()
    }

    override fun showConfirmation(registryDetail: RegistryDetail, signOutOnClose: Boolean) {
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
                CreateConfirmationFragment.newInstance(registryDetail, signOutOnClose),
                backStackName = "CREATE_FLOW_BACK_STACK"
        )
    }

    override fun popCreateFlow() {
        getHostActivity()?.finish()
    }

    override fun returnRegistryResult(registry: RegistrySummary) {
        // If the fragment is detached, no result is set and nothing finishes.
        getHostActivity()?.let {
            val returnIntent = Intent()
            returnIntent.putExtra("registry_id", registry.id)
            it.setResult(11, returnIntent)
            it.finish()
        }
    }

    override fun showPrimaryDuplicateDialog(registry: RegistrySummary) {
        // Caching the registry's type lets onCheckCancelled continue creating it, even after
        // recreation.
        pendingType = RegistryType.fromRegistry(registry)
        // Without a fragment manager no dialog appears, but pendingType has already been set.
        fragmentManager?.let { fragManager ->
            DuplicatePrimaryRegistryDialog.newInstance(registry, true)
                    .apply { setTargetFragment(this@ChooseRegistryTypeFragment, 91) }
                    .showDialog(fragManager)
        }
    }

    override fun showGenericDuplicateDialog(registry: RegistrySummary) {
        pendingType = RegistryType.fromRegistry(registry)
        fragmentManager?.let { fragManager ->
            SingleDuplicateGenericRegistryDialog.newInstance(registry)
                    .apply { setTargetFragment(this@ChooseRegistryTypeFragment, 91) }
                    .showDialog(fragManager)
        }
    }

    override fun showMultipleDuplicatesDialog(type: RegistryType, registries: List<RegistrySummary>) {
        // The list is not cached, and only the type's label reaches the dialog.
        pendingType = type
        fragmentManager?.let { fragManager ->
            MultipleDuplicateGenericRegsitriesDialog.newInstance(context?.getString(type.labelRes) ?: "")
                    .apply { setTargetFragment(this@ChooseRegistryTypeFragment, 91) }
                    .showDialog(fragManager)
        }
    }

    override fun showSignOutDialog() {
        // requireFragmentManager throws when detached, while the duplicate dialogs are silently
        // skipped in that case.
        SignOutDialogFragment.newInstance(message = R.string.login_sign_out_generic_confirm)
                .apply { setTargetFragment(this@ChooseRegistryTypeFragment, 0) }
                .showDialog(requireFragmentManager())
    }

    override fun showRegistryTypeList(name: String, isAnonymous: Boolean, registries: List<RegistrySummary>) {
        // A tapped card goes straight to the presenter's duplicate check.
        binding!!.recyclerView.adapter = RegistryTypeAdapter(name, isAnonymous, presenter::registryTypeClicked, registries)
    }

    fun onNothingToShow() {
        // TODO dialog to inform user there were no registries to choose from
    }

    companion object {

        private const val STATE_PENDING_TYPE = "state_pending_type"
        private const val NAME = "name"
        private const val REGISTRIES = "registries"
        private const val SIGN_OUT_ON_BACK = "sign_out_on_back"
        private const val SIGN_OUT_ON_CLOSE = "sign_out_on_close"

        fun newInstance(name: String?, registries: List<RegistrySummary>?, signOutOnBack: Boolean, signOutOnClose: Boolean) = ChooseRegistryTypeFragment().apply {
            arguments = Bundle().apply {
                // REGISTRIES is written only for a non-null list, and the list is copied into an
                // ArrayList because putParcelableArrayList needs one.
                registries?.let {
                    putParcelableArrayList(REGISTRIES, ArrayList(it))
                }
                putString(NAME, name)
                putBoolean(SIGN_OUT_ON_BACK, signOutOnBack)
                putBoolean(SIGN_OUT_ON_CLOSE, signOutOnClose)
            }
        }
    }

}
