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
import com.elvivik.giftregistry.ui.common.view.RegistryView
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
) : RegistryPresenter(
    sessionInteractor, registryInteractor, registryDetailProvider, guestProvider,
    storeProvider, jobEventStatusProvider, analyticsManager, carnivalManager
) {

    private val viewState: ViewStateObservable = ViewStateObservable()

    /**
     * Only stores the view; it does not start a fetch.
     */
    override fun loadRegistryDetail(view: RegistryView) {
        this.view = view as ScanView
    }

    override fun fetchRegistryDetail(view: RegistryView) {
        attachView(view as ScanView)
    }

    override fun getPresentation(): RegistryView? = view

    var view: ScanView? = null

    /**
     * Calls the superclass fetchRegistryDetail directly, because the override here calls back into
     * attachView and would loop.
     */
    fun attachView(presentation: ScanView) {
        super.fetchRegistryDetail(presentation)

        this.view = presentation
        // Every attached view receives the same ViewStateObservable, so state carries across
        // reattachment.
        presentation.showViewState(viewState)
    }

    override fun showLoading() {
        viewState.setState(ViewState.LOADING)
    }

    override fun showRegistry() {
        viewState.setState(ViewState.LOADED)

        val registryDetail = registryDetailProvider.getRegistryDetail()
        // A missing registry or id becomes NO_ID. That, or an anonymous or unknown guest, routes
        // to finish-registry instead of the scanner.
        val registryId = registryDetail?.id ?: "NO_ID"
        val isInvalidRegistryId = registryId == "NO_ID"
        val guest = guestProvider.currentGuest()
        val isGuestAnonymous = guest?.isAnonymous() ?: true

        if (isInvalidRegistryId || isGuestAnonymous) {
            view?.showFinishRegistry()
        } else {
            view?.showScanner()
        }
    }

    override fun showError(error: Throwable) {
        viewState.setState(ViewState.EMPTY)
        view?.showError(
            LoadErrorViewModel(
                drawableResId = R.drawable.generic_error,
                errorTextResourceText = ResourceText(R.string.get_registry_detail_failed),
                actionTextResourceText = ResourceText(R.string.try_again)
            )
        )
    }

    override fun showNetworkError(error: Throwable) {
        viewState.setState(ViewState.NETWORK_ERROR)
        view?.showError(
            LoadErrorViewModel(
                drawableResId = R.drawable.ic_connection_error,
                errorTextResourceText = ResourceText(R.string.get_registry_detail_failed_network),
                actionTextResourceText = ResourceText(R.string.try_again)
            )
        )
    }

    /**
     * Hides any shown error first, then reloads, so the next outcome redraws from a cleared panel.
     */
    fun retry() {
        view?.showError(
            LoadErrorViewModel(
                isVisible = false
            )
        )
        loadRegistry()
    }
}
