/*
 * Adds one nesting level, holding a non-null LocationsResponse around the location list.
 */
package com.elvivik.gram.api.redsky.response.nearby

data class LocationsWrapperResponse(val Locations: LocationsResponse)
