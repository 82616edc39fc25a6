/*
 * Reports opening visual search as "Visual Search Opened", with an explicitly empty attribute map.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class VisualSearchOpenedEvent: EventData {

  override fun getName(): String {
    return "Visual Search Opened"
  }

  override fun getAttributes(): Map<String, String> {
    return emptyMap()
  }
}
