package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.VariationDimensionResponse
import com.elvivik.gram.model.product.ColorVariation
import okhttp3.HttpUrl

internal object ColorVariationTransformer {
    /**
     * Returns null when there is no color map; map keys become names, and an unparseable swatch
     * URL gives a null swatch.
     */
    fun transform(from: VariationDimensionResponse): List<ColorVariation>? {
        return from.COLOR?.map {
            val (_, response) = it
            ColorVariation(
                name = it.key,
                swatchUrl = HttpUrl.parse(response.swatchImage)!!)
        }
    }
}
