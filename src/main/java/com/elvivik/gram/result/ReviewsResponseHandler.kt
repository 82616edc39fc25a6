/*
 * Maps a reviews reply into a Result that succeeds only for a 2xx, non-204 reply whose body
 * reports no errors; every other case fails with a CompanionMarker.
 */
package com.elvivik.gram.result

import com.elvivik.gram.api.reviews.response.ReviewsResponseWrapper
import com.elvivik.gram.error.markers.CompanionMarker
import retrofit2.Response

internal class ReviewsResponseHandler : ResponseHandler() {

    fun <M> parseReviews(response: Response<ReviewsResponseWrapper>,
                         modelTransformer: (ReviewsResponseWrapper) -> M): Result<M, CompanionMarker> {
        return if (!isErrorResponse(response) && !hasErrors(response)) {
            Result.success(modelTransformer(response.body()!!))
        } else {
            Result.failure(CompanionMarker())
        }
    }

    private fun hasErrors(response: Response<ReviewsResponseWrapper>): Boolean {
        // Thanks to the short-circuit in parseReviews, this runs only when isErrorResponse is
        // false, so the body is read only for a 2xx, non-204 reply.
        return response.isSuccessful && response.body()!!.hasErrors
    }
}
