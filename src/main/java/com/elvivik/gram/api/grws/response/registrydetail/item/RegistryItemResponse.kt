/*
 * Describes one registry item with its sequence id, optional identifiers, and requested, purchased
 * and returnable quantities, plus a note, attributes, flags and the date it was added.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class RegistryItemResponse(
    val item_sequence_id: Int,
    val tcin: String?,
    val dpci: String?,
    val requested_quantity: String,
    val purchased_quantity: String,
    val returned_quantity: String?,
    val returnable_quantity: String?,
    val most_wanted_flag: Boolean,
    val item_note: String?,
    val item_attributes: List<ItemAttributesResponse>,
    val is_prefilled: Boolean,
    val item_added_date: String?
)
