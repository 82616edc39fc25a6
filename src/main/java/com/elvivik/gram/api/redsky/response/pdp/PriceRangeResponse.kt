package com.elvivik.gram.api.redsky.response.pdp

// Range response for pricing information.
data class PriceRangeResponse(
    val originalPriceRangeMin: String?,
    val originalPriceRangeMax: String?,
    val originalPriceRangeText: String?,
    val currentPriceRangeMin: String?,
    val currentPriceRangeMax: String?,
    val currentPriceRangeText: String?,
    val currencyCode: String?
)
