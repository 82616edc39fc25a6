/*
 * Holds an overall rating and review count with a nullable list of helpful reviews.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ProductReviewsResponse(
    val overallGuestRating: Float,
    val guestReviewCount: Int,
    val mostHelpfulReviews: List<ProductReviewResponse>?
)
