/*
 * Holds the list of top item strings returned in a trending response.
 */
package com.elvivik.gram.api.grws.response.trending

data class TopItemsResponse(
        val top_items: List<String>
)
