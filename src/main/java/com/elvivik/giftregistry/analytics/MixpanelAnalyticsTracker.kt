/*
 * Forwards analytics to a MixpanelAPI instance. Events go out through trackMap, counters and dates
 * go to the people profile, and super properties go through registerSuperPropertiesMap. On
 * construction it registers default super properties and subscribes to Locus in-store status, so
 * every status change rewrites the store-proximity super property. Three event types are filtered
 * out in handle, and that filter also applies to the events that trackAppOpen and trackItemSignal
 * build and route through handle.
 */
package com.elvivik.giftregistry.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.elvivik.android.locus.InStoreStatus
import com.elvivik.android.locus.LocusManager
import com.elvivik.giftregistry.analytics.events.AddItemSignalEvent
import com.elvivik.giftregistry.analytics.events.AppOpenEvent
import com.elvivik.giftregistry.analytics.events.ItemSignalIncrementEvent
import com.elvivik.giftregistry.analytics.events.LoginAttemptsEvent
import com.elvivik.giftregistry.analytics.events.LoginRequestInitiatedEvent
import com.elvivik.giftregistry.analytics.events.NumberPropertyProvider
import com.elvivik.giftregistry.analytics.events.RemoveItemSignalEvent
import com.elvivik.giftregistry.analytics.events.SaveEditItemChangesEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.ProductDetailScreenLoadEvent
import com.elvivik.giftregistry.analytics.properties.DateProperty
import com.elvivik.giftregistry.analytics.properties.ItemNoteProperty
import com.elvivik.giftregistry.analytics.properties.ItemSignalCountEvent
import com.elvivik.giftregistry.analytics.properties.SignalTypeProperty
import com.elvivik.giftregistry.analytics.properties.StoreGeofenceProperty
import com.elvivik.giftregistry.data.store.StoreProximity
import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.edit_item.EditItemMode
import com.elvivik.giftregistry.ui.edit_item.ItemChangeType
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

class MixpanelAnalyticsTracker(private val mixpanel: MixpanelAPI): AnalyticsTracker {

    init {
        // Three default keys are registered. "Event Date" and "Ownership" start as empty strings,
        // and any later registration using the same key replaces them.
        mixpanel.registerSuperPropertiesMap(mapOf("App Name" to "Registry Android", "Event Date" to "", "Ownership" to ""))
        val inStoreStatus = LocusManager.getInStoreStatus()
        // Every status the stream emits goes to onLocusStoreStatus for as long as the subscription
        // lives.
        inStoreStatus.subscribe(this::onLocusStoreStatus)
    }

    override fun trackAppOpen() {
        // Each call adds 1.0 to the profile counter.
        mixpanel.people.increment("Number of App Opens", 1.0)

        // ZonedDateTime.now() uses the device's default zone, and ISO_LOCAL_DATE keeps only
        // year-month-day, with no time or offset.
        val utcDateOnly = DateTimeFormatter.ISO_LOCAL_DATE.format(ZonedDateTime.now())
        mixpanel.people.set("Date of Last App Open", utcDateOnly)
        // The profile updates above happen even though the event itself still passes through the
        // exclusion check in handle.
        handle(AppOpenEvent())
    }

    override fun handle(event: EventData) {
        // Excluded events are dropped silently. Everything else is sent with its name and
        // attribute map as returned.
        if (!isExcludedEvent(event)) {
            mixpanel.trackMap(event.getName(), event.getAttributes())
        }
    }

    override fun setGuestProfile(gamGuest: GuestProfile?) {
        if (gamGuest != null) {
            // A non-null profile registers its memberId under Guest ID. A null profile instead
            // unregisters the Guest ID super property.
            registerSuperProperties(mapOf("Guest ID" to gamGuest.memberId))
        } else {
            mixpanel.unregisterSuperProperty("Guest ID")
        }
    }

    override fun reset() {
        mixpanel.reset()
    }

    override fun registerSuperProperties(superProperties: Map<String, Any>) {
        mixpanel.registerSuperPropertiesMap(superProperties)
    }

    override fun updateSuperProperties(superPropertiesToUpdate: List<EventProperty>) {
        // Converts the list into a name-to-value map. If two properties share a name, toMap keeps
        // the later one.
        mixpanel.registerSuperPropertiesMap(superPropertiesToUpdate.map { it.name to it.value }.toMap())
    }

    override fun trackIncrement(incrementEvent: NumberPropertyProvider) {
        // Passes the provider's property map straight to the people increment call.
        mixpanel.people.increment(incrementEvent.getProperties())
    }

    override fun trackItemSignal(
        type: EditItemMode,
        registryItem: RegistryItem,
        registryDetail: RegistryDetail,
        itemSignal: ItemChangeType,
        note: String,
        nudged: Boolean,
    ) {
        // Both branches add one to the item-signal counter. Only the add event carries the note;
        // the remove event omits it.
        when (type) {
            EditItemMode.ADD_ITEM -> {
                handle(
                    AddItemSignalEvent(
                        SignalTypeProperty(itemSignal),
                    ItemNoteProperty(note), registryItem, nudged
                    )
                )
                trackIncrement(ItemSignalIncrementEvent(ItemSignalCountEvent(1.0)))
            }

            EditItemMode.REMOVE_ITEM -> {
                handle(RemoveItemSignalEvent(
                        SignalTypeProperty(itemSignal),
                        registryItem,
                        nudged
                ))
                trackIncrement(ItemSignalIncrementEvent(ItemSignalCountEvent(1.0)))
            }
        }
    }

    override fun setSuperProperty(property: EventProperty) {
        // Despite the method name, this writes to the people profile with setOnce, so an existing
        // value for the name is kept. It does not register a super property.
        mixpanel.people.setOnce(property.name, property.value)
    }

    override fun trackLoginAttempt() {
        handle(LoginRequestInitiatedEvent())
        trackIncrement(LoginAttemptsEvent())
        // Both keys take value from the same DateProperty instance. The First key goes through setOnce
        // and the Last key through set, the same split used in trackSuccessfulLogin.
        DateProperty().apply {
            mixpanel.people.setOnce("First Login Attempt Date", value)
            mixpanel.people.set("Last Login Attempt Date", value)
        }
    }

    override fun trackSuccessfulLogin() {
        // Uses the same setOnce/set split as trackLoginAttempt, but it has no event or counter.
        DateProperty().apply {
            mixpanel.people.setOnce("First Successful Login Date", value)
            mixpanel.people.set("Last Successful Login Attempt Date", value)
        }
    }

    private fun onLocusStoreStatus(inStoreStatus: InStoreStatus) {
        // While geofence setup is still needed, proximity is reported as UNAVAILABLE whatever
        // status arrived.
        if (LocusManager.needsGeofenceSetup()) {
            updateSuperProperties(listOf(StoreGeofenceProperty(StoreProximity.UNAVAILABLE)))
            return
        }

        when (inStoreStatus) {
            is InStoreStatus.InStore -> updateSuperProperties(listOf(StoreGeofenceProperty(StoreProximity.INSIDE)))
            // Out of store maps to OUTSIDE only when location permission is granted; without it,
            // the result is UNAVAILABLE.
            InStoreStatus.OutOfStore -> {
                if (LocusManager.hasLocationPermission()) {
                    updateSuperProperties(listOf(StoreGeofenceProperty(StoreProximity.OUTSIDE)))
                } else {
                    updateSuperProperties(listOf(StoreGeofenceProperty(StoreProximity.UNAVAILABLE)))
                }
            }
        }
    }

    /**
     * Determines if event is to be handled or ignored
     */
    private fun isExcludedEvent(event: EventData): Boolean {
        // Returns true for exactly these three event types, so handle drops them. Every other
        // EventData is sent.
        return when (event) {
            is SaveEditItemChangesEvent, is ScreenLoadEvent, is ProductDetailScreenLoadEvent -> true
            else -> false
        }
    }
}
