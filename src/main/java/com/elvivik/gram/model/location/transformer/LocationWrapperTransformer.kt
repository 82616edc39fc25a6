/*
 * Turns a nearby-locations response into a list of StoreInfo, converting each location with
 * StoreInfoTransformer.
 */
package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.nearby.LocationsWrapperResponse
import com.elvivik.gram.model.location.StoreInfo

object LocationWrapperTransformer {

    fun transform(from: LocationsWrapperResponse): List<StoreInfo> {
        val locations = mutableListOf<StoreInfo>()
        // When Location is null, nothing is added and an empty list is returned.
        from.Locations.Location?.forEach { locations.add(StoreInfoTransformer.transform(it)) }

        return locations
    }
}
