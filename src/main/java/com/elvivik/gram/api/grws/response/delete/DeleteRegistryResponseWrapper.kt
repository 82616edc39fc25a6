/*
 * Wraps exactly one DeleteRegistryResponse in a single-object registries field, matching the other
 * response wrappers.
 */
package com.elvivik.gram.api.grws.response.delete

data class DeleteRegistryResponseWrapper(
        val registries: DeleteRegistryResponse
)
