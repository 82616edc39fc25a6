/*
 * Carries one checklist entry's id, its checked flag and the registry id it is reported with.
 */
package com.elvivik.gram.api.grws.response.checklist

data class EditChecklistResponse(
    val checklist_id: String,
    val checked: Boolean,
    val registry_id: String
)
