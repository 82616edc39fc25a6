package com.elvivik.giftregistry.ui.makereturn

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.MakeReturnEvent
import com.elvivik.giftregistry.analytics.properties.StoreIdProperty
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.model.location.StoreInfo

/**
 * Holds the view only between attachView and detachView. Calls made while no view is attached are
 * dropped silently.
 */
class ReturnInstructionPresenter(
    private val registryDetailProvider: RegistryDetailStore,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<ReturnInstructionView> {

    private var presentation: ReturnInstructionView? = null

    override fun attachView(presentation: ReturnInstructionView) {
        this.presentation = presentation
    }

    override fun detachView() {
        this.presentation = null
    }

    /**
     * Navigate back to the previous screen.
     */
    fun navigateBack() {
        presentation?.navigateBack()
    }

    /**
     * Open the help page for returns with a browser.
     *
     */
    fun openReturnHelp() {
        presentation?.openReturnHelp()
    }

    /**
     * Open the store finder to find a store.
     */
    fun openStoreFinder() {
        presentation?.openStoreFinder()
    }

    /**
     * On store selected, track the store when a registry is loaded and notify the view.
     */
    fun onStoreSelected(storeInfo: StoreInfo) {
        // The event is tracked only when a registry detail is loaded, and reports the raw store
        // id. The view is notified either way, so navigation never depends on analytics.
        registryDetailProvider.getRegistryDetail()?.let {
            analyticsManager.trackEvent(MakeReturnEvent(StoreIdProperty(storeInfo.storeId.rawStoreId)))
        }
        presentation?.onStoreSelected(storeInfo)
    }
}
