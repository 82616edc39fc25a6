package com.elvivik.giftregistry.ui.makereturn

import com.elvivik.gram.model.location.StoreInfo

/**
 * Implemented by the fragment. The presenter calls it only while a view is attached.
 */
interface ReturnInstructionView {

    /**
     * Navigate back to the previous screen.
     */
    fun navigateBack()

    /**
     * Open the help page for returns with a browser.
     */
    fun openReturnHelp()

    /**
     * Open the store finder to find a store.
     */
    fun openStoreFinder()

    /**
     * Show the return barcode for the selected store.
     */
    fun onStoreSelected(storeInfo: StoreInfo)
}
