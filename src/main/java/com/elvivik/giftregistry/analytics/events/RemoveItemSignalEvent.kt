package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.properties.SignalTypeProperty
import com.elvivik.giftregistry.event.EventData
import com.elvivik.gram.model.grws.RegistryItem

/**
 * An item signal was removed from a registry item.
 *
 * @property signalType Type of the signal
 * @property registryItem The plain old Java RegistryItem.
 * @property includePrice whether to include the price.
 */
class RemoveItemSignalEvent(
        private val signalType: SignalTypeProperty,
        private val registryItem: RegistryItem,
        private val includePrice: Boolean
) : EventData {
    override fun getName() = "Remove Item Signal"

    override fun getAttributes(): Map<String, Any> {
        val map = RegistryItemProperties.buildProperties(registryItem, includePrice)
        // Drops any "Price" entry even when includePrice is true; removing an absent key does
        // nothing.
        map.remove("Price")
        map[signalType.name] = signalType.value
        return map
    }
}
