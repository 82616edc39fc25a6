/*
 * Maps a review type string to ReviewType by exact uppercase match only, so null or any other text
 * becomes NEUTRAL.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.model.product.ReviewType

object ReviewTypeTransformer : Transformer<String?, ReviewType> {
    override fun transform(from: String?): ReviewType {
        return when (from) {
            "POSITIVE" -> ReviewType.POSITIVE
            "NEGATIVE" -> ReviewType.NEGATIVE
            else -> ReviewType.NEUTRAL
        }
    }
}
