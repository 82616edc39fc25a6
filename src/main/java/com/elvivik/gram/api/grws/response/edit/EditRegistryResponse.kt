/*
 * Holds one edit result: the registry id plus a status message and a status code, all required
 * strings.
 */
package com.elvivik.gram.api.grws.response.edit

data class EditRegistryResponse(
    val registry_id: String,
    val status_message: String,
    val status_code: String
)
