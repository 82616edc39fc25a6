/*
 * Wraps the LocationResponse list, which itself may be null, so readers must check.
 */
package com.elvivik.gram.api.redsky.response.nearby

data class LocationsResponse(val Location: List<LocationResponse>?)
