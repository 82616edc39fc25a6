/*
 * Holds one review, where rating is the only field that cannot be null.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ProductReviewResponse(
    val title: String?,
    val rating: Int,
    val submissionTime: String?,
    val reviewText: String?,
    val reviewType: String?
)
