/*
 * Names the event "Welcome Start" and overrides only the name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class WelcomeStartEvent : EventData {

  override fun getName(): String = "Welcome Start"
}
