package com.elvivik.gram.api.redsky.response.pdp

// Models the response we get back in response to a RedSky Product Details request.

data class ProductDetailsResponse(
    val tcin: String,
    val dpci: String?,
    val upc: String?,
    val itemType: String?,
    val title: String,
    val description: String?,
    val nutritionFactsUri: String?,
    val channelAvailabilityCode: String?,
    val images: ImageResponse?,
    val guestReviews: ProductReviewsResponse?,
    val variationDimensions: VariationDimensionResponse?,
    val variationValues: VariationValueResponse?,
    val variations: List<ProductDetailsResponse>?,
    val collectionItems: List<ProductDetailsResponse>?,
    val onlineInfo: PriceInfoContainer?,
    val storeInfo: PriceInfoContainer?,
    val features: List<ProductFeatureResponse>?,
    val softBullets: SoftBulletsResponse?,
    val isSellable: Boolean,
    val chokingHazards: List<ChokingHazardResponse>?,
    val proposition65WarningText: String?
)
