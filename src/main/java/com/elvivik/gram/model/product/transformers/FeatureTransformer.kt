/*
 * Copies a feature response's name and value one-to-one into a ProductFeature, with no filtering
 * or conversion.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ProductFeatureResponse
import com.elvivik.gram.model.product.ProductFeature

internal object FeatureTransformer {
    fun transform(from: ProductFeatureResponse): ProductFeature {
        return ProductFeature(
            name = from.name,
            value = from.value)
    }
}
