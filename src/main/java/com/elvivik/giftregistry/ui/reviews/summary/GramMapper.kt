/*
 * Returns the reviews repository that the given ApiFactory supplies, with no mapping of its own.
 */
package com.elvivik.giftregistry.ui.reviews.summary

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.ReviewsRepository

class GramMapper {
    fun getReviewInfo(gram: ApiFactory): ReviewsRepository {
        return gram.reviewsRepository()
    }
}
