/*
 * Describes one image by id, dimension, type, status and URL, all required strings.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class ImageInfoResponse(
    val imageId: String,
    val dimension: String,
    val type: String,
    val image_status: String,
    val imageUrl: String
)
