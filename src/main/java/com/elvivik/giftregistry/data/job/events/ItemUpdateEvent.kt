/*
 * Sealed root of item update results; every subtype must supply showResultMessage.
 */
package com.elvivik.giftregistry.data.job.events

sealed class ItemUpdateEvent{
    abstract val showResultMessage: Boolean
}
