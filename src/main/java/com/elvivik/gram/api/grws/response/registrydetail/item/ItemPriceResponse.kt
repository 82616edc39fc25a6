/*
 * Holds an item's online and in-store prices as nullable strings, each split into a current price
 * and a formatted offer price.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class ItemPriceResponse(
    val online_current_price: String?,
    val online_offer_formatted_price: String?,
    val store_current_price: String?,
    val store_offer_formatted_price: String?
)
