/*
 * Reports a registry search as "Find a Registry". It records where the search started, the user's
 * role and the view destination.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.analytics.properties.ViewDestinationProperty

class FindRegistryEvent(
  private val screenLocation: ScreenTypeProperty,
  private val role: RoleProperty,
  private val viewDestination: ViewDestinationProperty
) : EventData {
  override fun getName(): String = "Find a Registry"

  /**
   * Every key comes from the property objects themselves, so two properties sharing a name would
   * leave only the later entry in the map.
   */
  override fun getAttributes(): Map<String, Any> = mapOf(
      screenLocation.name to screenLocation.value,
      role.name to role.value,
      viewDestination.name to viewDestination.value
    )
}
