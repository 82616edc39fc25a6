/*
 * Reports removing an item from a registry as "Item Removed From Registry". The item, in-store
 * flag and quantity stay public fields, and the attributes build on the shared item map.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.InteractionTypeProperty
import com.elvivik.giftregistry.analytics.properties.ItemQuantityProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.gram.model.grws.RegistryItem

class ItemRemovedFromRegistryEvent(
  val registryItem: RegistryItem,
  val screenLocation: ScreenTypeProperty,
  private val interactionType: InteractionTypeProperty,
  val inStore: Boolean,
  val quantity: ItemQuantityProperty
) : EventData {

  override fun getName(): String = "Item Removed From Registry"

  override fun getAttributes(): Map<String, Any> {
    // Unlike AddItemSignalEvent, this keeps the price from buildProperties. Screen, interaction
    // type and quantity are added on top, and each put replaces any item entry with the same key.
    return RegistryItemProperties.buildProperties(registryItem, inStore).apply {
      put(screenLocation.name, screenLocation.value)
      put(interactionType.name, interactionType.value)
      put(quantity.name, quantity.value)
    }
  }
}
