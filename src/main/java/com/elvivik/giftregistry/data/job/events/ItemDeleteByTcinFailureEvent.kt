/*
 * Signals that deleting the item with this tcin failed.
 */
package com.elvivik.giftregistry.data.job.events

data class ItemDeleteByTcinFailureEvent(val tcin: String) : ItemDeleteByTcinEvent()
