/*
 * Replaces the registered geofences with ones for the given location, radius and stores, then
 * reports success.
 */
package com.elvivik.android.locus.data.geofence

import com.elvivik.gram.model.location.StoreInfo

interface GeofenceRegistrar {
    fun addGeofences(
        latitude: Double,
        longitude: Double,
        radius: Int,
        stores: List<StoreInfo>,
        completeCallback: (success: Boolean) -> Unit
    )
}
