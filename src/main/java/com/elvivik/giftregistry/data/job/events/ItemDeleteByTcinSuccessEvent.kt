/*
 * Signals that deleting the item with this tcin succeeded.
 */
package com.elvivik.giftregistry.data.job.events

data class ItemDeleteByTcinSuccessEvent(val tcin: String) : ItemDeleteByTcinEvent()
