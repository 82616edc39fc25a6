package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponse
import com.elvivik.gram.api.redsky.response.pdp.VariationValueResponse
import com.elvivik.gram.model.product.ItemType
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductVariation
import com.elvivik.gram.model.product.VariationDimension

/**
 * Transform a [ProductDetailsResponse] to its representation as a [ProductVariation]
 */
object ProductVariationTransformer : Transformer<ProductDetailsResponse, ProductVariation?> {

    override fun transform(from: ProductDetailsResponse): ProductVariation? {
        // Only variation parents carry dimension data, so every other item type maps to null.
        return when (ItemTypeTransformer.transform(from.itemType)) {
            ItemType.VARIATION_PARENT, ItemType.VARIATION_PARENT_WITHIN_A_COLLECTION -> buildVariation(from)
            else -> null
        }
    }

    /**
     * Build a [ProductVariation] instance from a [productDetailsResponse] containing variation data
     */
    private fun buildVariation(productDetailsResponse: ProductDetailsResponse): ProductVariation? {
        val dimensions = productDetailsResponse.variationDimensions
        val cachedProductDetails = HashMap<String, ProductDetail>()

        val variations = productDetailsResponse.variations
        // Both the variations and the dimensions are needed; if either is missing, no variation is
        // built.
        return if (variations != null && dimensions != null) {
            // Cache a ProductDetail per tcin, as buildDimensionValue needs it once for every dimension
            variations.forEach { variation ->
                if (cachedProductDetails[variation.tcin] == null) {
                    // For a duplicate tcin, only the first variation's detail is kept and reused
                    // afterwards.
                    cachedProductDetails[variation.tcin] = ProductDetailTransformer.transform(variation)
                }
            }

            val dimension1 = VariationDimension(
                    variationName = dimensions.dimension1,
                    variationProduct = buildDimensionValue({ it?.dimension1 },
                            variations, cachedProductDetails)
            )

            // The second dimension is optional and stays null when the response has no dimension2.
            var dimension2 = dimensions.dimension2?.let {
                VariationDimension(
                        variationName = it,
                        variationProduct = buildDimensionValue({ value -> value?.dimension2 },
                                variations, cachedProductDetails)
                )
            }

            ProductVariation(dimension1, dimension2)

        } else {
            null
        }
    }

    /**
     * Build a map of dimension values to all matching variations
     *
     * @param variationsSelector Selects the dimension value of a variation, for example its dimension1 value
     * @param variations The list of variations
     * @param cachedVariations Already build ProductDetail map, with the tcin of the variation as key
     */
    private fun buildDimensionValue(variationsSelector: (VariationValueResponse?) -> String?, variations: List<ProductDetailsResponse>,
                                    cachedVariations: HashMap<String, ProductDetail>): LinkedHashMap<String, List<ProductDetail>> {
        // LinkedHashMap keeps keys in first-seen order, e.g. sizes S, M, S give keys S, M, with S
        // holding two details.
        val map = LinkedHashMap<String, List<ProductDetail>>()

        // The cache was filled from this same list, so every tcin looked up here is present.
        variations.forEach { variation ->
            val detail: ProductDetail = cachedVariations[variation.tcin]!!

            // A variation without a value for this dimension is left out of its map.
            val key = variationsSelector(variation.variationValues)
            // Only map variations if key is found
            if (key != null) {
                // Foreach variation we want to make sure that only one instance of the dimension value
                // will be created pointing to a list containing all matching variations

                // If we have found a matching variation append it to the existing list, else we create a new one
                map[key] = map[key]?.let { it + detail } ?: listOf(detail)

            }
        }

        return map
    }

}
