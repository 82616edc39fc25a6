/*
 * Drives the search results screen on top of RegistryPresenter, turning the base class's loading,
 * loaded and error callbacks into states on a ViewStateObservable that the view binds to. The same
 * observable is handed to the view both when the presentation is bound and when the view is
 * attached. Error callbacks also push a LoadErrorViewModel with an icon, a message and a retry
 * text. clearErrorState hides that model and has the base class load the registry again. Both
 * navigation handlers record a camera permission event before leaving.
 */
package com.elvivik.giftregistry.ui.search.results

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

class SearchResultsPresenter(sessionInteractor: GuestAuthManager,
                             registryInteractor: RegistryService,
                             registryDetailProvider: RegistryDetailStore,
                             guestProvider: GuestProvider,
                             storeProvider: StoreStatusProvider,
                             jobEventStatusProvider: JobEventBus,
                             analyticsManager: AnalyticsTracker,
                             carnivalManager: CarnivalManager)
    : RegistryPresenter<SearchResultsView>(sessionInteractor, registryInteractor, registryDetailProvider, guestProvider, storeProvider, jobEventStatusProvider, analyticsManager, carnivalManager) {

    override var presentation: SearchResultsView? = null
    /**
     * One instance for the presenter's lifetime; state changes go through it rather than through
     * direct view calls.
     */
    private val viewState = ViewStateObservable()

    override fun bindPresentation(presentation: SearchResultsView) {
        super.bindPresentation(presentation)
        this.presentation = presentation
        presentation.bindViewState(viewState)
    }

    /**
     * The activity binds its presentation before it inflates its layout, and attaches it again
     * once the layout is there: the view state is handed over then.
     */
    override fun attachView(view: SearchResultsView) {
        view.bindViewState(viewState)
    }

    override fun showLoading() {
        viewState.state = ViewState.LOADING
    }

    override fun showRegistry() {
        viewState.state = ViewState.LOADED
    }

    override fun showError(error: Throwable) {
        // A generic failure is shown as the EMPTY state, while network failures get their own
        // NETWORK_ERROR state and icon.
        viewState.state = ViewState.EMPTY
        presentation?.showErrorState(LoadErrorViewModel(R.drawable.generic_error,
                ResourceText(R.string.get_registry_detail_failed),
                ResourceText(R.string.try_again)))
    }

    override fun showNetworkError(error: Throwable) {
        viewState.state = ViewState.NETWORK_ERROR
        presentation?.showErrorState(LoadErrorViewModel(R.drawable.ic_connection_error,
                ResourceText(R.string.get_registry_detail_failed_network),
                ResourceText(R.string.try_again)))
    }

    fun clearErrorState() {
        presentation?.showErrorState(LoadErrorViewModel(visible = false))
        // Hides the error first, so the reload's own callbacks set the next state.
        loadCurrentRegistry()
    }

    fun onReturnToRegistry() {
        // The event, with PermissionProperty(false), is tracked only once a registry detail
        // exists; navigation happens either way.
        registryDetail?.let {
            analyticsManager.trackEvent(CameraPermissionEvent(PermissionProperty(false)))
        }

        presentation?.navigateToRegistry()
    }

    fun onStayOnSearch() {
        // Same tracking rule as onReturnToRegistry, but this handler navigates back instead.
        registryDetail?.let {
            analyticsManager.trackEvent(CameraPermissionEvent(PermissionProperty(false)))
        }

        presentation?.navigateBack()
    }
}
