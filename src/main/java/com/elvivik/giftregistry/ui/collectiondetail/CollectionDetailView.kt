/*
 * Declares the operations a collection detail view offers: error and message display, navigation,
 * product and registry-id display, the in-store flag, adding a product with a chosen method, and
 * the loading, loaded and empty states. It also inherits AddItemListener.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail

interface CollectionDetailView : AddItemListener {
    fun showErrorMessage(errorViewModel: LoadErrorViewModel)
    fun showNavigation(viewModel: CollectionViewModel)
    fun showProduct(product: ProductDetail)
    fun addProductToRegistry(product: ProductDetail, addMethod: AddItemMethod)
    fun showRegistryTcins(tcins: List<String>)
    fun showInStore(inStore: Boolean)
    fun showMessage(viewModel: LoadErrorViewModel)
    fun showLoading()
    fun showLoaded()
    fun showEmptyState()
}
