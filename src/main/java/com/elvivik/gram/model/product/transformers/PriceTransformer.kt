/*
 * Converts a price container into one of two ProductPriceInfo shapes, chosen by priceType: SINGLE
 * gives a ProductPrice and RANGE gives a ProductPriceRange. Null is returned for a null container,
 * for any other priceType, or when the matching price or priceRange block is absent. Eyebrow
 * messages are copied into both shapes.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.PriceInfoContainer
import com.elvivik.gram.model.product.ProductPriceInfo

internal object PriceTransformer {
    fun transform(from: PriceInfoContainer?): ProductPriceInfo? {
        if (from == null) {
            return null
        }

        return when (from.priceType) {
            "SINGLE" -> {
                from.price?.let { price ->
                    ProductPriceInfo.ProductPrice(
                        originalPriceText = price.originalPriceText,
                        currentPriceText = price.currentPriceText,
                        currentPrice = price.currentPrice?.toDoubleOrNull(),
                        eyebrows = from.eyebrows?.map { it.message }.orEmpty())
                }
            }
            "RANGE" -> {
                from.priceRange?.let { priceRange ->
                    ProductPriceInfo.ProductPriceRange(
                        originalPriceRangeText = priceRange.originalPriceRangeText,
                        currentPriceRangeText = priceRange.currentPriceRangeText,
                        eyebrows = from.eyebrows?.map { it.message }.orEmpty())
                }
            }
            else -> null
        }
    }
}
