/*
 * Signals that adding the item identified by tcin failed.
 */
package com.elvivik.giftregistry.data.job.events

data class ItemAddFailureEvent(val tcin: String) : ItemAddEvent()
