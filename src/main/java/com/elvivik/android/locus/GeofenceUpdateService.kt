/*
 * Runs as a job that fetches the stores around a given coordinate, registers geofences for them
 * and records the search centre, radius and outcome in LocusManager's storage. createJobInfo packs
 * a Location's latitude and longitude into the job extras, and onStartJob reads them back.
 * onStartJob then runs the region lookup on a new thread and hands the result to onStoresLoaded,
 * which calls jobFinished once the registrar reports back. Returning true from onStartJob marks
 * the work as continuing asynchronously, and onStopJob drops the pending subscription and asks for
 * a reschedule.
 */
package com.elvivik.android.locus

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.location.Location
import androidx.core.os.persistableBundleOf
import com.google.android.gms.location.GeofencingClient
import com.elvivik.android.locus.data.GeofenceRegion
import com.elvivik.android.locus.data.geofence.GeofenceManager
import com.elvivik.android.locus.data.geofence.GeofenceRegistrar

/**
 * A service that runs as a job and refreshes the list of geofences we manage
 */
class GeofenceUpdateService : JobService() {

    /**
     * Holds the in-flight lookup subscription so that onStopJob can cancel it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    lateinit var geofenceInteractor: GeofenceRegistrar

    override fun onCreate() {
        super.onCreate()
        // The registrar is created here rather than as a field initialiser, because the service is
        // attached to its Context only by the time onCreate runs.
        geofenceInteractor = GeofenceManager(this, GeofencingClient(this))
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        timber.log.Timber.d("Updating geofences")
        val latitude = params?.extras?.getDouble("latitude")
        val longitude = params?.extras?.getDouble("longitude")

        if (latitude == null) {
            throw IllegalArgumentException("Requires a latitude extra.")
        }
        if (longitude == null) {
            throw IllegalArgumentException("Requires a longitude extra.")
        }

        timber.log.Timber.d("searching for stores at $latitude,$longitude")
        val subDisposable = LocusManager.storeLocationInteractor
            .findRegions(latitude, longitude)
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe({
                onStoresLoaded(it, latitude, longitude, params)
            }, {
                timber.log.Timber.i(it, "Failed to load stores")
                // A failed lookup ends the job and requests a reschedule, so the scheduler retries
                // it later.
                jobFinished(params, true)
            })
        disposables.add(subDisposable)

        // Returning true keeps the job alive until jobFinished is called from the error callback
        // or from onStoresLoaded.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        disposables.clear()
        // Returning true asks the scheduler to reschedule the stopped job.
        return true
    }

    private fun onStoresLoaded(
        region: GeofenceRegion,
        latitude: Double,
        longitude: Double,
        params: JobParameters?
    ) {
        val distance = region.radius
        val stores = region.stores
        timber.log.Timber.d("found ${stores.size} stores nearby in $distance miles")
        // The umbrella centre and radius are saved whether or not registration succeeded;
        // jobFinished requests a reschedule only on failure.
        geofenceInteractor.addGeofences(latitude, longitude, distance, stores) { success: Boolean ->
            LocusManager.locusStorage.setUmbrellaLocation(latitude, longitude)
            LocusManager.locusStorage.umbrellaRadius = distance
            jobFinished(params, !success)
            // 2 marks the geofences as configured, 0 requests a new setup
            LocusManager.locusStorage.configuredVersion = if (success) 2 else 0
        }
    }

    companion object {
        fun createJobInfo(context: Context, location: Location): JobInfo {
            val extras = persistableBundleOf(
                "latitude" to location.latitude,
                "longitude" to location.longitude)
            val componentName = ComponentName(context, GeofenceUpdateService::class.java)
            // The job id is fixed at 1, so scheduling again replaces any pending job for this
            // service instead of queueing a second one.
            return JobInfo.Builder(1, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build()
        }
    }
}
