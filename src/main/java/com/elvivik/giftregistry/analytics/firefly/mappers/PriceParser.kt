/*
 * Converts a product's displayed price text into a Float for analytics.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.gram.model.product.ProductDetail

internal object PriceParser {
    fun parsePrice(item: ProductDetail, inStore: Boolean): Float {
        // Strip the currency symbol and thousands separators before parsing.
        val price =
            item
                .toPriceDisplay(preferStorePrice = inStore)
                .text
                .replace("$", "")
                .replace(",", "")

        // Unparseable text yields 0f. For example, "$1,299.99" becomes "1299.99" and then
        // 1299.99f, while a range such as "$10 - $20" becomes "10 - 20" and then 0f.
        return price.toFloatOrNull() ?: 0f
    }
}
