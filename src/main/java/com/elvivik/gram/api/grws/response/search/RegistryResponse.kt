/*
 * Carries one registry from a search result, with its recipients and location codes paired with
 * their descriptions.
 */
package com.elvivik.gram.api.grws.response.search

/**
 * Only event_date, location_city_desc and occasion_type may be null; every other field, including
 * the recipient list, is non-null.
 */
data class RegistryResponse(
    val registry_id: String,
    val registry_title: String,
    val registry_display_title: String,
    val registry_status: String,
    val event_type: String,
    val event_date: String?,
    val recipient: List<RecipientResponse>,
    val location_country: String,
    val location_country_desc: String,
    val location_state:String,
    val location_state_desc: String,
    val location_city: String,
    val location_city_desc: String?,
    val occasion_type: String?
)
