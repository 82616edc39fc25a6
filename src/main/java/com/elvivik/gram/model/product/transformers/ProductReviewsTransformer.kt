/*
 * Builds ProductReviews by copying the rating and count and converting each most-helpful review
 * through GuestReviewTransformer. A null review list stays null.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ProductReviewsResponse
import com.elvivik.gram.model.product.ProductReviews

object ProductReviewsTransformer {
    fun transform(from: ProductReviewsResponse): ProductReviews {
        return ProductReviews(
            averageRating = from.overallGuestRating,
            guestReviewCount = from.guestReviewCount,
            reviews = from.mostHelpfulReviews?.map { GuestReviewTransformer.transform(it) })
    }
}
