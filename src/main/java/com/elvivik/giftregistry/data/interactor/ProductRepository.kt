/*
 * Declares the store-scoped product lookups: by Tcin, by barcode, by a list of Tcins, and by paged
 * search. Each call returns a Single whose Result holds either the data or a ProductException.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.pagination.RequestPageData
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductSearchResultWrapper
import com.elvivik.gram.model.product.SearchQuery
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface ProductRepository {
    fun getProductByTcin(tcin: Tcin, storeId: StoreId): Single<Result<ProductDetail, ProductException>>
    fun getProductByBarcode(barcode: String, storeId: StoreId): Single<Result<ProductDetail, ProductException>>
    /**
     * A single Result covers the whole list, so one ProductException stands for the entire batch.
     */
    fun getProductsByTcins(tcins: List<Tcin>, storeId: StoreId): Single<Result<List<ProductDetail>, ProductException>>
    fun searchProducts(query: SearchQuery, storeId: StoreId, pageData: RequestPageData): Single<Result<ProductSearchResultWrapper, ProductException>>
}
