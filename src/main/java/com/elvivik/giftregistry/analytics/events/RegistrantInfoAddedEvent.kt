/*
 * Reports entering registrant details as "Registrant Info Added", recording the registry type and
 * card name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.CardNameProperty
import com.elvivik.giftregistry.analytics.properties.RegistryTypeProperty

class RegistrantInfoAddedEvent(
  private val type: RegistryTypeProperty,
  private val cardName: CardNameProperty
) : EventData {
  override fun getName(): String {
    return "Registrant Info Added"
  }

  /**
   * Both properties must expose String values, because the map is typed Map<String, String>.
   */
  override fun getAttributes(): Map<String, String> {
    return mapOf(
      type.name to type.value,
      cardName.name to cardName.value
    )
  }
}
