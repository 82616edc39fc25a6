/*
 * Nested immutable data classes model one registry edit: the outer request wraps a single
 * EditRegistryData holding profile, status and type strings, with optional registry, event and
 * recipient sections that default to null.
 */
package com.elvivik.gram.api.grws.request

data class EditRegistryRequest(val registries: EditRegistryData) {
    data class EditRegistryData(
        val profile_id: String,
        val status: String,
        val registry_type: String,
        val registry_status: String? = null,
        val registry_information: RegistryInformation? = null,
        val event_information: EventInformation? = null,
        val recipient_information_list: List<Registrant>? = null
    )

    data class RegistryInformation(
        val visibility_settings: String? = null,
        val occasion_other_name: String? = null,
        val registry_occasion_code: String? = null
    )

    /**
     * All four event fields are required once this section is given.
     */
    data class EventInformation(
        val event_date: String,
        val event_city: String,
        val state: String,
        val country: String
    )

    /**
     * Only shipping_address and school_name may be omitted here.
     */
    data class Registrant(
        val role: String,
        val first_name: String,
        val last_name: String,
        val shipping_address: Address? = null,
        val recipient_type: String,
        val school_name: String? = null
    )

    /**
     * zip_code2 is nullable but has no default, so every constructor call must pass it, even as
     * null.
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
