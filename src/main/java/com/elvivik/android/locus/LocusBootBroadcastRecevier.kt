/*
 * Re-registers geofences after a device boot for every store saved in the local database, using
 * the umbrella centre and radius last saved in LocusManager's storage. onReceive acts only on the
 * boot-completed action when fine location permission is granted. It then builds the registrar,
 * takes a PendingResult from goAsync and starts a database query on the RxJava io scheduler.
 * Results go to registerGeofences and errors go to logRecreateError, and doFinally finishes the
 * pending result in both cases.
 */
package com.elvivik.android.locus

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.android.gms.location.GeofencingClient
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity
import com.elvivik.android.locus.data.db.entity.toStoreInfo
import com.elvivik.android.locus.data.geofence.GeofenceManager
import com.elvivik.android.locus.data.geofence.GeofenceRegistrar

class LocusBootBroadcastRecevier : BroadcastReceiver() {
    private lateinit var geofenceInteractor: GeofenceRegistrar
    private var pendingResult: PendingResult? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Registered geofences do not survive a reboot, so they are rebuilt here.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && hasLocationPermission(context)) {
            geofenceInteractor = GeofenceManager(context, GeofencingClient(context))
            pendingResult = goAsync()
            recreateGeofences()
        }
    }

    private fun hasLocationPermission(context: Context): Boolean {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun recreateGeofences() {
        timber.log.Timber.d("Recreating geofences")

        LocusManager.locusDatabase.storeDao
            .getAllStores()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doFinally {
                pendingResult?.finish()
                pendingResult = null
            }
            .subscribe(::registerGeofences, ::logRecreateError)
    }

    private fun registerGeofences(stores: List<StoreInfoEntity>) {
        val storeList = stores.map { store -> store.toStoreInfo() }
        val location = LocusManager.locusStorage.getUmbrellaLocation()

        // Without a saved umbrella location, nothing is registered and nothing is logged.
        if (location != null) {
            val radius = LocusManager.locusStorage.umbrellaRadius
            geofenceInteractor.addGeofences(location.first, location.second, radius, storeList, ::logRecreateResult)
        }
    }

    /**
     * Only a false result is logged; success stays silent.
     */
    private fun logRecreateResult(isSuccess: Boolean) {
        if (!isSuccess) {
            timber.log.Timber.w("Failed to recreate geofences")
        }
    }

    private fun logRecreateError(error: Throwable) {
        timber.log.Timber.w(error, "Failed to recreate geofences")
    }
}
