/*
 * Picks a single image URL for an item from its image lists, or returns a built-in default when
 * none is usable.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.registrydetail.item.ItemImageInfo

object ItemImageInfoTransformer {
    private val DEFAULT_IMAGE_URL = "https://images.example/is/image/Store/m-storeapp-lightproduct"

    // Picks the first image of the first non-empty list, falling back to a default image
    fun transform(from: ItemImageInfo?): String {
        return when {
            from == null -> DEFAULT_IMAGE_URL
            // The lists are tried in this fixed order and only the first element is used; for
            // example, an empty external_primary with external_alternate ["a","b"] gives "a".
            from.external_primary.isNullOrEmpty().not() -> from.external_primary!![0]
            from.external_alternate.isNullOrEmpty().not() -> from.external_alternate!![0]
            from.internal_primary.isNullOrEmpty().not() -> from.internal_primary!![0]
            from.internal_alternate.isNullOrEmpty().not() -> from.internal_alternate!![0]
            else -> DEFAULT_IMAGE_URL
        }
    }
}
