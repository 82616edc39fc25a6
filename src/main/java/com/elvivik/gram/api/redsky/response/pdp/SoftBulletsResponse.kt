/*
 * Holds a bullet list and its title, either of which may be null.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class SoftBulletsResponse(
    val title: String?,
    val bullets: List<String>?
)
