/*
 * Registry delete body, sent by PUT like an edit, with status defaulting to DELETE.
 */
package com.elvivik.gram.api.grws.request

data class DeleteRegistryRequest(
        val registries: DeleteRegistryData
) {
    data class DeleteRegistryData(
            val profile_id : String,
            val registry_type : String,
            val status: String = "DELETE"
    )
}
