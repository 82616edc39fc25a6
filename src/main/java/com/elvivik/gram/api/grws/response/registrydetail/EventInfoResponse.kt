/*
 * Describes a registry's event by date, city, state and country, with each kept as a required
 * string.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class EventInfoResponse(
    val event_date: String,
    val event_city: String,
    val state: String,
    val country: String
)
