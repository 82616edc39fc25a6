/*
 * Keeps the load state and error panel of the item edit screen in step with registry loading, and
 * shows either a registry item or an external item. The load hooks inherited from
 * RegistryPresenter are overridden to set a single shared ViewStateObservable, and the view
 * observes it after bindPresentation. Until bindPresentation runs, presentation is null, so error
 * panels and items are skipped silently. clearErrors hides the error panel and then asks the base
 * presenter to reload the current registry.
 */
package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.presenter.RegistryPresenter
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem

class ItemEditPresenter(
    sessionInteractor: GuestAuthManager,
    registryInteractor: RegistryService,
    registryDetailProvider: RegistryDetailStore,
    guestProvider: GuestProvider,
    storeProvider: StoreStatusProvider,
    jobEventStatusProvider: JobEventBus,
    analyticsManager: AnalyticsTracker,
    carnivalManager: CarnivalManager
) : RegistryPresenter<ItemEditView>(sessionInteractor, registryInteractor, registryDetailProvider, guestProvider, storeProvider, jobEventStatusProvider, analyticsManager, carnivalManager) {

    /**
     * The view subscribes to this once, in bindPresentation, so later state assignments in the
     * hooks below reach it without any further call on the view.
     */
    private val loadState = ViewStateObservable()
    override var presentation: ItemEditView? = null

    override fun bindPresentation(presentation: ItemEditView) {
        // The base presenter is bound first, then the view reference is kept here and connected to
        // the shared load state.
        super.bindPresentation(presentation)
        this.presentation = presentation
        presentation.bindState(loadState)
    }

    override fun showLoading() {
        loadState.state = ViewState.LOADING
    }

    override fun showRegistry() {
        loadState.state = ViewState.LOADED
    }

    /**
     * A general failure sets EMPTY and shows a generic error icon with a retry button.
     */
    override fun showError(error: Throwable) {
        loadState.state = ViewState.EMPTY
        presentation?.showError(LoadErrorViewModel(
            errorIcon = R.drawable.generic_error,
            message = ResourceText(R.string.get_registry_detail_failed),
            buttonText = ResourceText(R.string.try_again)
        ))
    }

    /**
     * Differs from showError only in setting NETWORK_ERROR and in the icon and message used for
     * the panel.
     */
    override fun showNetworkError(error: Throwable) {
        loadState.state = ViewState.NETWORK_ERROR
        presentation?.showError(LoadErrorViewModel(
            errorIcon = R.drawable.ic_connection_error,
            message = ResourceText(R.string.get_registry_detail_failed_network),
            buttonText = ResourceText(R.string.try_again)
        ))
    }

    /**
     * The error panel is hidden by passing a model with visible = false, and then the registry is
     * loaded again.
     */
    fun clearErrors() {
        presentation?.showError(LoadErrorViewModel(visible = false))
        loadCurrentRegistry()
    }

    /**
     * Shows the given registry item, or else the given external item.
     *
     * @param registryId
     *              The id of the registry containing the given item.
     * @param itemViewModel
     *              registry item to show
     * @param externalItemViewModel
     *              external item to show when there is no registry item
     */
    fun showItem(registryId: String, itemViewModel: RegistryItem?, externalItemViewModel: ExternalItem?) {
        // Fails with IllegalArgumentException when both items are null, even if no view is bound.
        require(itemViewModel != null || externalItemViewModel != null) { "Requires either registryItem or externalItem" }
        presentation?.apply {
            // The registry item wins when both are given, because let returns Unit for a non-null
            // item and the elvis branch is then skipped.
            itemViewModel?.let { showRegistryItem(registryId, itemViewModel) }
                ?: externalItemViewModel?.let { showExternalItem(registryId, externalItemViewModel) }
        }
    }
}
