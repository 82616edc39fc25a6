/*
 * Sealed root of item delete results: scheduled, cancelled, success or failure.
 */
package com.elvivik.giftregistry.data.job.events

sealed class ItemDeleteEvent
