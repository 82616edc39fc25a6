/*
 * Star rating value, its label, a plural review-count label and the callback run for viewing all
 * reviews.
 */
package com.elvivik.giftregistry.view.product_rating

import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText

data class ProductRatingViewModel(
        val rating: Float,
        val ratingLabel: ResourceText,
        val reviewCountLabel: PluralText,
        val viewAllListener: () -> Unit
)
