/*
 * Keeps the product page host's registry load state in a single ViewStateObservable. Each
 * RegistryPresenter state hook becomes one state value, and the two failure hooks also send an
 * error model. The host gets the observable on every bind, and the error's retry comes back
 * through clearErrorState.
 */
package com.elvivik.giftregistry.ui.pdp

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

/**
 * Presenter of ProductDetailContainerActivity: loads the active registry the product page adds to.
 */
class ProductDetailPresenter(
        sessionInteractor: GuestAuthManager,
        registryInteractor: RegistryService,
        registryDetailProvider: RegistryDetailStore,
        guestProvider: GuestProvider,
        storeProvider: StoreStatusProvider,
        jobEventStatusProvider: JobEventBus,
        analyticsManager: AnalyticsTracker,
        carnivalManager: CarnivalManager)
    : RegistryPresenter<ProductDetailContainerView>(sessionInteractor, registryInteractor, registryDetailProvider,
        guestProvider, storeProvider, jobEventStatusProvider, analyticsManager, carnivalManager) {

    /**
     * Set by bindPresentation. The error hooks use safe calls, so with no view bound they only
     * change the state.
     */
    override var presentation: ProductDetailContainerView? = null

    /**
     * One instance for the presenter's whole life, so a second bind hands the view the same
     * observable with its current state.
     */
    private val presenterState = ViewStateObservable()

    override fun bindPresentation(presentation: ProductDetailContainerView) {
        super.bindPresentation(presentation)
        this.presentation = presentation
        presentation.setViewState(presenterState)
    }

    override fun showLoading() {
        presenterState.state = ViewState.LOADING
    }

    override fun showRegistry() {
        presenterState.state = ViewState.LOADED
    }

    /**
     * Handles failures other than network ones: sets the EMPTY state and sends the generic error
     * image, message and retry text.
     */
    override fun showError(error: Throwable) {
        presenterState.state = ViewState.EMPTY
        presentation?.showError(LoadErrorViewModel(R.drawable.generic_error,
                ResourceText(R.string.get_registry_detail_failed),
                ResourceText(R.string.try_again)))
    }

    /**
     * Network failures get their own state, plus the connection-error image and message.
     */
    override fun showNetworkError(error: Throwable) {
        presenterState.state = ViewState.NETWORK_ERROR
        presentation?.showError(LoadErrorViewModel(R.drawable.ic_connection_error,
                ResourceText(R.string.get_registry_detail_failed_network),
                ResourceText(R.string.try_again)))
    }

    /**
     * Hides the error view, then loads the registry again.
     */
    fun clearErrorState() {
        // A model with visible false hides an error view that is already inflated. If none was
        // inflated, the host's showError returns without inflating one.
        presentation?.showError(LoadErrorViewModel(visible = false))
        loadCurrentRegistry()
    }
}
