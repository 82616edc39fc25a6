/*
 * Looks up products from the RedSky API by TCIN, by barcode, by a batch of TCINs or by search, and
 * turns each HTTP response into a Result with ProductException on failure. Every response passes
 * through one ProductResponseHandler. Single-product lookups also share a transformer that then
 * picks the first product from the wrapper. Barcode lookups additionally pass through an analytics
 * transformer before conversion, so each barcode request reports an event whether it succeeds or
 * fails.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.redsky.RedSkyApi
import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponseWrapper
import com.elvivik.gram.service.RedSkyRepository
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.events.BarcodeScanEvent
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.pagination.RequestPageData
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductSearchResultWrapper
import com.elvivik.gram.model.product.SearchQuery
import com.elvivik.gram.model.product.transformers.ProductDetailTransformer
import com.elvivik.gram.model.product.transformers.SearchWrapperTransformer
import com.elvivik.gram.result.ProductResponseHandler
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.event.EventHandler
import io.reactivex.Single
import io.reactivex.SingleTransformer
import retrofit2.Response

internal class ProductRepository(private val redSkyApi: RedSkyApi,
                                 private val analyticsManager: EventHandler) : RedSkyRepository {

    /**
     * One handler instance serves all lookup methods. Its parseResponse is called with each
     * Response and a mapping function, and it yields the Result these methods return.
     */
    private val resultFactory = ProductResponseHandler()

    override fun getProductByTcin(tcin: String, storeId: StoreId): Single<Result<ProductDetail, ProductException>> {
        return redSkyApi
                .getProductDetailByTcin(tcin, storeId.rawStoreId)
                .compose(detailsResponseToResult())
    }

    override fun getProductByBarcode(barcode: String, storeId: StoreId): Single<Result<ProductDetail, ProductException>> {
        return redSkyApi
                .getProductDetailByBarcode(barcode, storeId.rawStoreId)
                .compose(trackBarcodeLookup(barcode, storeId))
                .compose(detailsResponseToResult())
    }

    private fun detailsResponseToResult(): SingleTransformer<Response<ProductDetailsResponseWrapper>, Result<ProductDetail, ProductException>> {
        return SingleTransformer { responseObservable ->
            responseObservable
                .map { response -> resultFactory.parseResponse(response) { it } }
                .map { transformResult(it) }
        }
    }

    /**
     * An error result is re-wrapped as a failure with the same exception. A successful wrapper
     * with an empty product list still becomes a Product Not Found failure. When there are several
     * products, only the first is transformed.
     */
    private fun transformResult(result: Result<ProductDetailsResponseWrapper, ProductException>): Result<ProductDetail, ProductException> {
        return if (result.isError) {
            Result.factory.failure(result.error!!)
        } else {
            val response = result.model!!

            if (response.products.isEmpty()) {
                Result.factory.failure(ProductException("Product Not Found"))
            } else {
                val product = ProductDetailTransformer
                    .transform(response.products.first())

                Result.factory.success(product)
            }
        }
    }

    // Reports each barcode lookup, successful or failed, to analytics
    private fun trackBarcodeLookup(barcode: String,
                                   storeId: StoreId): SingleTransformer<Response<ProductDetailsResponseWrapper>, Response<ProductDetailsResponseWrapper>> {
        return SingleTransformer { responseObservable ->
            responseObservable
                .doOnSuccess { response ->
                    analyticsManager.handle(BarcodeScanEvent(response.isSuccessful,
                                                             storeId.rawStoreId,
                                                             barcode,
                                                             response.code()))
                }
                .doOnError {
                    // A stream error carries no HTTP response, so the event records failure and
                    // uses -1 where the status code would go.
                    analyticsManager.handle(BarcodeScanEvent(false, storeId.rawStoreId, barcode, -1))
                }
        }
    }

    override fun searchProducts(query: SearchQuery,
                                storeId: StoreId,
                                pageData: RequestPageData): Single<Result<ProductSearchResultWrapper, ProductException>> {
        return redSkyApi
            .getProductSearch(storeId.rawStoreId,
                              query.query,
                              query.endecaId,
                              pageData.pageNumber,
                              pageData.pageSize,
                              pageData.pageLimit,
                              query.facets,
                              query.categoryId,
                              query.sort)
            .map { resultFactory.parseResponse(it, SearchWrapperTransformer::transform) }
    }

    override fun getProductsByTcins(tcins: List<String>,
                                    storeId: StoreId): Single<Result<List<ProductDetail>, ProductException>> {
        // Joins the TCINs into one comma-separated query parameter; for example, listOf("1", "2")
        // becomes "1,2".
        val tcinQueryParam = tcins.joinToString(separator = ",") { it }

        return redSkyApi
            .getProductsByTcin(tcinQueryParam, storeId.rawStoreId)
            .map { response ->
                resultFactory.parseResponse(response) { responseList ->
                    responseList.map { ProductDetailTransformer.transform(it) }
                }
            }
    }
}
