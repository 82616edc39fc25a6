package com.elvivik.giftregistry.extensions

import com.elvivik.giftregistry.data.model.DisplayPrice
import com.elvivik.gram.model.grws.RegistryItem

fun RegistryItem.toPriceModel(useStorePrice: Boolean): DisplayPrice {
    val price: String?
    val eyebrows: List<String>
    // When the store price is missing, the online price and eyebrows are used even if the store
    // price was requested.
    if (useStorePrice && storePrice != null) {
        price = storePrice
        eyebrows = storeEyebrows
    } else {
        price = onlinePrice
        eyebrows = onlineEyebrows
    }

    if (price.isNullOrBlank()) {
        return DisplayPrice.empty
    }

    // The flag passed on is useStorePrice as requested, not whether the store price was used.
    return DisplayPrice(price!!, useStorePrice, eyebrows.map { it.trim() })
}

/**
 * Returns the store current price when requested and present. Otherwise returns the online current price
 * if the online price parses as a number, 0.0 if it does not, or null when there is no online price.
 */
fun RegistryItem.getCurrentPrice(useStorePrice: Boolean): Double? {
    return if (useStorePrice && storeCurrentPrice != null) {
        storeCurrentPrice
    } else {
        onlinePrice?.run {
            // "$12.99" parses, so onlineCurrentPrice is returned; non-numeric text gives 0.0.
            if (removePrefix("$").toDoubleOrNull() != null) {
                onlineCurrentPrice
            } else 0.0
        }
    }
}
