/*
 * Latitude and longitude pair giving a store's geographic position.
 */
package com.elvivik.gram.api.redsky.response.stores

data class LocationResponse(
        val latitude: Double,
        val longitude: Double
)
