/*
 * Reports a login result as "Login Response". The sealed class fixes the outcome text through its
 * three subclasses, so callers choose an outcome by choosing a subclass and supply only the login
 * type.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.LoginTypeProperty

sealed class LoginResponseEvent(private val outcome: String, private val loginType: LoginTypeProperty)
  : EventData {

  override fun getName(): String = "Login Response"

  /**
   * The service is always "GSP". The outcome is one of "Success", "Failure" or "Cancel", and the
   * login type is added under its own name.
   */
  override fun getAttributes(): Map<String, String> {
    return mapOf("Login Service" to "GSP",
        "Login Response" to outcome,
        loginType.name to loginType.value)
  }

  /**
   * For example, SuccessResponse(type) yields "Login Response" = "Success".
   */
  class SuccessResponse(loginType: LoginTypeProperty): LoginResponseEvent("Success", loginType)

  class FailureResponse(loginType: LoginTypeProperty): LoginResponseEvent("Failure", loginType)

  class CancelResponse(loginType: LoginTypeProperty): LoginResponseEvent("Cancel", loginType)
}
