/*
 * One store: its id, display name, coordinates and postal address.
 */
package com.elvivik.gram.api.redsky.response.stores

data class StoreInfoResponse(
        val id: String,
        val shortDisplayName: String,
        val geoLocation: LocationResponse,
        val address: AddressResponse
)
