/*
 * Common read-only view exposing an event's type and optional occasion.
 */
package com.elvivik.gram.model.grws

interface EventSummary {
	val type: EventType
	val occasion: String?
}
