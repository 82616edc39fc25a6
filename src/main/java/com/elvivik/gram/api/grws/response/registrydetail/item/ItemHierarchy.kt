/*
 * Holds one description string, which, unlike most sibling fields, is non-null.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class ItemHierarchy(
    val description: String
)
