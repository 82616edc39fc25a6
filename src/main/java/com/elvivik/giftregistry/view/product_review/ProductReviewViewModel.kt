/*
 * Data for one review, plus a combined description built from its parts.
 */
package com.elvivik.giftregistry.view.product_review

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.CompositeText
import com.elvivik.giftregistry.binding.ResourceText

data class ProductReviewViewModel(
        val reviewTypeTitle: ResourceText,
        val rating: Int,
        val date: ResourceText?,
        val title: ResourceText,
        val body: ResourceText
) {
    /**
     * Built once on first access as one spoken-style string: type title, rating text, optional
     * date, title and body, each separated by a single-space text.
     */
    val reviewDescription by lazy {
        val texts = mutableListOf<ResourceText>()
        texts.add(reviewTypeTitle)
        texts.add(ResourceText(" "))
        texts.add(ResourceText(R.string.cd_pdp_rating, rating))
        texts.add(ResourceText(" "))
        // With no date, the date and its separator are both skipped, so no double space appears.
        if (date != null) {
            texts.add(date)
            texts.add(ResourceText(" "))
        }
        texts.add(title)
        texts.add(ResourceText(" "))
        texts.add(body)

        CompositeText(texts)
    }
}
