/*
 * Retrofit interface fetching one page of a product's reviews, as a Single carrying the whole HTTP
 * response.
 */
package com.elvivik.gram.api.reviews

import com.elvivik.gram.api.reviews.response.ReviewsResponseWrapper
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewsApi {
    companion object {
        private const val BASE_PATH = "groot-domain-api/v1"
    }

    /**
     * Limit and offset select the page; Retrofit drops a null sort or filter from the query.
     */
    @GET("$BASE_PATH/reviews/{product_id}")
    fun getReviews(
            @Path("product_id") productId: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("sort") sort: String?,
            @Query("filter") filter: String?
    ): Single<Response<ReviewsResponseWrapper>>
}
