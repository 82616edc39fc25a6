/*
 * Sealed root of delete-by-tcin results: scheduled, success or failure subtypes.
 */
package com.elvivik.giftregistry.data.job.events

sealed class ItemDeleteByTcinEvent
