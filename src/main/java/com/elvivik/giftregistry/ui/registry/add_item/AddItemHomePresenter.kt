/*
 * Picks the first add-item screen from the stored registry's event type, at most once per fresh
 * start of the fragment. The fragment sets initialLoad, attaches itself, then calls
 * showInitialCategories.
 */
package com.elvivik.giftregistry.ui.registry.add_item

import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.model.grws.EventType

class AddItemHomePresenter(private val registryDetailProvider: RegistryDetailStore) : PresenterHooks<AddItemHomeView> {
    private var view: AddItemHomeView? = null
    private var initialLoad: Boolean = true

    override fun attach(presentation: AddItemHomeView) {
        super.attach(presentation)
        view = presentation
    }

    fun showInitialCategories() {
        if (initialLoad) {
            // The flag is cleared before dispatching, so repeated calls do not add another base
            // screen.
            initialLoad = false
            val type = registryDetailProvider.getRegistryDetail()?.type
            when (type) {
                // BABY and WEDDING get custom categories; any other type, or null when no registry
                // detail is stored, gets the generic listing.
                EventType.BABY, EventType.WEDDING -> view?.showCustomCategories()
                else -> view?.showCategoryListing("generic", "All Categories")
            }
        }
    }

    fun setInitialLoad(value: Boolean) {
        initialLoad = value
    }

    companion object {}

    override fun detach() {
        super.detach()
        view = null
    }
}
