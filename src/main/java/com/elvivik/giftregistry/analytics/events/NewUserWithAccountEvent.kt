/*
 * Names the event "New User With Account" and overrides only the name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class NewUserWithAccountEvent: EventData {

  override fun getName(): String = "New User With Account"
}
