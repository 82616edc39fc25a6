/*
 * Reports an app rating response as "Rate App", with one attribute keyed by the rating property's
 * name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.AppRatingProperty

class RateAppEvent(private val rateAppResponse: AppRatingProperty) : EventData {

  override fun getName(): String = "Rate App"

  override fun getAttributes(): Map<String, Any> {
    return mapOf(rateAppResponse.name to rateAppResponse.value)
  }
}
