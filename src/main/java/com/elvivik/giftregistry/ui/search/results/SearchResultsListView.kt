/*
 * Declares what a search results screen can be told to do: show counts, the query, products and
 * error state, switch loading, searching, the empty state and the filter sheet, and add products
 * to the registry. It extends AddItemListener, so implementations also take on that interface's
 * callbacks.
 */
package com.elvivik.giftregistry.ui.search.results

import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface SearchResultsListView : AddItemListener {

    fun showAddedCount(count: Int)

    fun showFilterCount(count: Int)

    fun showResultCount(count: Int)

    fun setEmptyStateVisible(visible: Boolean)

    fun setSearchEnabled(enabled: Boolean)

    fun showSearchQuery(query: String)

    fun setLoadingIndicator(visible: Boolean)

    fun showFilterSheet()

    fun hideFilterSheet()

    fun showSortOptions()

    fun applyFilter(viewModel: SearchResultsViewModel)

    fun showProducts(products: List<ProductDetail>)

    fun addProductToRegistry(product: ProductDetail, event: AddItemMethod)

    fun showFilteredTcins(tcins: List<String>)

    fun showCameraPermissionDenied()

    fun showErrorState(viewModel: LoadErrorViewModel)

}
