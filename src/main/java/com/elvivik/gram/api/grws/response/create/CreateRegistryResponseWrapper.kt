/*
 * Wraps exactly one CreateRegistryResponse in a single-object registries field, the same shape as
 * the checklist wrapper.
 */
package com.elvivik.gram.api.grws.response.create

data class CreateRegistryResponseWrapper(
    val registries: CreateRegistryResponse
)
