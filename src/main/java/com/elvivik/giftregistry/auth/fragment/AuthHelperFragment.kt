/*
 * Headless fragment that links the registry auth flow's presenter to the screen. It forwards
 * lifecycle steps, activity results and duplicate-registry dialog callbacks to
 * GiftRegistryAuthPresenter, and carries out the presenter's view commands by showing dialogs or
 * starting activities. The presenter is attached in onCreateView and detached in onDestroyView.
 * Between them, onStart begins observing the guest and onStop disposes that work. Results return
 * under request code 83 from the event details activity and 84 from the choose registry activity,
 * and dialogs get this fragment as target with codes 81 and 82.
 */
package com.elvivik.giftregistry.auth.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.ui.check_duplicate_registry.CheckDuplicateRegistryListener
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.DuplicateRegistryCallback
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_multiple.MultipleDuplicateGenericRegsitriesDialog
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_single.SingleDuplicateGenericRegistryDialog
import com.elvivik.giftregistry.ui.check_duplicate_registry.found_primary.DuplicatePrimaryRegistryDialog
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity
import com.elvivik.giftregistry.ui.loading.LoadingDialogFragment
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary
import javax.inject.Inject

class AuthHelperFragment : BaseFragment(), AuthHelperView, CheckDuplicateRegistryListener, DuplicateRegistryCallback {

    @Inject
    lateinit var presenter: GiftRegistryAuthPresenter
    @Inject
    lateinit var helper: RegistryAuthDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both injected properties are lateinit, so injection must be done before this line or the
        // access throws; the helper gets the presenter before any view is attached.
        helper.setPresenter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This view is headless
        presenter.attachView(this)
        return null
    }

    override fun onStart() {
        super.onStart()
        // Paired with dispose in onStop, so guest observation only runs while the fragment is
        // started.
        presenter.observeGuest()
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result 0 (Activity.RESULT_CANCELED) reports a logout, 11 loads the registry whose id
            // came back, and any other result is ignored.
            83 -> {
                if (resultCode == 0) {
                    presenter.notifyLoggedOut()
                } else if (resultCode == 11) {
                    // A missing intent or extra is not skipped but passed on as an empty id.
                    val registryId = data?.getStringExtra("registry_id") ?: ""
                    presenter.loadRegistry(registryId)
                }
            }
            84 -> {
                when (resultCode) {
                    0 -> presenter.notifyLoggedOut()
                    11 -> {
                        val registryId = data?.getStringExtra("registry_id") ?: ""
                        presenter.loadRegistry(registryId)
                    }
                    12 -> {
                        // Result 12 requires a RegistryDetail parcelable under registry_detail;
                        // without it the exception is thrown out of onActivityResult.
                        val registry = data
                            ?.getParcelableExtra<RegistryDetail>("registry_detail")
                            ?: throw(Exception("Did not receive registry details"))
                        presenter.handleRegistryDetail(registry)
                    }
                }
            }
        }
    }

    override fun onDuplicatesFound(type: RegistryType, registries: List<RegistrySummary>) {
        presenter.onRegistriesLoaded(type, registries)
    }

    override fun onNoDuplicates() {
        presenter.showRegistryDetail()
    }

    override fun onDuplicateRegistryFound(registry: RegistrySummary) {
        presenter.onRegistrySelected(registry)
    }

    override fun onCheckCancelled() {
        presenter.refreshRegistryDetail()
    }

    override fun onCheckFailed() {
        // With no context, the choose registry screen is not opened and nothing else happens.
        context?.let { ctx ->
            startActivityForResult(
                ChooseRegistryActivity.newIntent(ctx),
                84
            )
        }
    }

    override fun showDuplicateCheck() {
        fragmentManager?.let { fm ->
            CheckForDuplicateRegistryDialogFragment()
                .apply {
                    // setTargetFragment gives the dialog a reference back to this fragment along
                    // with code 81.
                    setTargetFragment(this@AuthHelperFragment, 81)
                }
                .showDialog(fm)
        }
    }

    override fun showPrimaryDuplicate(registry: RegistrySummary) {
        fragmentManager?.let { fm ->
            DuplicatePrimaryRegistryDialog.newInstance(registry)
                .apply {
                    setTargetFragment(this@AuthHelperFragment, 82)
                }
                .showDialog(fm)
        }
    }

    override fun showSingleDuplicate(registry: RegistrySummary) {
        fragmentManager?.let { fm ->
            SingleDuplicateGenericRegistryDialog.newInstance(registry)
                .apply {
                    setTargetFragment(this@AuthHelperFragment, 82)
                }
                .showDialog(fm)
        }
    }

    override fun showGenericDuplicates(type: RegistryType, registries: List<RegistrySummary>) {
        fragmentManager?.let { fm ->
            val label = context?.getString(type.labelRes) ?: ""
            MultipleDuplicateGenericRegsitriesDialog.newInstance(label)
                .apply {
                    setTargetFragment(this@AuthHelperFragment, 82)
                }
                .showDialog(fm)
        }
    }

    override fun showEventDetails(registryDetail: RegistryDetail) {
        context?.let { ctx ->
            startActivityForResult(
                EventDetailsActivity.createIntent(ctx, registryDetail),
                83
            )
        }
    }

    override fun showLoading() {
        // A new LoadingDialogFragment is constructed on each call.
        fragmentManager?.let { fm ->
            LoadingDialogFragment().showLoading(fm)
        }
    }

    override fun hideLoading() {
        // Only a fragment found under the tag loading is dismissed. as? turns a missing fragment
        // or a null fragmentManager into no action, and dismissAllowingStateLoss lets this run
        // after the state has been saved.
        fragmentManager?.findFragmentByTag("loading")
            .let { fragment ->
                (fragment as? LoadingDialogFragment)?.dismissAllowingStateLoss()
            }
    }

    companion object {
        fun newInstance(): AuthHelperFragment {
            return AuthHelperFragment()
        }
    }
}
