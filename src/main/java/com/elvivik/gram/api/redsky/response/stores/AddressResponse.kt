/*
 * Postal address of a store; county is the only field that may be null.
 */
package com.elvivik.gram.api.redsky.response.stores

data class AddressResponse(
        val addressLines: List<String>,
        val city: String,
        val county: String?,
        val stateOrProvince: String,
        val postalCode: String,
        val formattedAddress: String
)
