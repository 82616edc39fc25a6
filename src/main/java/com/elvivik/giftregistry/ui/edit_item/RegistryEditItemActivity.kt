/*
 * Hosts editing of one gift-registry entry, either a registry item or an external item, chosen by
 * the extras IntentBuilder puts on the launching intent. onCreate checks those extras and, only on
 * first creation, adds the auth helper fragment and hands the item to the presenter.
 * showRegistryItem and showExternalItem push the matching edit fragment into the container. Edit
 * fragments report back through ItemEditCallback, and onItemEdited or onCancel turns that into the
 * activity result and closes the screen. Load state and errors arrive through bindState and
 * showError, which write into the layout binding held between onCreate and onDestroy.
 */
package com.elvivik.giftregistry.ui.edit_item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment
import com.elvivik.giftregistry.databinding.ScreenBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.PresenterActivity
import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.presenter.RegistryPresenter
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem
import javax.inject.Inject

class RegistryEditItemActivity : PresenterActivity(),
        AuthSessionProvider, ItemEditView, ItemEditCallback {

    companion object {
        @JvmField val intentBuilder = RegistryEditItemActivity.IntentBuilder()
    }

    @Inject
    override lateinit var presenter: ItemEditPresenter
    @Inject
    lateinit var container: BindingFactory

    private var binding: ScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate(this, R.layout.activity_registry_loading_pane) as ScreenBinding?
        snackbarHost = binding!!.coordinator
        // The navigation manager needs both the fragment manager and the container id before
        // showRegistryItem or showExternalItem can push a fragment.
        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)
        val registryId = intent.getStringExtra("registry_id")
        val registryItem = intent.getParcelableExtra<RegistryItem>("registry_item")
        val externalItem = intent.getParcelableExtra<ExternalItem>("external_item")
        // A missing registry_id throws IllegalArgumentException from require. At least one of
        // registry_item or external_item must also be present, and when both are given, both go to
        // the presenter.
        require(registryId != null) { "RegistryEditItemActivity requires a registry_id extra" }
        if (registryItem == null && externalItem == null) {
            throw IllegalArgumentException("RegistryEditItemActivity requires either a registry_item or an external_item extra")
        }
        // Guarded so a recreated activity neither adds a second auth helper nor reloads the item,
        // since the fragment manager restores the fragments it already had.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(AuthHelperFragment.newInstance(), "auth_helper")
                .commit()
            presenter.showItem(registryId, registryItem, externalItem)
        }
        // Binds again on every creation, including after recreation, now that the binding exists
        // to take the load state (the bind in super.onCreate came before the layout).
        presenter.bindPresentation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun getSession(): AuthSession {
            // Looks the helper up by the tag used in onCreate. commit() runs asynchronously, so a
            // call before that transaction executes finds nothing and throws.
            return (supportFragmentManager
                    .findFragmentByTag("auth_helper") as? AuthHelperFragment)
                ?.helper
                ?: throw Exception("Tried to get auth helper before it was added")
        }

    override fun onItemEdited(resultType: EditAction, result: ItemEvent) {
        Intent().apply {
            // Stored as the enum ordinal, so the receiver must map it back by position, and
            // reordering EditAction's constants changes what a given number means.
            putExtra("edit_result_type", resultType.ordinal)
            putExtra("edit_result", result)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun onCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun bindState(viewModel: ViewStateObservable) {
        binding?.setViewModel(viewModel)
    }

    override fun showError(errorViewModel: LoadErrorViewModel) {
        // The error view is only inflated once there is an error to show
        if (binding?.stubProxy?.isInflated != true) {
            // While the stub is still uninflated, a hidden error needs no view and nothing is
            // inflated. Once it is inflated, every later call updates it, including calls with a
            // non-visible model.
            if (!errorViewModel.visible) {
                return
            }
            binding?.stubProxy?.viewStub?.inflate()
        }

        val errorBinding = binding?.stubProxy?.binding as SummaryItemBinding
        errorBinding.setItem(errorViewModel)
        // The retry button asks the presenter to clear its errors, and the listener is set again
        // on each call.
        errorBinding.actionButton.setOnClickListener { presenter.clearErrors() }
    }

    override fun showRegistryItem(registryId: String, registryItem: RegistryItem) {
        navigationFragmentManager.addFragmentToBackstack(RegistryEditItemFragment.factory.newInstance(registryId, registryItem))
    }

    override fun showExternalItem(registryId: String, externalItem: ExternalItem) {
        navigationFragmentManager.addFragmentToBackstack(EditExternalItemFragment.newInstance(registryId, externalItem))
    }

    /**
     * Each builder sets registry_id plus exactly one item extra, which meets the checks in
     * onCreate.
     */
    class IntentBuilder internal constructor() {
        fun createRegistryItemIntent(context: Context, registryId: String, registryItem: RegistryItem): Intent {
            return Intent(context, RegistryEditItemActivity::class.java)
                .apply {
                    putExtra("registry_id", registryId)
                    putExtra("registry_item", registryItem)
                }
        }

        fun createExternalItemIntent(context: Context, registryId: String, externalItem: ExternalItem): Intent {
            return Intent(context, RegistryEditItemActivity::class.java)
                .apply {
                    putExtra("registry_id", registryId)
                    putExtra("external_item", externalItem)
                }
        }
    }
}
