package com.elvivik.giftregistry.ui.makereturn

import com.elvivik.giftregistry.barcode.Barcode
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.location.StoreInfo

/**
 * View interface for the return barcode screen.
 */
interface ReturnBarcodeView {

    /**
     * Navigate back to the previous screen.
     */
    fun navigateBack()

    /**
     * Bind the view state to the view.
     *
     * @param viewModel the view state
     */
    fun bindState(viewModel: ReturnBarcodeState)

    /**
     * Open the return help page.
     */
    fun openReturnHelp()

    /**
     * Open the store finder.
     */
    fun openStoreFinder()

    /**
     * Show returned and purchased items with the barcode.
     *
     * @param sections the list of items to display
     * @param barcode the barcode to display
     * @param store the store info
     * @param state the view state
     */
    fun showBarcode(
        sections: List<Pair<ResourceText, List<RegistryItem>>>,
        barcode: Barcode,
        store: StoreInfo,
        state: ViewState
    )

    /**
     * Show an error message.
     *
     * @param store the store info
     * @param description the error text
     * @param state the view state
     */
    fun showError(store: StoreInfo, description: ResourceText, state: ViewState)
}
