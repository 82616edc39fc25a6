/*
 * Builds a GuestReview from a review response. The review type goes through ReviewTypeTransformer,
 * and the submission time is parsed into a ZonedDateTime; a null submission time gives a null
 * timestamp.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ProductReviewResponse
import com.elvivik.gram.model.product.GuestReview
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

internal object GuestReviewTransformer {
    fun transform(from: ProductReviewResponse): GuestReview {
        return GuestReview(
            type = ReviewTypeTransformer.transform(from.reviewType),
            rating = from.rating,
            title = from.title,
            reviewText = from.reviewText,
            timestamp = from.submissionTime?.let { ZonedDateTime.parse(it, zonedDateFormatter) })
    }

    /**
     * Fraction and offset sections are optional. A string that does not match this pattern makes
     * ZonedDateTime.parse throw.
     */
    private val zonedDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][X][Z]")
}
