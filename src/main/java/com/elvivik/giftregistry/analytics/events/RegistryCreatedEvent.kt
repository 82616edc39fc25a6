/*
 * Reports a newly created registry as "Registry Created", with the event date property as its only
 * attribute.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.EventDateProperty

class RegistryCreatedEvent(
  private val eventDate: EventDateProperty
) : EventData {

  override fun getName(): String = "Registry Created"

  override fun getAttributes(): Map<String, String> {
    return mapOf(eventDate.name to eventDate.value)
  }
}
