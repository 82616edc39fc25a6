/*
 * Drives the collection detail screen on top of RegistryPresenter by overriding its loading,
 * loaded and error hooks, so each hook writes a ViewState into one observable shared with the
 * bound presentation. bindPresentation must run first. Until then the presentation is null, so
 * error models and navigation calls are dropped, while state changes still land in the observable.
 * The navigation and tracking methods send an analytics event only when a registry detail is
 * loaded, and they navigate either way.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.CameraPermissionEvent
import com.elvivik.giftregistry.analytics.properties.PermissionProperty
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

class CollectionDetailPresenter(
        sessionInteractor: GuestAuthManager,
        registryInteractor: RegistryService,
        registryDetailProvider: RegistryDetailStore,
        guestProvider: GuestProvider,
        storeProvider: StoreStatusProvider,
        jobEventStatusProvider: JobEventBus,
        analyticsManager: AnalyticsTracker,
        carnivalManager: CarnivalManager)
    : RegistryPresenter<CollectionDetailPresentation>(sessionInteractor, registryInteractor, registryDetailProvider,
        guestProvider, storeProvider, jobEventStatusProvider, analyticsManager, carnivalManager) {

    override var presentation: CollectionDetailPresentation? = null

    private val presenterState = ViewStateObservable()

    override fun bindPresentation(presentation: CollectionDetailPresentation) {
        super.bindPresentation(presentation)
        this.presentation = presentation
        // The same observable instance is handed over, so every later state write reaches the view
        // without binding again.
        presentation.setViewState(presenterState)
    }

    override fun showLoading() {
        presenterState.state = ViewState.LOADING
    }

    override fun showRegistry() {
        presenterState.state = ViewState.LOADED
    }

    override fun showError(error: Throwable) {
        // A non-network failure is shown as the EMPTY state, with a generic error image and retry
        // text.
        presenterState.state = ViewState.EMPTY
        presentation?.showError(LoadErrorViewModel(
                R.drawable.generic_error,
                ResourceText(R.string.get_registry_detail_failed),
                ResourceText(R.string.try_again)
        ))
    }

    override fun showNetworkError(error: Throwable) {
        // Network failures get their own state and a connection error image, separate from the
        // generic failure.
        presenterState.state = ViewState.NETWORK_ERROR
        presentation?.showError(LoadErrorViewModel(
                R.drawable.ic_connection_error,
                ResourceText(R.string.get_registry_detail_failed_network),
                ResourceText(R.string.try_again)
        ))
    }

    fun showEmptyState() {
        // Hides the error view by sending a model with visible set to false, then reloads the
        // current registry.
        presentation?.showError(LoadErrorViewModel(visible = false))
        loadCurrentRegistry()
    }

    fun onAddToRegistry() {
        registryDetail?.run {
            // onViewDetails sends the same event type with false, while trackViewed sends it with
            // true.
            analyticsManager.trackEvent(CameraPermissionEvent(PermissionProperty(false)))
        }
        presentation?.navigateToStore()
    }

    fun onViewDetails() {
        registryDetail?.run {
            analyticsManager.trackEvent(CameraPermissionEvent(PermissionProperty(false)))
        }
        presentation?.navigateToRegistry()
    }

    fun trackViewed() {
        registryDetail?.run {
            analyticsManager.trackEvent(CameraPermissionEvent(PermissionProperty(true)))
        }
    }
}
