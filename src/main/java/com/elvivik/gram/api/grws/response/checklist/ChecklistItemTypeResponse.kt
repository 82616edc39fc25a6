/*
 * Describes one item type of a checklist category by four string fields.
 */
package com.elvivik.gram.api.grws.response.checklist

data class ChecklistItemTypeResponse(val id: String, val name: String, val endeca_id: String, val dimension_id: String)
