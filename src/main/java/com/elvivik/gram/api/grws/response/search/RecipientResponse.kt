/*
 * Holds one recipient attached to a registry in a search result.
 */
package com.elvivik.gram.api.grws.response.search

data class RecipientResponse(
    val role: String,
    val type: String,
    val first_name: String,
    val last_name: String
)
