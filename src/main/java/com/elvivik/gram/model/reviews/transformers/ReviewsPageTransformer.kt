package com.elvivik.gram.model.reviews.transformers

import com.elvivik.gram.api.reviews.response.ReviewsResponseWrapper
import com.elvivik.gram.model.product.GuestReview
import com.elvivik.gram.model.product.ReviewType
import com.elvivik.gram.model.reviews.ProductReviewsPage
import com.elvivik.gram.model.reviews.ProductReviewsPageData
import org.threeten.bp.ZonedDateTime

/**
 * Used to wrap api response object into a model object.
 */
object ReviewsPageTransformer {

  /**
   * Map the api wrapper into our model
   *
   * @return Model object
   */
  fun transform(from: ReviewsResponseWrapper): ProductReviewsPage = ProductReviewsPage(
    ProductReviewsPageData(from.offset,
                           from.limit,
                           from.totalResults),
    from.result.map {
      // Every review is typed NEUTRAL whatever its rating. Offset, limit and totalResults are
      // copied unchanged from the response.
      GuestReview(ReviewType.NEUTRAL,
        it.rating,
        it.reviewTitle,
        it.reviewText,
        ZonedDateTime.parse(it.submissionTime),
        it.userNickname)
    }
  )
}
