/*
 * Holds one registry's checklist: the registry id, a total item count and its list of category
 * responses.
 */
package com.elvivik.gram.api.grws.response.checklist

data class ChecklistResponse(
    val registry_id: String,
    val total_item_count: Int,
    val categories: List<ChecklistCategoryResponse>
)
