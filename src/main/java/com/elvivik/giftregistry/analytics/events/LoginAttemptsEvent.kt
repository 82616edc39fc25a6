/*
 * Supplies the numeric property "Number of Login Attempts" with a fixed value of 1 for each
 * instance.
 */
package com.elvivik.giftregistry.analytics.events

class LoginAttemptsEvent : NumberPropertyProvider {
  override fun getProperties(): Map<String, Number> {
    return mapOf("Number of Login Attempts" to 1)
  }
}
