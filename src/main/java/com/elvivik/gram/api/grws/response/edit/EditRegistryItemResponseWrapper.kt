/*
 * Holds one edit result under the registries field, the same shape as EditRegistryResponseWrapper.
 */
package com.elvivik.gram.api.grws.response.edit

data class EditRegistryItemResponseWrapper(
    val registries: EditRegistryResponse
)
