package com.elvivik.giftregistry.ui.registry.home.adapter

import android.arch.b.e
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.product.hasVariationWithTcin

/**
 * Keys are positions in tcins, and each page is an index range into that list.
 */
class RegistryDataSource(private val tcins: List<String>,
                         private val productInteractor: ProductRepository,
                         private val storeProvider: StoreStatusProvider,
                         private val initialLoadCallback: () -> Unit,
                         private val initialLoadFailedCallback: () -> Unit,
                         private val loadCompletedCallback: () -> Unit)
    : e<Int, RegistryItem2>() {

    // Initial load
    override fun a(params: e.e_2<Int>, callback: e.c_2<Int, RegistryItem2>) {
        // Capped at the list length. With 12 tcins and a limit of 20, indices 0 until 12 are
        // loaded.
        val endIndex = Math.min(tcins.size, params.a)

        loadProducts(tcins.subList(0, endIndex)) { items ->
            initialLoadCallback()
            // An empty result, from an empty request or a failed fetch, is reported as a failed
            // initial load and the paging callback is not invoked.
            if (items.isEmpty()) {
                initialLoadFailedCallback()
            } else {
                callback.a(items, 0, tcins.size, -1, endIndex)

                if (params.a >= tcins.size) {
                    loadCompletedCallback()
                }
            }
        }
    }

    override fun a(params: e.f<Int>, callback: e.a_2<Int, RegistryItem2>) {
        // Only loading forward is supported
    }

    // Loads the items following the given key
    override fun b(params: e.f<Int>, callback: e.a_2<Int, RegistryItem2>) {
        val fromIndex = params.a
        val toIndex = fromIndex + params.b
        // With 30 tcins, a start of 20 and a size of 20, this loads 20 until 30 and passes 30 as
        // end.
        val end = Math.min(tcins.size, Math.max(0, toIndex))

        loadProducts(tcins.subList(fromIndex, end)) { items ->
            callback.a(items, end)

            // Completion is signalled on reaching the list end, even when the page came back
            // empty.
            if (end >= tcins.size) {
                loadCompletedCallback()
            }
        }
    }

    /**
     * Always answers through callback. An empty request, an error result or an exception each
     * yield an empty list.
     */
    private fun loadProducts(tcinList: List<String>, callback: (items: List<RegistryItem2>) -> Unit) {
        if (tcinList.isEmpty()) {
            callback(emptyList())
            return
        }

        productInteractor.getProductsByTcins(tcinList, storeProvider.getStoreId2())
                .a(io.reactivex.d.f { result ->
                    if (result.isError) {
                        callback(emptyList())
                    } else {
                        val products = result.model!!
                        // Results follow tcinList order, each tcin matched against product
                        // variations. Unmatched tcins are logged and dropped, so a page can be
                        // shorter than requested.
                        callback(tcinList.mapNotNull { tcin ->
                            val product = products.firstOrNull { it.hasVariationWithTcin(tcin) }
                            if (product != null) {
                                RegistryItem2.LoadedItem(product, storeProvider.isInStore)
                            } else {
                                d.a.a_2.b("Did not receive details for TCIN $tcin")
                                null
                            }
                        })
                    }
                }, ErrorHandler(callback))
    }

    private class ErrorHandler(val callback: (items: List<RegistryItem2>) -> Unit) : io.reactivex.d.f<Throwable> {
        override fun accept(error: Throwable) {
            callback(emptyList())
            d.a.a_2.d(error, "Top items error")
        }
    }
}
