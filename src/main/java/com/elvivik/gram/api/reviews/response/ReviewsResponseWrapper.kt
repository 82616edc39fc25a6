/*
 * A page of reviews plus offset, limit, total count and error flag.
 */
package com.elvivik.gram.api.reviews.response

data class ReviewsResponseWrapper(
        val hasErrors: Boolean,
        val offset: Int,
        val totalResults: Int,
        val limit: Int,
        val result: List<ReviewResponse>
)
