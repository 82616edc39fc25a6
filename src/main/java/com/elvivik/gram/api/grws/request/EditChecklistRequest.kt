/*
 * Body for editChecklist: the checked state plus the owning registry id.
 */
package com.elvivik.gram.api.grws.request

data class EditChecklistRequest(
    val checked: Boolean,
    val registry_id: String
)
