/*
 * Holds exactly one RegistryDetailResponse under the registries property.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class RegistryDetailResponseWrapper(
    val registries: RegistryDetailResponse
)
