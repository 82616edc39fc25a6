/*
 * Names the event "New User No Account" and overrides only the name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class NewUserNoAccountEvent : EventData {

  override fun getName(): String = "New User No Account"
}
