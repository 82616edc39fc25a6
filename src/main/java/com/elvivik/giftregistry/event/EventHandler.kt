package com.elvivik.giftregistry.event

/**
 * Describes to the core what needs to be tracked
 */
interface EventHandler {
    /**
     * Handles the tracking
     * @param event event sent to be handled
     */
    fun handle(event: EventData)
}
