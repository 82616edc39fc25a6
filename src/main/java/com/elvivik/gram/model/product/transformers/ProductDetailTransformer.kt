/*
 * Assembles ProductDetail from a product details response by handing each field to the matching
 * transformer. Code strings go through exact matching with UNKNOWN fallbacks, and optional blocks
 * are converted only when present. Collection items are converted recursively with this same
 * function. Online and store prices share PriceTransformer, while online availability comes from
 * the online info's availability code.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponse
import com.elvivik.gram.model.product.ProductAvailability
import com.elvivik.gram.model.product.ProductDetail

object ProductDetailTransformer {
    fun transform(from: ProductDetailsResponse): ProductDetail {
        // Null lists are handled differently by field. Features default to an empty list, while
        // collectionItems and chokingHazards stay null, and a null choking hazard message becomes
        // an empty string. Availability falls back to UNKNOWN when onlineInfo is null or its code
        // is unrecognized.
        return ProductDetail(
            tcin = from.tcin,
            dpci = from.dpci,
            upc = from.upc,
            title = from.title,
            description = from.description,
            itemType = ItemTypeTransformer.transform(from.itemType),
            nutritionFactsUri = from.nutritionFactsUri,
            channelAvailability = ChannelAvailabilityTransformer.transform(from.channelAvailabilityCode),
            productImage = ImageTransformer.transform(from.images),
            productReviews = from.guestReviews?.let { ProductReviewsTransformer.transform(it) },
            productVariation = ProductVariationTransformer.transform(from),
            productVariationInfo = ProductVariationInfoTransformer.transform(from),
            colorVariations = from.variationDimensions?.let { ColorVariationTransformer.transform(it) },
            collectionItems = from.collectionItems?.map(ProductDetailTransformer::transform),
            onlinePrice = PriceTransformer.transform(from.onlineInfo),
            storePrice = PriceTransformer.transform(from.storeInfo),
            features = from.features?.map(FeatureTransformer::transform).orEmpty(),
            softBullets = from.softBullets?.let { SoftBulletsTransformer.transform(it) },
            isSellable = from.isSellable,
            chokingHazards = from.chokingHazards?.map { it.message.orEmpty() },
            proposition65WarningText = from.proposition65WarningText,
            onlineAvailability = when (from.onlineInfo?.availabilityCode) {
                "IN_STOCK" -> ProductAvailability.IN_STOCK
                "OUT_OF_STOCK" -> ProductAvailability.OUT_OF_STOCK
                "DISCONTINUED" -> ProductAvailability.DISCONTINUED
                else -> ProductAvailability.UNKNOWN
            })
    }
}
