/*
 * Receives geofence transition broadcasts and handles them on a worker thread. Each triggering
 * geofence either changes the in-store status through LocusManager or, for the geofence with id
 * "_umbrella", schedules a geofence refresh job. onReceive stores the Context and a PendingResult
 * from goAsync in fields that the helpers and the thread read, so both are set before the thread
 * starts. The pending result is finished only after every geofence has been handled.
 */
package com.elvivik.android.locus

import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.elvivik.android.locus.data.db.entity.toStoreInfo
import kotlin.concurrent.thread

/**
 * A broadcast receiver that retrieves geofence events from the results intent and takes some action
 * based on the type of event that occurred.
 */
class GeofenceTriggeredReceiver : BroadcastReceiver() {
    private var pendingResult: PendingResult? = null
    private lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, so the database lookup on the
        // worker thread can complete before finish() below releases it.
        pendingResult = goAsync()
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        // An error is only logged and processing continues; if the event carries no triggering
        // geofences, the forEach below is skipped.
        if (geofencingEvent.hasError()) {
            timber.log.Timber.w("Geofence error ${geofencingEvent.errorCode}")
        }

        // Saved for scheduleGeofenceUpdate, which runs on the worker thread and takes no Context
        // parameter.
        this.context = context

        thread {
            val geofences = geofencingEvent.triggeringGeofences

            geofences?.forEach { geofence: Geofence ->
                val id = geofence.requestId

                // Any request id other than "_umbrella" is treated as a store id and looked up
                // directly in the store table.
                if (id != "_umbrella") {
                    handleGeofenceTransition(geofencingEvent, id)
                } else {
                    scheduleGeofenceUpdate(geofencingEvent)
                }
            }

            pendingResult?.finish()
            pendingResult = null
        }
    }

    private fun scheduleGeofenceUpdate(geofencingEvent: GeofencingEvent) {
        // Only leaving the umbrella region schedules a refresh, centred on the location that
        // triggered the exit; entering it does nothing.
        if (geofencingEvent.geofenceTransition.equals(Geofence.GEOFENCE_TRANSITION_EXIT)) {
            val jobInfo = GeofenceUpdateService.createJobInfo(context, geofencingEvent.triggeringLocation)
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(jobInfo)
        }
    }

    private fun handleGeofenceTransition(geofencingEvent: GeofencingEvent, id: String) {
        when (geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                // This is a blocking database lookup, which is why the loop runs off the main
                // thread; an unknown id yields null and so reports out of store.
                val store = LocusManager.locusDatabase.storeDao.findStoreById(id)

                val storeInfo = store?.toStoreInfo()

                LocusManager.setCurrentStore(storeInfo)
            }
            // Leaving any store geofence clears the current store, whichever store was current.
            Geofence.GEOFENCE_TRANSITION_EXIT -> LocusManager.setCurrentStore(null)
        }
    }
}
