/*
 * Maps a raw type string to CategoryType using exact, case-sensitive matching.
 */
package com.elvivik.gram.model.browse.transformers

import com.elvivik.gram.model.browse.CategoryType

object CategoryTypeTransformer {

    fun transform(from: String?): CategoryType {
        // Null or any other text, such as "category", becomes UNKNOWN.
        return when (from) {
            "Category" -> CategoryType.CATEGORY
            "Tag" -> CategoryType.TAG
            else -> CategoryType.UNKNOWN
        }
    }
}
