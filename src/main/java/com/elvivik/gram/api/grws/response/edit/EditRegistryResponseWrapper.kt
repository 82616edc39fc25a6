/*
 * Wraps a single EditRegistryResponse, not a list, under the registries field.
 */
package com.elvivik.gram.api.grws.response.edit

data class EditRegistryResponseWrapper(
    val registries: EditRegistryResponse
)
