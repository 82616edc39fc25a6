/*
 * Supplies a numeric property that maps the item signal count property's name to its quantity, for
 * numeric tracking rather than a named event.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.properties.ItemSignalCountEvent

class ItemSignalIncrementEvent(private val itemSignalIncrementProperty: ItemSignalCountEvent) : NumberPropertyProvider {
  override fun getProperties(): Map<String, Number> {
    return mapOf(itemSignalIncrementProperty.name to itemSignalIncrementProperty.quantity)
  }
}
