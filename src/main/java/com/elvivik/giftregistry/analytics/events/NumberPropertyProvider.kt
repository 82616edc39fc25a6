/*
 * Defines the contract for analytics sources that report numeric properties keyed by name instead
 * of a named event.
 */
package com.elvivik.giftregistry.analytics.events

interface NumberPropertyProvider {
  fun getProperties(): Map<String, Number>
}
