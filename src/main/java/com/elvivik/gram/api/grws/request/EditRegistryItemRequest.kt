/*
 * Holds the payload for editing or deleting items in a registry. The outer request wraps a single
 * EditItemDetailData, which carries a profile id, a Status and three optional item lists, each of
 * which stays null unless supplied.
 */
package com.elvivik.gram.api.grws.request

/*
 * Edit Grws request
 * @param registries - EditItemDetail data
 */

data class EditRegistryItemRequest(val registries: EditItemDetailData) {

    /**
     * Status falls back to EDIT, so a delete needs Status.DELETE passed explicitly, and any of the
     * three lists left out stays null.
     */
    data class EditItemDetailData(val profile_id: String,
                                  val status: Status = Status.EDIT,
                                  val products: List<TargetProductData>? = null,
                                  val external_items: List<ExternalProductData>? = null,
                                  val items: List<ItemData>? = null)

    /**
     * Only item_sequence_id and requested_quantity must be given, and both quantities are kept as
     * strings.
     */
    data class TargetProductData(val item_sequence_id: String,
                                 val tcin: String? = null,
                                 val requested_quantity: String,
                                 val purchased_quantity: String? = null,
                                 val most_wanted_flag: Boolean? = null,
                                 val item_note: String? = null)

    /**
     * Unlike TargetProductData, item_sequence_id here is an Int and requested_quantity may be
     * null.
     */
    data class ExternalProductData(val item_sequence_id: Int,
                                   val requested_quantity: String? = null,
                                   val product_description: String? = null,
                                   val purchased_quantity: String? = null,
                                   val most_wanted_flag: Boolean? = null,
                                   val item_note: String? = null,
                                   val product_color: String? = null,
                                   val product_size: String? = null)

    data class ItemData(val item_sequence_id: String)

    enum class Status {
        EDIT, DELETE
    }
}
