/*
 * Maps the registry-loading callbacks inherited from RegistryPresenter onto one
 * ViewStateObservable and an error model for a LensResultsPresentation. bindPresentation stores
 * the presentation and gives it the observable, so later state changes reach it through that
 * holder rather than by direct calls. Errors are also pushed to it as a LoadErrorViewModel.
 * clearError hides the error and asks the base class to load the registry again.
 */
package com.elvivik.giftregistry.ui.lens.results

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

class LensResultsPresenter(
    sessionInteractor: GuestAuthManager,
    registryInteractor: RegistryService,
    registryDetailProvider: RegistryDetailStore,
    guestProvider: GuestProvider,
    storeProvider: StoreStatusProvider,
    jobEventStatusProvider: JobEventBus,
    analyticsManager: AnalyticsTracker,
    carnivalManager: CarnivalManager
) : RegistryPresenter<LensResultsPresentation>(
    sessionInteractor,
    registryInteractor,
    registryDetailProvider,
    guestProvider,
    storeProvider,
    jobEventStatusProvider,
    analyticsManager,
    carnivalManager
) {
    /**
     * Backing store for the presentation; the presentation property reads and writes only
     * this field.
     */
    private var view: LensResultsPresentation? = null

    override var presentation: LensResultsPresentation?
        get() = view
        set(presentation) {
            view = presentation
        }

    /**
     * The base binding runs first. The presentation then receives the same loadState instance that
     * every show method below writes to.
     */
    override fun bindPresentation(presentation: LensResultsPresentation) {
        super.bindPresentation(presentation)
        this.presentation = presentation
        presentation.setStateHolder(loadState)
    }

    /**
     * One instance per presenter, shared with whichever presentation is bound.
     */
    private val loadState = ViewStateObservable()

    override fun showLoading() {
        loadState.state = ViewState.LOADING
    }

    override fun showRegistry()  {
        loadState.state = ViewState.LOADED
    }

    /**
     * A general failure sets EMPTY with a generic error. A network failure below sets
     * NETWORK_ERROR with a connection message. Both offer a try-again button.
     */
    override fun showError(error: Throwable) {
        loadState.state = ViewState.EMPTY
        presentation?.showErrorState(LoadErrorViewModel(errorIcon = R.drawable.generic_error,
                message = ResourceText(R.string.get_registry_detail_failed),
                buttonText = ResourceText(R.string.try_again)))
    }

    override fun showNetworkError(error: Throwable)  {
        loadState.state = ViewState.NETWORK_ERROR
        presentation?.showErrorState(LoadErrorViewModel(errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.get_registry_detail_failed_network),
                buttonText = ResourceText(R.string.try_again)))
    }

    /**
     * Hides the error before reloading through the inherited loadCurrentRegistry.
     */
    fun clearError() {
        presentation?.showErrorState(LoadErrorViewModel(visible = false))
        this.loadCurrentRegistry()
    }
}
