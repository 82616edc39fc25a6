/*
 * Declares what the scan results screen can be told to do: show instructions, the quantity picker
 * or product detail, add outcomes and prompts, and the loading, not-found and reset states.
 * setRetryAction hands the view a callback for retry, and messages are passed as string resource
 * ids.
 */
package com.elvivik.giftregistry.ui.scan.result

import android.support.annotation.StringRes
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.product.ProductDetail

interface ScanResultsView {
    fun showInstructions(model: ScanInstructionsModel)
    fun showQuantityPicker(model: ScanResultItemModel)
    fun showProductDetail(productDetail: ProductDetail)
    fun setRetryAction(callback: () -> Unit)
    fun showMessage(@StringRes messageRes: Int)
    fun showExistingItem(registryId: String, item: RegistryItem)
    fun setMaxQuantity(maxQuantity: Int)
    fun showLoginPrompt()
    fun showFiveItemsPrompt()
    fun showAddFailure()
    fun showAddedItems()
    fun showSuccess()
    fun hideProgress()
    fun showLoading()
    fun showNotFound()
    fun resetView()
    fun clearState()
    fun dismissKeyboard()
}
