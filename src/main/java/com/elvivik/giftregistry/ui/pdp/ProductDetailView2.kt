package com.elvivik.giftregistry.ui.pdp

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface ProductDetailView2 {

    fun render(state: ProductDetailState)

    /**
     * Binds the load error view; a model that is not visible hides it.
     */
    fun showProduct(productViewModel: LoadErrorViewModel)

    /**
     * Opens the reviews of the product with this tcin.
     */
    fun showTitle(title: String)

    /**
     * selectedIndex is a position within urls and marks the image to show as selected.
     */
    fun showImages(urls: List<String>, selectedIndex: Int)

    /**
     * Brings the variation picker into view.
     */
    fun showVariation()

    fun showLoginPrompt()

    fun showErrorMessage(messageResId: Int)

    /**
     * Leaves the product page.
     */
    fun hideLoading()

    fun showEmptyState(viewModel: LoadErrorViewModel)

    /**
     * Opens the nutrition facts page at this address.
     */
    fun showPrice(price: String?)

    fun setMax(max: Int)
}
