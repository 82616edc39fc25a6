/*
 * Holds one registry item's fields as plain values, with no logic of its own.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

/**
 * Quantities are strings, so callers must parse them before doing arithmetic; only the id,
 * requested and purchased quantities and the flag are never null.
 */
data class ExternalItemResponse(
    val item_sequence_id: Int,
    val product_image_url: String?,
    val product_description: String?,
    val product_added_from_retailer: String?,
    val item_added_date: String?,
    val item_note: String?,
    val requested_quantity: String,
    val purchased_quantity: String,
    val returned_quantity: String?,
    val returnable_quantity: String?,
    val most_wanted_flag: Boolean,
    val product_category: String?,
    val product_color: String?,
    val product_size: String?,
    val product_url: String?
)
