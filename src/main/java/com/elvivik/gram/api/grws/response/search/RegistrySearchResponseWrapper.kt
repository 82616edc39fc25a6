/*
 * Wraps a registry search page under a single registries field.
 */
package com.elvivik.gram.api.grws.response.search

data class RegistrySearchResponseWrapper (
    val registries: RegistrySearchResponse
)
