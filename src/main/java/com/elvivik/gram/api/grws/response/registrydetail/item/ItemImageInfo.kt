/*
 * Holds four lists of image strings, split into primary and alternate groups; any list may be
 * null.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class ItemImageInfo(
    val external_primary: List<String>?,
    val external_alternate: List<String>?,
    val internal_primary: List<String>?,
    val internal_alternate: List<String>?
)
