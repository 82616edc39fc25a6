/*
 * Supplies the region for a coordinate, or completes empty when none results.
 */
package com.elvivik.android.locus.data.geofence

import com.elvivik.android.locus.data.GeofenceRegion
import io.reactivex.Maybe

interface GeofenceRegionSource {
    fun findRegions(latitude: Double, longitude: Double): Maybe<GeofenceRegion>
}
