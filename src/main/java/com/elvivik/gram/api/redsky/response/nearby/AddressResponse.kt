/*
 * Holds one place's coordinates and address parts, nested inside LocationResponse; every field is
 * non-null.
 */
package com.elvivik.gram.api.redsky.response.nearby

data class AddressResponse(
    val Latitude: Double,
    val Longitude: Double,
    val AddressLine1: String,
    val City: String,
    val County: String,
    val Subdivision: String,
    val PostalCode: String,
    val FormattedAddress: String
)
