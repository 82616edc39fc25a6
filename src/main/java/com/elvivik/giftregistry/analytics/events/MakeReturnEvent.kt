/*
 * Reports a return as "Make a Return", with the store ID property as its only attribute.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.StoreIdProperty

class MakeReturnEvent(
  private val storeIdProperty: StoreIdProperty
) : EventData {

  override fun getName(): String = "Make a Return"

  override fun getAttributes(): Map<String, Any> = mapOf(storeIdProperty.name to storeIdProperty.value)
}
