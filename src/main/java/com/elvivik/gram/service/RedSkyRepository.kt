/*
 * Contract for product data where every lookup is scoped to a StoreId, so the same tcin may
 * resolve differently per store. Each method returns a Single of Result that fails with
 * ProductException.
 */
package com.elvivik.gram.service

import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.pagination.RequestPageData
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductSearchResultWrapper
import com.elvivik.gram.model.product.SearchQuery
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface RedSkyRepository {

    fun getProductByTcin(tcin: String, storeId: StoreId): Single<Result<ProductDetail, ProductException>>

    /**
     * Batch form of getProductByTcin, where one Result covers the whole list.
     */
    fun getProductsByTcins(tcins: List<String>, storeId: StoreId):
            Single<Result<List<ProductDetail>, ProductException>>

    /**
     * Same shape as getProductByTcin, but keyed by a barcode string instead of a tcin.
     */
    fun getProductByBarcode(barcode: String, storeId: StoreId): Single<Result<ProductDetail, ProductException>>

    /**
     * Paging comes from RequestPageData, and the result is a ProductSearchResultWrapper rather
     * than a bare list of products.
     */
    fun searchProducts(searchQuery: SearchQuery, storeId: StoreId, requestPageData: RequestPageData):
            Single<Result<ProductSearchResultWrapper, ProductException>>
}
