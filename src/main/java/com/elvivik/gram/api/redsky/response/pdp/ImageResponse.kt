/*
 * Holds a primary URI and a list of alternates; either may be null.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ImageResponse(
        val primaryUri: String?,
        val alternateUris: List<String>?
)
