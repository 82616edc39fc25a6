package com.elvivik.android.locus

import android.Manifest
import android.annotation.SuppressLint
import android.app.job.JobScheduler
import android.arch.persistence.room.Room
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import com.elvivik.android.locus.InStoreStatus.InStore
import com.elvivik.android.locus.InStoreStatus.OutOfStore
import com.elvivik.android.locus.data.db.LocusDatabase
import com.elvivik.android.locus.data.db.entity.toStoreInfo
import com.elvivik.android.locus.data.geofence.GeofencePreferences
import com.elvivik.android.locus.data.geofence.GeofenceRegionRepository
import com.elvivik.android.locus.data.geofence.GeofenceRegionSource
import com.elvivik.android.locus.data.geofence.GeofenceStore
import com.elvivik.gram.service.ProductRepository
import com.elvivik.gram.model.location.StoreInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.concurrent.thread

/**
 * The main interface into the application for clients using the library.
 */
@SuppressLint("StaticFieldLeak")
object LocusManager {
    lateinit var locusDatabase: LocusDatabase
    lateinit var locusStorage: GeofenceStore
    lateinit var storeLocationInteractor: GeofenceRegionSource
    /**
     * Replays the latest status to each new subscriber; nothing is emitted until a status is set
     * or restored.
     */
    private val inStoreStatusSubject: BehaviorSubject<InStoreStatus> = BehaviorSubject.create()
    private lateinit var storeLocationManager: ProductRepository
    private lateinit var applicationContext: Context
    private lateinit var locusPreferences: SharedPreferences

    /**
     * Initializes the Locus library. Must be called once in either your application class onCreate or
     * an entry point activity class before anyone calls any other method in this class.
     *
     * @param context the application context that you'd like to keep in scope for long-lived items
     * such as broadcast receivers, shared preferences, and databases.
     * @param storeLocationManager the manager used to look up store locations
     */
    fun initialize(context: Context, storeLocationManager: ProductRepository) {
        this.storeLocationManager = storeLocationManager
        applicationContext = context.applicationContext
        locusDatabase = Room.databaseBuilder(context, LocusDatabase::class.java, "stores-db").build()
        locusPreferences = context.getSharedPreferences("locus", Context.MODE_PRIVATE)
        locusStorage = GeofencePreferences(locusPreferences)
        storeLocationInteractor = GeofenceRegionRepository(storeLocationManager, locusDatabase.storeDao)

        // If location permission was revoked since setup, the saved store is cleared and version 0
        // forces setup once permission returns.
        if (locusStorage.configuredVersion > 0 && !hasLocationPermission()) {
            locusStorage.storeId = null
            locusStorage.configuredVersion = 0
        }

        // Must run after locusStorage is assigned, since it reads the saved store id.
        restoreCurrentStore()
    }

    /**
     * Returns true if the stored configuration version requires the library to set up its geofences.
     * Useful for schedulings jobs and deciding if a location change means you need to try setting up
     * geofences.
     */
    fun needsGeofenceSetup() = locusStorage.configuredVersion < 2

    /**
     * Returns an observable that will emit a new InStoreStatus event every time the store state
     * changes.
     */
    fun getInStoreStatus(): Observable<InStoreStatus> = inStoreStatusSubject

    /**
     * An optional call that will schedule a geofence update job when geofence setup is needed.
     * @param location the last location of the user
     */
    fun scheduleGeofenceUpdate(location: Location) {
        // A configured version below 2 means geofences are not in place: 0 follows a failed setup
        // or missing permission.
        if (needsGeofenceSetup()) {
            val jobScheduler = applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val jobInfo = GeofenceUpdateService.createJobInfo(applicationContext, location)
            jobScheduler.schedule(jobInfo)
        } else {
            timber.log.Timber.d("GeoFence configuration not required!")
        }
    }

    /**
     * Sets the current store.
     */
    fun setCurrentStore(store: StoreInfo?) {
        // A null store clears the saved id and emits OutOfStore.
        val storeId = store?.storeId?.rawStoreId
        locusStorage.storeId = storeId
        if (store == null) {
            inStoreStatusSubject.onNext(OutOfStore)
        } else {
            inStoreStatusSubject.onNext(InStore(store))
        }
    }

    private fun restoreCurrentStore() {
        val currentStoreId = locusStorage.storeId
        if (currentStoreId != null) {
            // Room rejects queries on the main thread, so the saved id is looked up in the
            // background; if no row matches, no status is emitted.
            thread {
                val store = locusDatabase.storeDao.findStoreById(currentStoreId)

                if (store != null) {
                    val storeInfo = store.toStoreInfo()
                    inStoreStatusSubject.onNext(InStore(storeInfo))
                }
            }
        } else {
            // With no saved store, out-of-store is emitted right away.
            inStoreStatusSubject.onNext(OutOfStore)
        }
    }

    /**
     * Only fine location counts; applicationContext must be set by initialize before this is
     * called.
     */
    fun hasLocationPermission(): Boolean {
        return android.support.v4.content.ContextCompat.checkSelfPermission(applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
