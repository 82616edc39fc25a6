/*
 * Signals that adding the item identified by tcin was scheduled.
 */
package com.elvivik.giftregistry.data.job.events

data class ItemAddScheduledEvent(val tcin: String) : ItemAddEvent()
