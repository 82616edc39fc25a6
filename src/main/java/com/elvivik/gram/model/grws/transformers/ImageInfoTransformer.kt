/*
 * Builds an ImageInfo from a registry's accepted profile image. Each entry whose type is profile
 * and status ACCEPTED overwrites the earlier values, so the last match wins. With no match, the
 * id, path and URL stay empty strings and dimensions stay null.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.ImageInfoResponse
import com.elvivik.gram.api.grws.response.registrydetail.RegistryDetailResponse
import com.elvivik.gram.model.grws.ImageInfo
import com.elvivik.gram.model.image.ImageDimensions

object ImageInfoTransformer {

    fun transform(from: RegistryDetailResponse): ImageInfo {
        var imageId = ""
        var imagePath = ""
        var imageUrl = ""
        var dimensions: ImageDimensions? = null
        from.image_info.forEach {
            if (it.type == "profile" && it.image_status == "ACCEPTED") {
                imageId = it.imageId
                imagePath = buildBaseImageUrl(it)
                imageUrl = it.imageUrl
                dimensions = ImageDimensions.parse(it.dimension)
            }
        }
        return ImageInfo(imageId, imageUrl, imagePath, dimensions)
    }

    private fun buildBaseImageUrl(imageInfoResponse: ImageInfoResponse): String {
        // The path depends only on the image id, not on the entry's own imageUrl.
        return "https://images.example/is/image/store/ugc/${imageInfoResponse.imageId}.tif"
    }
}
