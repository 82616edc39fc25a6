/*
 * Passes every product lookup straight to RedSkyRepository without changing arguments or results.
 * The only exception is search, which first waits for the guest to be loaded. The guest provider
 * is used for nothing else.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.gram.service.RedSkyRepository
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.pagination.RequestPageData
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductSearchResultWrapper
import com.elvivik.gram.model.product.SearchQuery
import com.elvivik.gram.result.Result
import io.reactivex.Single

class ProductRepositoryImpl(private val productManager: RedSkyRepository,
                            private val guestProvider: GuestProvider) : ProductRepository {

    override fun getProductByTcin(tcin: Tcin,
                                  storeId: StoreId): Single<Result<ProductDetail, ProductException>> =
            productManager.getProductByTcin(tcin, storeId)

    override fun getProductByBarcode(barcode: String,
                                     storeId: StoreId): Single<Result<ProductDetail, ProductException>> =
            productManager.getProductByBarcode(barcode, storeId)

    override fun getProductsByTcins(tcins: List<Tcin>, storeId: StoreId): Single<Result<List<ProductDetail>, ProductException>> =
            productManager.getProductsByTcins(tcins, storeId)

    /**
     * andThen subscribes to the search only after ensureGuestLoaded completes. If that Completable
     * fails, the search is never subscribed and its error reaches the caller in place of a Result.
     */
    override fun searchProducts(query: SearchQuery, storeId: StoreId, pageData: RequestPageData): Single<Result<ProductSearchResultWrapper, ProductException>> {
        return guestProvider.ensureGuestLoaded().andThen(productManager.searchProducts(query, storeId, pageData))
    }

}
