/*
 * A process-wide registry that turns loaded configurations into EventManager instances keyed by
 * config id. initialize must run first. It opens the shared event database, starts lifecycle
 * tracking, creates the session id and builds one manager per config, giving each a guest or
 * device enricher as its client interceptor. getEventManager then looks up a manager and binds the
 * caller's root class to that shared instance.
 */
package com.elvivik.firefly.sdk

import android.arch.lifecycle.ProcessLifecycleOwner
import android.arch.persistence.room.Room
import elvoro.httpclient.logging.Logger
import elvoro.httpclient.queue.persistence.FireflyDatabase
import com.elvivik.firefly.sdk.analytics.BasePayloadEnricher
import com.elvivik.firefly.sdk.analytics.DeviceEnricher
import com.elvivik.firefly.sdk.analytics.GuestEnricher
import com.elvivik.firefly.sdk.utility.DeviceInfo
import com.elvivik.firefly.sdk.utility.FireflyPreferences
import com.elvivik.firefly.sdk.utility.ConfigLoader
import com.elvivik.firefly.sdk.utility.InfoFormatter
import com.elvivik.firefly.sdk.utility.LifecycleListener
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol
import kotlin.reflect.KClass

object FireflyManager {

    /**
     * Calling initialize again replaces managers whose ids repeat and keeps all the others.
     */
    private val eventManagers: HashMap<String, EventManager> = hashMapOf()
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var sessionId: String
    private val defaultSessionId: String = InfoFormatter.getUtilitiesId()

    fun getEventManagers(): HashMap<String, EventManager> = eventManagers

    @Synchronized
    fun initialize(requiredAnalyticsProtocol: RequiredAnalyticsProtocol, preferences: FireflyPreferences = FireflyPreferences.getInstance(requiredAnalyticsProtocol.context)) {
        // Every manager shares this one database; fallbackToDestructiveMigration drops stored
        // events when the schema version changes without a migration.
        val db: FireflyDatabase = Room.databaseBuilder(requiredAnalyticsProtocol.context, FireflyDatabase::class.java, "firefly-events").fallbackToDestructiveMigration().build()
        val configs = ConfigLoader.loadConfigs(requiredAnalyticsProtocol.context)
        val appListener = LifecycleListener(preferences, requiredAnalyticsProtocol.context)
        val lifecycle = ProcessLifecycleOwner.get()
        lifecycle.lifecycle.addObserver(appListener)
        sessionId = InfoFormatter.generateSessionId(preferences)
        DeviceInfo.refreshAdvertisementId(requiredAnalyticsProtocol.context, preferences)
        // A null config list leaves the registry empty. Enrichers receive defaultSessionId, which
        // is fixed when this object loads, and not the sessionId generated above.
        configs?.forEach { config ->
            val payloadEnricher: BasePayloadEnricher = if (config.isGuestFacing) {
                GuestEnricher(analyticsProtocol = requiredAnalyticsProtocol, sessionId = defaultSessionId, preferences = preferences)
            } else {
                DeviceEnricher(analyticsProtocol = requiredAnalyticsProtocol, sessionId = defaultSessionId, preferences = preferences)
            }
            eventManagers[config.id] = EventManager(config.schemaId, config.apiKey, config.contentType, payloadEnricher, config.minBatchSize, config.maxBatchSize, config.maxEventsToStore, config.url, db, requiredAnalyticsProtocol.context)
        }
        Logger.setLogger(Logger.AndroidLogger("Firefly"))
    }

    /**
     * Not synchronized with initialize. The root class is set on the shared manager, so the most
     * recent caller's class applies to every user of that id.
     */
    fun getEventManager(id: String, rootNodeClass: KClass<*>): EventManager? {
        var eventManager = if (eventManagers.containsKey(id)) {
            eventManagers[id]?.apply { setRootNodeClass(rootNodeClass) }
        } else {
            Logger.logMessage("Could not find firefly event manager, please check firefly configuration file")
            null
        }
        return eventManager
    }

}
