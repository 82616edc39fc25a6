/*
 * Reads and writes the saved umbrella centre, radius, configured version and store ID.
 */
package com.elvivik.android.locus.data.geofence

interface GeofenceStore {
    fun setUmbrellaLocation(latitude: Double, longitude: Double)
    fun getUmbrellaLocation(): Pair<Double, Double>?

    var configuredVersion: Int
    var umbrellaRadius: Int
    var storeId: String?
}
