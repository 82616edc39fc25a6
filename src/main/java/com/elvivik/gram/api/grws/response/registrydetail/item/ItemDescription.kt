/*
 * Holds an item's online description text, which may be null.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class ItemDescription(
    val online_description: String?
)
