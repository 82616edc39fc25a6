/*
 * Sends registry analytics through a Firefly event manager. Only trackItemSignal, trackAppOpen and
 * handle send anything; the other methods do nothing. Each sending method follows the same steps:
 * start the event factory if it is not started, set a new Flagship root node, add the event, and
 * then stop the factory only if this call started it. A session that someone else opened is
 * therefore left running.
 */
package com.elvivik.giftregistry.analytics

import android.arch.lifecycle.ProcessLifecycleOwner
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.EventManager
import com.elvivik.firefly.sdk.FireflyManager
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.NumberPropertyProvider
import com.elvivik.giftregistry.analytics.firefly.FireflyManager as FireflyEventFactory
import com.elvivik.giftregistry.analytics.firefly.FireflyResourceManager
import com.elvivik.giftregistry.analytics.flagship.toProducts
import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.extensions.sendEvent
import com.elvivik.giftregistry.ui.edit_item.EditItemMode
import com.elvivik.giftregistry.ui.edit_item.ItemChangeType
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem

class FireflyAnalyticsTracker(
    private val eventFactory: FireflyEventFactory
) : AnalyticsTracker {

    /**
     * The lookup runs on the first tracking call, not at construction. A null result throws there,
     * and because a failed lazy initializer is not cached, the next call tries the lookup again.
     */
    private val eventManager: EventManager by lazy {
        FireflyManager.getEventManager("registry-analytics", Flagship::class)
            ?: throw IllegalStateException("Unable to get Firefly event manager")
    }

    /**
     * Each new instance adds one more resource-manager observer to the process lifecycle.
     */
    init {
        // Registers the resource manager with the process lifecycle
        FireflyResourceManager(eventFactory).also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
    }

    override fun trackItemSignal(
        type: EditItemMode,
        registryItem: RegistryItem,
        registryDetail: RegistryDetail,
        itemSignal: ItemChangeType,
        note: String,
        nudged: Boolean
    ) {

        // The text comes from both enums together. For example, ITEM_NOTE with REMOVE_ITEM gives
        // "Signal Removed: Note". Both inner and outer when are expressions, so adding an enum
        // value forces a new case here.
        val signalEvent = when (itemSignal) {
            ItemChangeType.MOST_WANTED -> {
                when (type) {
                    EditItemMode.ADD_ITEM -> "Signal Added: Most Wanted"
                    EditItemMode.REMOVE_ITEM -> "Signal Removed: Most Wanted"
                }
            }

            ItemChangeType.ITEM_NOTE -> {
                when (type) {
                    EditItemMode.ADD_ITEM -> "Signal Added: Note"
                    EditItemMode.REMOVE_ITEM -> "Signal Removed: Note"
                }
            }
        }
        // Records whether this call opened the factory. Only then is it stopped at the end, so an
        // already-started factory is not closed from here.
        val initialStart = !eventFactory.isStarted
        if (initialStart) {
            eventFactory.start()
        }

        // The root node is replaced before every event so the event hangs off a freshly created
        // Flagship node.
        eventManager.setRootNode(eventFactory.createFlagship())

        // The nudged flag travels only through the product list built from the item;
        // registryDetail and note are not used here.
        eventManager.addEvent(
            EventKind.Tap(),
            registryItem.toProducts(nudged),
            Flagship.CustomInteraction(value = signalEvent)
        )

        if (initialStart) {
            eventFactory.stop()
        }
    }

    override fun trackAppOpen() {
        val initialStart = !eventFactory.isStarted
        if (initialStart) {
            eventFactory.start()
        }

        eventManager.setRootNode(eventFactory.createFlagship())
        eventManager.addEvent(EventKind.AppLaunch())

        if (initialStart) {
            eventFactory.stop()
        }
    }

    /**
     * These methods are not tracked through Firefly
     */
    override fun reset() {}
    override fun setSuperProperty(property: EventProperty) {}
    override fun setGuestProfile(gamGuest: GuestProfile?) {}
    override fun trackIncrement(incrementEvent: NumberPropertyProvider) {}
    override fun registerSuperProperties(superProperties: Map<String, Any>) {}
    override fun updateSuperProperties(superPropertiesToUpdate: List<EventProperty>) {}
    override fun trackLoginAttempt() {}
    override fun trackSuccessfulLogin() {}

    override fun handle(event: EventData) {
        val initialStart = !eventFactory.isStarted
        if (initialStart) {
            eventFactory.start()
        }

        val node = eventFactory.createFlagship()
        eventManager.setRootNode(node)
        // buildEvent may return null. In that case nothing is sent, but the start/stop pairing
        // still completes below.
        eventFactory.buildEvent(event, node)?.let {
            eventManager.sendEvent(it)
        }

        if (initialStart) {
            eventFactory.stop()
        }
    }
}
