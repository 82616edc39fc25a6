package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.VariationDimensionResponse
import com.elvivik.gram.model.product.ColorVariation
import okhttp3.HttpUrl

internal object ColorVariationTransformer {
    /**
     * Returns null when there is no color map; map keys become names, and a color whose swatch URL
     * is missing or unparseable is left out.
     */
    fun transform(from: VariationDimensionResponse): List<ColorVariation>? {
        return from.COLOR?.mapNotNull {
            val (_, response) = it
            response.swatchImage?.let { HttpUrl.parse(it) }?.let { swatchUrl ->
                ColorVariation(
                    name = it.key,
                    swatchUrl = swatchUrl)
            }
        }
    }
}
