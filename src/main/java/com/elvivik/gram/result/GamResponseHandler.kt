/*
 * Turns a GAM Retrofit reply into a Result, applying the caller's transformer either to the body
 * or to the first error code and parameter found by GamErrorParser.
 */
package com.elvivik.gram.result

import com.elvivik.gram.api.gam.GamErrorParser
import retrofit2.Response

internal class GamResponseHandler : ResponseHandler() {

    fun <R, E, M> parseResponse(response: Response<R>, errorTransformer: (Pair<String?, String?>) -> E,
                                modelTransformer: (R) -> M): Result<M, E> {
        // Non-2xx replies and 204 both take the error path, so the body is read only for other 2xx
        // codes.
        return if (isErrorResponse(response)) {
            parseErrorResponse(response, errorTransformer)
        } else {
            Result.success(modelTransformer(response.body()!!))
        }
    }

    fun <R, E, M> parseErrorResponse(response: Response<R>, errorTransformer: (Pair<String?, String?>) -> E): Result<M, E> {
        val errorCodeAndParam = GamErrorParser.findFirstErrorCodeAndParam(response)
        return Result.failure(errorTransformer(errorCodeAndParam))
    }
}
