/*
 * Maps a raw item type string onto ItemType by exact match, and null or unrecognized values become
 * UNKNOWN. ProductDetailTransformer and ProductVariationInfoTransformer both rely on this mapping.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.model.product.ItemType

internal object ItemTypeTransformer {
    fun transform(from: String?): ItemType = when (from) {
        "COLLECTION_PARENT" -> ItemType.COLLECTION_PARENT
        "COLLECTION_CHILD" -> ItemType.COLLECTION_CHILD
        "VARIATION_PARENT" -> ItemType.VARIATION_PARENT
        "VARIATION_CHILD" -> ItemType.VARIATION_CHILD
        "VARIATION_PARENT_WITHIN_A_COLLECTION" -> ItemType.VARIATION_PARENT_WITHIN_A_COLLECTION
        "STAND_ALONE" -> ItemType.STAND_ALONE
        else -> ItemType.UNKNOWN
    }
}
