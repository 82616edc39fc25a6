/*
 * Reports opening a registry online as "View Registry Online". It records the reason for viewing,
 * the guest ID, the role and the destination, all as named properties.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.analytics.properties.ReasonToViewProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ViewDestinationProperty

class ViewRegistryOnlineEvent(
  private val reasonToView: ReasonToViewProperty,
  private val guestId: GuestIdProperty,
  private val role: RoleProperty = RoleProperty.RegistrantRole(),
  private val viewDestination: ViewDestinationProperty
) : EventData {

  override fun getName(): String {
    return "View Registry Online"
  }

  /**
   * Role has a default, but viewDestination after it does not, so a caller that omits role must
   * pass viewDestination by name. Each entry is keyed by its property's own name.
   */
  override fun getAttributes(): Map<String, Any> {
    return mapOf(
        reasonToView.name to reasonToView.value,
        guestId.name to guestId.value,
        role.name to role.value,
        viewDestination.name to viewDestination.value
    )
  }
}
