package com.elvivik.giftregistry.ui.pdp

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface ProductDetailView2 {

    fun getImageAt(index: Int): Any

    fun render(state: ProductDetailState)

    fun showProduct(productViewModel: LoadErrorViewModel)

    fun showTitle(title: String)

    /**
     * selectedIndex is a position within urls and marks the image to show as selected.
     */
    fun showImages(urls: List<String>, selectedIndex: Int)

    fun showVariation(variationViewModel: LoadErrorViewModel)

    fun showErrorMessage(messageResId: Int)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun showPrice(price: String?)
}
