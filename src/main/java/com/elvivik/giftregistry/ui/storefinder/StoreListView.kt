/*
 * Display calls StoreFinderPresenter makes on the store list screen: binding search state, showing
 * stores, loading, empty or error messages, store details and search text.
 */
package com.elvivik.giftregistry.ui.storefinder

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.location.StoreInfo

interface StoreListView {
    fun showMessage(loadErrorViewModel: LoadErrorViewModel)
    fun bindViewState(state: StoreSearchState)
    fun showStoreDetails(storeInfo: StoreInfo)
    fun setSearchText(searchTerm: String)
    fun showStores(stores: List<StoreInfo>)
    fun showEmptyMessage(loadErrorViewModel: LoadErrorViewModel)
    fun showLoading()
}
