/*
 * Carries a registry id with a status message and a status code, both held as strings.
 */
package com.elvivik.gram.api.grws.response.delete

data class DeleteRegistryResponse(
        val registry_id: String,
        val status_message: String,
        val status_code: String
)
