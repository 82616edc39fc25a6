/*
 * Keeps the geofence setup state in SharedPreferences: the umbrella centre, the umbrella radius, a
 * configured version and a store ID. Coordinates are saved as the raw bits of each Double in a
 * Long, because SharedPreferences has no Double type. Every write uses apply(), so it returns
 * before the data reaches disk.
 */
package com.elvivik.android.locus.data.geofence

import android.content.SharedPreferences

class GeofencePreferences(
    private val preferences: SharedPreferences
) : GeofenceStore {

    override fun setUmbrellaLocation(latitude: Double, longitude: Double) =
        preferences.edit()
            .putLong(UMBRELLA_LAT, latitude.toBits())
            .putLong(UMBRELLA_LON, longitude.toBits())
            .apply()

    override fun getUmbrellaLocation(): Pair<Double, Double>? {
        // Returns null unless both halves of the centre were saved, so a centre is never
        // half-read.
        if (!(preferences.contains(UMBRELLA_LAT) && preferences.contains(UMBRELLA_LON))) return null

        val lat = preferences.getLong(UMBRELLA_LAT, Long.MIN_VALUE)
        val lon = preferences.getLong(UMBRELLA_LON, Long.MIN_VALUE)

        // Long.MIN_VALUE doubles as the missing marker; it is also the bit pattern of -0.0, so a
        // saved -0.0 reads back as null.
        return if ((lat != Long.MIN_VALUE) && (lon != Long.MIN_VALUE)) (Double.fromBits(lat) to Double.fromBits(lon)) else null
    }

    override var configuredVersion: Int
        get() = preferences.getInt(GEO_VERSION, 0)
        set(value) = preferences.edit().putInt(GEO_VERSION, value).apply()

    override var umbrellaRadius: Int
        get() = preferences.getInt(GEO_UMBRELLA_RADIUS, 80)
        set(value) = preferences.edit().putInt(GEO_UMBRELLA_RADIUS, value).apply()

    override var storeId: String?
        get() = preferences.getString(GEO_STORE_ID, null)
        set(value) = preferences.edit().putString(GEO_STORE_ID, value).apply()

    companion object {
        private const val UMBRELLA_LAT = "umbrella_latitude"
        private const val UMBRELLA_LON = "umbrella_longitude"
        private const val GEO_VERSION = "geofence_configured_version"
        private const val GEO_UMBRELLA_RADIUS = "umbrella_radius"
        private const val GEO_STORE_ID = "store_id"
    }
}
