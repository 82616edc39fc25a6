/*
 * Converts a registry item into the Flagship product record. A missing tcin or dpci is sent as an
 * empty string, and the category is capitalized.
 */
package com.elvivik.giftregistry.analytics.flagship

import com.elvivik.firefly.apps.Flagship
import com.elvivik.giftregistry.extensions.toPriceModel
import com.elvivik.gram.model.grws.RegistryItem

fun RegistryItem.toProducts(includePrice: Boolean, meetsOrExeedsQuantity: Int = 0): Flagship.Products {
    val tcinValue = tcin ?: ""
    val dpciValue = dpci ?: ""
    val price = parsePrice(this, includePrice)
    val categoryValue = category.capitalize()

    return Flagship.Products(
        tcin = tcinValue,
        price = price,
        units = meetsOrExeedsQuantity,
        webClass = categoryValue,
        dpciDisplayed = dpciValue
    )
}

private fun parsePrice(registryItem: RegistryItem, includePrice: Boolean): Float {
    // Strips dollar signs and commas before parsing, so "$1,299.99" becomes 1299.99; text that
    // still fails to parse gives 0.
    return registryItem.toPriceModel(includePrice).formattedText.replace("$", "").replace(",", "").toFloatOrNull() ?: 0f
}
