/*
 * Fans one analytics call out to several trackers so that callers hold a single AnalyticsTracker
 * instead of many. Each override passes its arguments unchanged to every tracker in the vararg
 * array, in the order given to the constructor. The class keeps no state of its own. With no
 * trackers passed, every call does nothing. If one tracker throws, the loop stops, so the trackers
 * after it miss that call.
 */
package com.elvivik.giftregistry.analytics

import com.elvivik.giftregistry.analytics.events.NumberPropertyProvider
import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.edit_item.EditItemMode
import com.elvivik.giftregistry.ui.edit_item.ItemChangeType
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem

/**
 * Forwards every call to each of the given trackers.
 */
class CompositeAnalyticsTracker(private vararg val managers: AnalyticsTracker) : AnalyticsTracker {

    /**
     * A null profile is passed on as it is, and each tracker decides what null means.
     */
    override fun setGuestProfile(profile: GuestProfile?) {
        managers.forEach {
            it.setGuestProfile(profile)
        }
    }

    override fun trackAppOpen() {
        managers.forEach {
            it.trackAppOpen()
        }
    }

    override fun trackItemSignal(type: EditItemMode,
                                 registryItem: RegistryItem,
                                 registryDetail: RegistryDetail,
                                 itemSignal: ItemChangeType,
                                 note: String,
                                 inStore: Boolean) {
        managers.forEach {
            it.trackItemSignal(type, registryItem, registryDetail, itemSignal, note, inStore)
        }
    }

    override fun reset() {
        managers.forEach(AnalyticsTracker::reset)
    }

    override fun registerSuperProperties(superProperties: Map<String, Any>) {
        managers.forEach {
            it.registerSuperProperties(superProperties)
        }
    }

    /**
     * The expression body returns the Unit from forEach, which matches the Unit return of the
     * other overrides.
     */
    override fun updateSuperProperties(superPropertiesToUpdate: List<EventProperty>) =
            managers.forEach {
                it.updateSuperProperties(superPropertiesToUpdate)
            }

    override fun trackLoginAttempt() {
        managers.forEach {
            it.trackLoginAttempt()
        }
    }

    override fun trackSuccessfulLogin() {
        managers.forEach {
            it.trackSuccessfulLogin()
        }
    }

    override fun trackIncrement(incrementEvent: NumberPropertyProvider) {
        managers.forEach {
            it.trackIncrement(incrementEvent)
        }
    }

    override fun setSuperProperty(property: EventProperty) {
        managers.forEach {
            it.setSuperProperty(property)
        }
    }

    /**
     * Every tracker receives the same EventData object, not a copy made for each tracker.
     */
    override fun handle(event: EventData) {
        managers.forEach {
            it.handle(event)
        }
    }
}
