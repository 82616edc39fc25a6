/*
 * Reports the start of a login as "Login Request Initiated", with the login service fixed to
 * "GSP".
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class LoginRequestInitiatedEvent : EventData {
  override fun getName(): String = "Login Request Initiated"

  override fun getAttributes(): Map<String, String> {
    return mapOf("Login Service" to "GSP")
  }
}
