/*
 * Turns an optional image response into a ProductImage. DEFAULT_IMAGE_URL becomes the primary
 * image when the response or its primary URI is null, and alternate images are set only when a
 * response exists.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.ImageResponse
import com.elvivik.gram.model.product.ProductImage

object ImageTransformer {
    fun transform(from: ImageResponse?): ProductImage {
        return if (from != null) {
            ProductImage(
                primaryImage = from.primaryUri ?: DEFAULT_IMAGE_URL,
                alternateImages = from.alternateUris)
        } else {
            ProductImage(primaryImage = DEFAULT_IMAGE_URL)
        }
    }

    const val DEFAULT_IMAGE_URL: String = "https://images.example/is/image/Store/m-app-lightproduct"
}
