/*
 * Produces ProductVariationInfo only for variation parents and children, copying the two dimension
 * values. Every other item type, including UNKNOWN, yields null.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponse
import com.elvivik.gram.model.product.ItemType
import com.elvivik.gram.model.product.ProductVariationInfo

internal object ProductVariationInfoTransformer {
    fun transform(from: ProductDetailsResponse): ProductVariationInfo? {
        return when (ItemTypeTransformer.transform(from = from.itemType)) {
            ItemType.VARIATION_PARENT, ItemType.VARIATION_CHILD -> { build(from) }
            else -> null
        }
    }

    /**
     * Also returns null when the response has no variationValues, even for a variation item.
     */
    private fun build(productDetailsResponse: ProductDetailsResponse): ProductVariationInfo? {
        return productDetailsResponse.variationValues?.let { value ->
            ProductVariationInfo(
                dimension1 = value.dimension1,
                dimension2 = value.dimension2
            )
        }
    }
}
