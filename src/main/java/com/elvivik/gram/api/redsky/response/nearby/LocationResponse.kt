/*
 * Pairs an ID and name with exactly one non-null AddressResponse.
 */
package com.elvivik.gram.api.redsky.response.nearby

data class LocationResponse(
    val ID: String,
    val Name: String,
    val Address: AddressResponse
)
