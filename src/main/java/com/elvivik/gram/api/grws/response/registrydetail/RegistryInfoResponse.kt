/*
 * Holds registry settings: alternate_registry_id and visibility_settings are required, while the
 * message, occasion fields and custom_url may be null.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class RegistryInfoResponse(
    val alternate_registry_id: String,
    val visibility_settings: String,
    val registry_message: String?,
    val registry_occasion_code: String?,
    val occasion_other_name: String?,
    val custom_url: String?
)
