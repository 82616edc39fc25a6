/*
 * Contract for one page of reviews for a tcin, chosen by offset and limit; the sort option and
 * search term default to null, so they may be left out.
 */
package com.elvivik.gram.service

import com.elvivik.gram.error.markers.CompanionMarker
import com.elvivik.gram.model.reviews.ProductReviewsPage
import com.elvivik.gram.model.reviews.ReviewsSortOption
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface ReviewsRepository {

    fun getReviews(
        tcin: String,
        offset: Int,
        limit: Int,
        sortOption: ReviewsSortOption? = null,
        searchTerm: String? = null
    ): Single<Result<ProductReviewsPage, CompanionMarker>>
}
