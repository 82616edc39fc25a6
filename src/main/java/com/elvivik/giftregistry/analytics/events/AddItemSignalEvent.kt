/*
 * Reports a signal on a registry item as "Add Item Signal". It starts from the shared item
 * attributes built by RegistryItemProperties, then swaps the price for the signal type and the
 * item note.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.ItemNoteProperty
import com.elvivik.giftregistry.analytics.properties.SignalTypeProperty
import com.elvivik.gram.model.grws.RegistryItem

class AddItemSignalEvent(
  private val signalType: SignalTypeProperty,
  private val itemNoteProperty: ItemNoteProperty,
  private val registryItem: RegistryItem,
  private val inStore: Boolean
) : EventData {

  override fun getName(): String = "Add Item Signal"

  override fun getAttributes(): Map<String, Any> {
    // buildProperties makes a new mutable map on each call, so removing and adding entries here
    // touches only this event's attributes.
    return RegistryItemProperties.buildProperties(registryItem, inStore).apply {
      // Signals are reported without the item price
      remove("Price")
      put(signalType.name, signalType.value)
      put(itemNoteProperty.name, itemNoteProperty.value)
    }
  }
}
