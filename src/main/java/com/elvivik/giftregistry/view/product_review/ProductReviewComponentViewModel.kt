/*
 * Holds up to one positive and one critical review; the checks below only test which of the two
 * are non-null.
 */
package com.elvivik.giftregistry.view.product_review

data class ProductReviewComponentViewModel(
        val positiveReview: ProductReviewViewModel?,
        val criticalReview: ProductReviewViewModel?
) {
    fun hasPositiveReview() = positiveReview != null
    fun hasCriticalReview() = criticalReview != null

    /**
     * False only when both reviews are null.
     */
    fun hasAnyReview() = hasPositiveReview() || hasCriticalReview()

    fun hasBothReviews() = hasPositiveReview() && hasCriticalReview()
}
