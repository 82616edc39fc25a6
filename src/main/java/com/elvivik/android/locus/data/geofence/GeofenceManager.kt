/*
 * Registers geofences with the Play services geofencing client: one small circle per store plus
 * one large umbrella circle, all reporting to GeofenceTriggeredReceiver through one shared
 * broadcast PendingIntent. addGeofences first removes every geofence tied to that PendingIntent
 * and only on success builds and adds the new set, so each call replaces the previous set. The
 * caller learns the outcome through the callback: false if either the removal or the addition
 * fails, true only after both succeed.
 */
package com.elvivik.android.locus.data.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.elvivik.android.locus.GeofenceTriggeredReceiver
import com.elvivik.gram.model.location.StoreInfo
import timber.log.Timber

class GeofenceManager(
    private val context: Context,
    private val geofencingClient: GeofencingClient
) : GeofenceRegistrar {
    /**
     * A geofence which is configured for the given store.
     */
    private fun buildStoreGeofence(storeInfo: StoreInfo): Geofence =
        Geofence.Builder()
            .run {
                // The store's raw ID becomes the request ID, which keeps store geofences distinct
                // from the fixed umbrella ID.
                setRequestId(storeInfo.storeId.rawStoreId)
                // Every store gets the same fixed 150 meter circle, regardless of the region's
                // radius.
                setCircularRegion(storeInfo.address.latitude, storeInfo.address.longitude, STORE_GEOFENCE_RADIUS)
                setExpirationDuration(GEOFENCE_EXPIRATION)
                setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                build()
            }

    /**
     * A much larger geofence which encompasses all the stores in the region.
     */
    private fun buildUmbrellaGeofence(lat: Double, lon: Double, radius: Int): Geofence =
        Geofence.Builder()
            .run {
                setRequestId(UMBRELLA_ID)
                // The radius arrives in miles and the API expects meters, so the default 80 miles
                // becomes 128747.52 meters.
                setCircularRegion(lat, lon, radius * METERS_PER_MILE)
                setExpirationDuration(GEOFENCE_EXPIRATION)
                // Only notify on exit
                setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                build()
            }

    /**
     * Same context, request code 0 and receiver intent on every call, so the removal in
     * addGeofences targets geofences added by earlier calls.
     */
    private fun buildPendingIntent(): PendingIntent =
        PendingIntent.getBroadcast(context, 0, Intent(context, GeofenceTriggeredReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)

    /**
     * Lint is silenced here, so the caller must already hold the location permission that the
     * client's addGeofences needs.
     */
    @SuppressLint("MissingPermission")
    private fun registerGeofences(
        latitude: Double,
        longitude: Double,
        radius: Int,
        stores: List<StoreInfo>,
        completeCallback: (success: Boolean) -> Unit
    ) {
        // The umbrella is appended after the stores, so the request holds stores.size + 1
        // geofences.
        val geofences = stores.map { buildStoreGeofence(it) } + buildUmbrellaGeofence(latitude, longitude, radius)

        // With INITIAL_TRIGGER_ENTER, store circles the device is already inside fire an enter
        // event right away; the umbrella watches exit only, so it gets no such event.
        val intent = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences)
            .build()

        geofencingClient.addGeofences(intent, buildPendingIntent())
            .addOnSuccessListener {
                Timber.d("Added geofences")
                completeCallback(true)
            }
            .addOnFailureListener { _ ->
                Timber.d("Failed to add geofences")
                completeCallback(false)
            }
    }

    /**
     * Registration is nested in the removal's success listener, so the new set is never added
     * while the old one may still be present.
     */
    override fun addGeofences(
        latitude: Double,
        longitude: Double,
        radius: Int,
        stores: List<StoreInfo>,
        completeCallback: (success: Boolean) -> Unit
    ) {
        // Drop the previously registered geofences before registering the new set
        geofencingClient.removeGeofences(buildPendingIntent())
            .addOnSuccessListener { registerGeofences(latitude, longitude, radius, stores, completeCallback) }
            .addOnFailureListener { completeCallback(false) }
    }

    companion object {
        const val STORE_GEOFENCE_RADIUS = 150f
        const val GEOFENCE_EXPIRATION = Geofence.NEVER_EXPIRE
        const val METERS_PER_MILE = 1609.344f

        const val UMBRELLA_ID = "_umbrella"
    }
}
