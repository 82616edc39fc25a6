package com.elvivik.giftregistry.analytics

import com.elvivik.giftregistry.analytics.events.NumberPropertyProvider
import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.event.EventHandler
import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.edit_item.EditItemMode
import com.elvivik.giftregistry.ui.edit_item.ItemChangeType
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem

/**
 * Tracks analytical actions
 */
interface AnalyticsTracker : EventHandler {
    /**
     * Sets the guest profile mostly responsible for tracking user metrics
     */
    fun setGuestProfile(gamGuest: GuestProfile?)

    /**
     * A super property is a property that is set globally across a given object's lifecycle;
     * this property is registered and will  be added as attached to all
     * tracked events. The values will be overridden by any local property with the same key
     * when tracking.
     */
    fun registerSuperProperties(superProperties: Map<String, Any>)

    /**
     * A super property is a property that is set globally across a given object's lifecycle;
     * this property will be updated
     */
    fun updateSuperProperties(superPropertiesToUpdate: List<EventProperty>)

    /**
     * Increments tracked properties
     */
    fun trackIncrement(incrementEvent: NumberPropertyProvider)

    /**
     * This is a convenience method for adding background based information as a super property
     */
    fun setSuperProperty(property: EventProperty)

    /**
     * Tracks signal of item
     * @param type          the type of signal change event (e.g. add, remove)
     * @param registryItem  the registry item being requested
     * @param registryDetail    the registry object that contains specified registry item
     * @param itemSignal    signal associated with the registry item being handled
     * @param note          The note associated with the item being requested
     * @param nudged        a flag indicating whether the signal change was nudged
     */
    fun trackItemSignal(type: EditItemMode, registryItem: RegistryItem, registryDetail: RegistryDetail,
                        itemSignal: ItemChangeType, note: String, nudged: Boolean)

    /**
     * Tracks an application open event
     */
    fun trackAppOpen()

    /**
     * Tracks a login request attempt
     */
    fun trackLoginAttempt()

    /**
     * Tracks a successful login
     */
    fun trackSuccessfulLogin()

    /**
     * Resets any data used
     */
    fun reset()

    /**
     * Tracks the given event; the same as [handle].
     */
    fun track(event: EventData) = handle(event)

    /**
     * Tracks the given event; the same as [handle].
     */
    fun trackEvent(event: EventData) = handle(event)
}
