package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem

/**
 * View for the Edit Item.
 */
interface ItemEditView : RegistryView {

    /**
     * Show the item from the Registry.
     */
    fun showRegistryItem(registryId: String, item: RegistryItem)

    /**
     * Show the item from an associated external registry.
     */
    fun showExternalItem(registryId: String, item: ExternalItem)

    /**
     * ItemEditPresenter calls this on bind, passing the load state it changes on each load
     * callback.
     */
    fun bindState(state: ViewStateObservable)

    /**
     * Also called with visible = false to hide an error shown earlier.
     */
    fun showError(errorViewModel: LoadErrorViewModel)
}
