/*
 * Immutable data classes describing a registry-creation request: the outer wrapper holds one
 * CreateRegistryData, which nests registry details, event details, a list of registrants and
 * extension flags. A registrant can optionally carry an Address and invite details. There is no
 * logic beyond data-class defaults.
 */
package com.elvivik.gram.api.grws.request

data class CreateRegistryRequest(
    val registries: CreateRegistryData
) {
    /**
     * If registry_extension_information is omitted, a new RegistryExtensionInformation is used,
     * giving gift_cards "YES" and thank_you "NO".
     */
    data class CreateRegistryData(
        val profile_id: String,
        val email_address: String,
        val registry_type: String,
        val registry_information: RegistryInformation,
        val event_information: EventInformation,
        val recipient_information_list: List<Registrant>,
        val registry_extension_information: RegistryExtensionInformation = RegistryExtensionInformation()
    )

    data class RegistryInformation(
        val registry_title: String,
        val visibility_settings: String,
        val registry_occasion_code: String? = null,
        val occasion_other_name: String? = null
    )

    data class RegistryExtensionInformation(
        val gift_cards: String = "YES",
        val thank_you: String = "NO"
    )

    data class EventInformation(
        val event_date: String,
        val event_city: String,
        val state: String?,
        val country: String
    )

    /**
     * Only role, names and recipient_type are required; phone, address, school and invite details
     * default to null.
     */
    data class Registrant(
        val role: String,
        val first_name: String,
        val last_name: String,
        val phone_number: String? = null,
        val shipping_address: Address? = null,
        val recipient_type: String,
        val school_name: String? = null,
        val other_registrant_invite_details: RegistrantInviteDetails? = null
    )

    data class RegistrantInviteDetails(
        val invite_email_address: String
    )

    /**
     * zip_code2 is nullable but has no default, so callers must pass it, even as null.
     */
    data class Address(
        val first_name: String,
        val last_name: String,
        val address_line1: String,
        val address_line2: String? = null,
        val city: String,
        val state: String,
        val country: String,
        val zip_code: String,
        val zip_code2: String?
    )
}
