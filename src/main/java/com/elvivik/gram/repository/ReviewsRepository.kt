/*
 * Fetches one page of reviews for a product and converts the response into a Result holding a
 * ProductReviewsPage, with failures typed as CompanionMarker.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.reviews.ReviewsApi
import com.elvivik.gram.error.markers.CompanionMarker
import com.elvivik.gram.model.reviews.ProductReviewsPage
import com.elvivik.gram.model.reviews.ReviewsSortOption
import com.elvivik.gram.model.reviews.transformers.ReviewsPageTransformer
import com.elvivik.gram.service.ReviewsRepository as ProductReviewRepository
import com.elvivik.gram.result.Result
import com.elvivik.gram.result.ReviewsResponseHandler
import io.reactivex.Single

internal class ReviewsRepository(private val reviewsApi: ReviewsApi) : ProductReviewRepository {

    private val resultFactory = ReviewsResponseHandler()

    override fun getReviews(productId: String, offset: Int, limit: Int, sort: ReviewsSortOption?, ratingFacets: String?): Single<Result<ProductReviewsPage, CompanionMarker>> {
        // The API call receives limit before offset, the reverse of this method's parameter order.
        // A null sort is passed on as null, and ratingFacets is forwarded unchanged.
        return reviewsApi.getReviews(productId, limit, offset, sort?.value, ratingFacets)
            .map { response ->
                resultFactory.parseReviews(response) { ReviewsPageTransformer.transform(it) }
            }
    }
}
