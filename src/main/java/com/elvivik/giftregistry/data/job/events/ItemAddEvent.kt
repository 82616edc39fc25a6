/*
 * Sealed root of item-add results: scheduled, success or failure subtypes.
 */
package com.elvivik.giftregistry.data.job.events

sealed class ItemAddEvent
