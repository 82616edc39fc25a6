package com.elvivik.giftregistry.common

import okhttp3.HttpUrl

/**************************************************************************************************
 * @brief Replaces the height query parameter of Scene7 image URLs; other URLs are returned as is.
 *************************************************************************************************/
object Scene7ImageResizer {
    private val heightParam = "hei"
    fun withHeight(imageUrl: String, height: Int): String {
        // Matches either host text anywhere in the string, ignoring case, not only in the host
        // part.
        if (!imageUrl.contains("target.scene7.com", true)
                && !imageUrl.contains("scene7.targetimg1.com", true)) {
            return imageUrl
        }
        // A null parse result makes the original string come back unchanged.
        val parsedUrl = HttpUrl.parse(imageUrl)
                ?: return imageUrl
        // Drops any existing height parameter, then adds the requested one
        return parsedUrl.newBuilder()
                .removeAllQueryParameters(heightParam)
                .addQueryParameter(heightParam, height.toString())
                .toString()
    }
}
