/*
 * Classifies a ProductDetail by item type and builds the DisplayPrice shown for it. toPriceDisplay
 * picks the store or online price and takes its text from a single price or a range. It rewrites
 * the cart-only message and trims the eyebrow notes into disclaimers. Every path that cannot
 * produce price text returns DisplayPrice.empty.
 */
package com.elvivik.giftregistry.mapping

import com.elvivik.gram.model.product.ChannelAvailability
import com.elvivik.gram.model.product.ItemType
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductPriceInfo
import com.elvivik.giftregistry.data.model.DisplayPrice

val ProductDetail.isCollectionParent: Boolean
    get() = itemType == ItemType.COLLECTION_PARENT

/**
 * A null tcin matches only a variation whose tcin is also null.
 */
@JvmName("hasVariationWithTcin")
fun ProductDetail.hasVariationWithTcin(tcin: String?): Boolean =
    allVariations().any { it.tcin == tcin }

@JvmName("displayPriceFromProduct")
fun ProductDetail.toPriceDisplay(
    preferStorePrice: Boolean,
    showExactPrice: Boolean = false
): DisplayPrice {

    // The store price is used only when it is requested, present, and the product is available in
    // stores.
    val useStorePrice = preferStorePrice &&
        storePrice != null &&
        (channelAvailability == ChannelAvailability .ONLINE_AND_STORES ||
            channelAvailability == ChannelAvailability.STORES_ONLY)

    val price = if (useStorePrice) storePrice else onlinePrice
    // There is no fallback to the other price: a missing online price gives the empty price even when a
    // store price exists.
    price ?: return DisplayPrice.empty

    val isProductPrice = price is ProductPriceInfo.ProductPrice

    // Only single prices and ranges produce text. Any other price kind gives the empty price.
    var priceText = if (price is ProductPriceInfo.ProductPrice) price.currentPriceText
    else (price as? ProductPriceInfo.ProductPriceRange)?.currentPriceRangeText
    if (priceText == null) return DisplayPrice.empty

    val priceSlash = if (price is ProductPriceInfo.ProductPrice) price.originalPriceText
    else (price as? ProductPriceInfo.ProductPriceRange)?.originalPriceRangeText

    // When the price is hidden until cart, the exact current price is shown only if showExactPrice
    // is set, the price is a single price, and it is above zero. For example, 24.99 becomes
    // "$24.99". Every other case shows the registry wording.
    if (priceText.equals("see low price in cart", ignoreCase = true)) {
        priceText = when {
            showExactPrice && isProductPrice -> {
                val currentPrice = (price as ProductPriceInfo.ProductPrice).currentPrice ?: 0.0
                if (currentPrice > 0.0) "$$currentPrice"
                else "See low price in registry"
            }
            else -> "See low price in registry"
        }
    }

    val disclaimerMessages = price.eyebrows.map { it.trim() }
    return DisplayPrice(priceText, useStorePrice, disclaimerMessages, priceSlash)
}

val ProductDetail.isVariationParent: Boolean
    get() = when (itemType) {
        ItemType.VARIATION_PARENT,
        ItemType.VARIATION_PARENT_WITHIN_A_COLLECTION -> true
        else -> false
    }

/**
 * Collection parents and any item type not listed here are not selectable.
 */
val ProductDetail.isSelectable: Boolean
    get() = when (itemType) {
        ItemType.STAND_ALONE,
        ItemType.COLLECTION_CHILD,
        ItemType.VARIATION_PARENT,
        ItemType.VARIATION_CHILD,
        ItemType.VARIATION_PARENT_WITHIN_A_COLLECTION -> true
        else -> false
    }
