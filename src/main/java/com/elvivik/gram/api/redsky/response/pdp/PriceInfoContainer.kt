/*
 * Groups a required price type with optional price, price range, eyebrow messages and availability
 * code.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class PriceInfoContainer(
    val priceType: String,
    val price: PriceResponse?,
    val priceRange: PriceRangeResponse?,
    val eyebrows: List<Eyebrow>?,
    val availabilityCode: String?
)
