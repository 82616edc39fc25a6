package com.elvivik.giftregistry.extensions

import okhttp3.HttpUrl

/**
 * Parses a URL, throwing an IllegalArgumentException instead of returning null when it is invalid.
 */

object HttpUrlParser {
    /**
     * The exception message does not include the rejected string.
     */
    fun parseUrl(url: String) : HttpUrl = HttpUrl.parse(url) ?: throw IllegalArgumentException("Invalid URL")
}
