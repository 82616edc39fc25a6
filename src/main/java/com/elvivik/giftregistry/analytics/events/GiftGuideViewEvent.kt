/*
 * Supplies a numeric property rather than a named event, mapping the gift guide count property's
 * name to its quantity.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.properties.GiftGuideViewCountEvent

class GiftGuideViewEvent(
  private val giftGuideViewIncrementProperty: GiftGuideViewCountEvent
) : NumberPropertyProvider {

  override fun getProperties(): Map<String, Number> {
    return mapOf(giftGuideViewIncrementProperty.name to giftGuideViewIncrementProperty.quantity)
  }
}
