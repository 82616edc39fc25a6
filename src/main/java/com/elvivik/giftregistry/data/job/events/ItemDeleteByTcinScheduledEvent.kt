/*
 * Signals that deleting the item with this tcin was scheduled.
 */
package com.elvivik.giftregistry.data.job.events

data class ItemDeleteByTcinScheduledEvent(val tcin: String) : ItemDeleteByTcinEvent()
