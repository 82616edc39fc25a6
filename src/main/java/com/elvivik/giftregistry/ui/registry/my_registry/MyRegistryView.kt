package com.elvivik.giftregistry.ui.registry.my_registry

import com.elvivik.giftregistry.binding.ResourceText

/**
 * View for a [MyRegistryPresenter]
 */
interface MyRegistryView {

    /**
     * Binds [RegistryViewModel] to the view
     *
     * @param model the item to bind
     */
    fun bindModel(model: RegistryViewModel)

    /**
     * Updates the counters on the tabs
     *
     * @param itemCount The count of items in the registry.
     * @param purchasedCount The count of items purchased from the registry
     * @param mostWantedCount The count of "most-wanted" items on the registry.
     */
    fun updateTabCounts(itemCount: Int, purchasedCount: Int, mostWantedCount: Int)

    /**
     * Show the IntentBuilder for sharing the registry
     *
     * @param subject The subject of the share
     * @param shareMessage The content of the share
     */
    fun share(subject: ResourceText, shareMessage: ResourceText)

    /**
     * Tells the view to show search anchored on the toolbar's search item
     */
    fun setupShareMenu()
}
