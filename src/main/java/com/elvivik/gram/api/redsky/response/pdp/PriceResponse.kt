package com.elvivik.gram.api.redsky.response.pdp

// Response for pricing information.

data class PriceResponse(
    val originalPrice: String?,
    val originalPriceText: String?,
    val currentPrice: String?,
    val currentPriceText: String?,
    val currencyCode: String?
)
