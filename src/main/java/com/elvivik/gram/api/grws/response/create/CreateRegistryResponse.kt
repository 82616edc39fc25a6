/*
 * Reports a created registry's id, its creation timestamp kept as a plain string, and whether it
 * is the default registry.
 */
package com.elvivik.gram.api.grws.response.create

data class CreateRegistryResponse(
    val registry_id: String,
    val created_timestamp: String,
    val is_default_registry: Boolean
)
