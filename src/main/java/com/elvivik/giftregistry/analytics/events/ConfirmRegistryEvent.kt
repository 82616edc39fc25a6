/*
 * Reports a registry confirmation as "Confirm Registry", with one attribute keyed by the registry
 * type property's name and holding its value.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.RegistryTypeProperty

class ConfirmRegistryEvent(
  private val type: RegistryTypeProperty
) : EventData {
  override fun getName(): String {
    return "Confirm Registry"
  }

  override fun getAttributes(): Map<String, Any> {
    return mapOf(type.name to type.value)
  }
}
