/*
 * Callbacks the lens results screen implements for its presenter: images, load state, result rows,
 * in-store flags, navigation and prompts. It extends AddItemListener, so add outcomes arrive
 * through the same view.
 */
package com.elvivik.giftregistry.ui.lens.results

import android.net.Uri
import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.gram.model.product.ProductDetail

interface LensResultsView : AddItemListener {
    fun showPreview(previewUri: Uri)

    fun showLoadState(state: ViewState)

    fun showAddVariationDialog(product: ProductDetail)

    fun showResults(results: List<ProductDetail>)

    fun setInStore(inStore: Boolean)

    fun showCropped(croppedUri: Uri)

    fun updateInStoreTcins(tcins: List<String>)
    fun finishActivity()

    fun anchorSearchMenu()

    fun showLoginPrompt()
}
