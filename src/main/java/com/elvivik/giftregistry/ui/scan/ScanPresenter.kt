/*
 * Drives ScanContainerActivity by overriding the display hooks of RegistryPresenter, which takes
 * the services passed in here. A single ViewStateObservable is handed to the view at bind time,
 * and later state changes go to that same object. Once the registry is loaded, the presenter
 * decides between the finish-registry screen and the scanner. Errors map to fixed
 * LoadErrorViewModels, and retry hides the error before loading the current registry again.
 */
package com.elvivik.giftregistry.ui.scan

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.presenter.RegistryPresenter
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

class ScanPresenter(
    sessionInteractor: GuestAuthManager,
    registryInteractor: RegistryService,
    registryDetailProvider: RegistryDetailStore,
    guestProvider: GuestProvider,
    storeProvider: StoreStatusProvider,
    jobEventStatusProvider: JobEventBus,
    analyticsManager: AnalyticsTracker,
    carnivalManager: CarnivalManager
) : RegistryPresenter<ScanView>(
    sessionInteractor, registryInteractor, registryDetailProvider, guestProvider,
    storeProvider, jobEventStatusProvider, analyticsManager, carnivalManager
) {

    /**
     * One instance lives as long as the presenter, so a view bound again gets the same object and
     * its current state.
     */
    private val viewState: ViewStateObservable = ViewStateObservable()

    override var presentation: ScanView? = null

    /**
     * The super call runs first. The view then gets the state object before anything else is
     * pushed to it.
     */
    override fun bindPresentation(presentation: ScanView) {
        super.bindPresentation(presentation)

        this.presentation = presentation
        presentation.showViewState(viewState)
    }

    override fun showLoading() {
        viewState.state = ViewState.LOADING
    }

    /**
     * A missing registry detail becomes "NO_ID". For example, a null detail, or an id that is
     * literally "NO_ID", gives isInvalidRegistryId = true and leads to the finish-registry screen.
     * An anonymous guest leads there too. Only a real id together with a non-anonymous guest shows
     * the scanner.
     */
    override fun showRegistry() {
        viewState.state = ViewState.LOADED

        val registryDetail = registryDetailProvider.getRegistryDetail()
        val registryId = registryDetail?.id ?: "NO_ID"
        val isInvalidRegistryId = registryId == "NO_ID"
        val guest = guestProvider.currentGuest()
        val isGuestAnonymous = guest.isAnonymous

        if (isInvalidRegistryId || isGuestAnonymous) {
            presentation?.showFinishRegistry()
        } else {
            presentation?.showScanner()
        }
    }

    /**
     * The throwable is not inspected; every non-network failure shows the same generic icon and
     * message.
     */
    override fun showError(error: Throwable) {
        viewState.state = ViewState.EMPTY
        presentation?.showError(
            LoadErrorViewModel(
                errorIcon = R.drawable.generic_error,
                message = ResourceText(R.string.get_registry_detail_failed),
                buttonText = ResourceText(R.string.try_again)
            )
        )
    }

    override fun showNetworkError(error: Throwable) {
        viewState.state = ViewState.NETWORK_ERROR
        presentation?.showError(
            LoadErrorViewModel(
                errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.get_registry_detail_failed_network),
                buttonText = ResourceText(R.string.try_again)
            )
        )
    }

    /**
     * The visible = false model clears an error stub that is already inflated. If the stub has not
     * been inflated, the activity ignores the model.
     */
    fun retry() {
        presentation?.showError(
            LoadErrorViewModel(
                visible = false
            )
        )
        loadCurrentRegistry()
    }
}
