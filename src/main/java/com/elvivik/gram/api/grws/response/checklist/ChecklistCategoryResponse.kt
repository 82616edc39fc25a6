/*
 * Describes one checklist category across two taxonomy levels, with its item types, checked flag,
 * item count, image URL and an optional last updated item.
 */
package com.elvivik.gram.api.grws.response.checklist

data class ChecklistCategoryResponse(val checklist_id: String,
                                     val l1_taxonomy_id: String,
                                     val l1_alias_name: String,
                                     val l1_display_order: Int,
                                     val l2_taxonomy_id: String,
                                     val l2_alias_name: String,
                                     val l2_display_order: Int,
                                     val l2_taxonomy_url: String,
                                     val item_types: List<ChecklistItemTypeResponse>,
                                     val checked: Boolean,
                                     val last_updated_item: ChecklistLastUpdatedItemResponse?,
                                     val item_count: Int,
                                     val image_url: String)
