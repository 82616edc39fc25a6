/*
 * Builds the addProduct body: one profile id and a list of products, each with quantities and an
 * add method; the item note and most-wanted flag default to null.
 */
package com.elvivik.gram.api.grws.request

data class AddItemRequest(
        val registries: AddItemRegistries
) {
    data class AddItemRegistries(
            val profile_id: String,
            val products: List<AddItemProduct>
    )

    data class AddItemProduct(
            val tcin: String,
            val item_note: String? = null,
            val requested_quantity: Int,
            val purchased_quantity: Int,
            val most_wanted_flag: Boolean? = null,
            val method_add: String
    )
}
