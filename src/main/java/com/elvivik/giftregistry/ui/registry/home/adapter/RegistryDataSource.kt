/*
 * Loads product details for a fixed list of tcins page by page, using the index into that list as
 * the page key. Both load paths go through loadProducts, which fetches one slice from the
 * repository for the current store and returns an item for each tcin it could match. The three
 * callbacks report that the first load finished, that it produced nothing, and that the last tcin
 * has been loaded.
 */
package com.elvivik.giftregistry.ui.registry.home.adapter

import android.arch.paging.PageKeyedDataSource
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.hasVariationWithTcin

class RegistryDataSource(private val tcins: List<String>,
                         private val productInteractor: ProductRepository,
                         private val storeProvider: StoreStatusProvider,
                         private val initialLoadCallback: () -> Unit,
                         private val initialLoadFailedCallback: () -> Unit,
                         private val loadCompletedCallback: () -> Unit)
    : PageKeyedDataSource<Int, RegistryItem2>() {

    // Initial load
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, RegistryItem2>) {
        // With 50 tcins and a requested size of 20, endIndex is 20: the first 20 are fetched and
        // 20 becomes the next key.
        val endIndex = Math.min(tcins.size, params.requestedLoadSize)

        loadProducts(tcins.subList(0, endIndex)) { items ->
            initialLoadCallback()
            if (items.isEmpty()) {
                initialLoadFailedCallback()
            } else {
                // Position 0 with the full tcin count as total sizes the list for every tcin; -1
                // is the previous key, and loadBefore does nothing.
                callback.onResult(items, 0, tcins.size, -1, endIndex)

                if (params.requestedLoadSize >= tcins.size) {
                    loadCompletedCallback()
                }
            }
        }
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, RegistryItem2>) {
        // Only loading forward is supported
    }

    // Loads the items following the given key
    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, RegistryItem2>) {
        val fromIndex = params.key
        val toIndex = fromIndex + params.requestedLoadSize
        // Key 40 with size 20 on 50 tcins gives end 50, which is also the next key and fires
        // loadCompletedCallback.
        val end = Math.min(tcins.size, Math.max(0, toIndex))

        loadProducts(tcins.subList(fromIndex, end)) { items ->
            callback.onResult(items, end)

            if (end >= tcins.size) {
                loadCompletedCallback()
            }
        }
    }

    private fun loadProducts(tcinList: List<String>, callback: (items: List<RegistryItem2>) -> Unit) {
        // An empty slice, such as a key already at the end, returns at once without a repository
        // call.
        if (tcinList.isEmpty()) {
            callback(emptyList())
            return
        }

        productInteractor.getProductsByTcins(tcinList, storeProvider.storeId)
                .subscribe(io.reactivex.functions.Consumer { result ->
                    if (result.isError) {
                        callback(emptyList())
                    } else {
                        val products = result.model!!
                        // Output follows the requested tcin order, each matched to the first
                        // product listing that tcin among its variations; unmatched tcins are
                        // dropped, so fewer items than tcins can come back.
                        callback(tcinList.mapNotNull { tcin ->
                            val product = products.firstOrNull { it.hasVariationWithTcin(tcin) }
                            if (product != null) {
                                RegistryItem2.LoadedItem(product, storeProvider.isInStore)
                            } else {
                                timber.log.Timber.d("Did not receive details for TCIN $tcin")
                                null
                            }
                        })
                    }
                }, ErrorHandler(callback))
    }

    /**
     * Stream errors are reported as an empty result, which loadInitial treats as a failed load.
     */
    private class ErrorHandler(val callback: (items: List<RegistryItem2>) -> Unit) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(error: Throwable) {
            callback(emptyList())
            timber.log.Timber.w(error, "Top items error")
        }
    }
}
