/*
 * Maps a RedSky product reply into a Result. A 2xx body other than 204 goes through the
 * transformer, 404 gives a Product Not Found exception, and every other error, 204 included, gives
 * an empty ProductException.
 */
package com.elvivik.gram.result

import com.elvivik.gram.error.redsky.ProductException
import retrofit2.Response

internal class ProductResponseHandler : ResponseHandler() {

    fun <R, M> parseResponse(response: Response<R>, modelTransformer: (R) -> M): Result<M, ProductException> {
        return if (isErrorResponse(response)) {
            when (response.code()) {
                404 -> Result.failure(ProductException("Product Not Found"))
                else -> Result.failure(ProductException())
            }
        } else {
            Result.success(modelTransformer(response.body()!!))
        }
    }
}
