package com.elvivik.giftregistry.event

/**
 * Event data provided for tracking purposes
 */
interface EventData {
    /**
     * Name identifying this event
     */
    fun getName(): String

    /**
     * Map of attributes, null unless overridden
     */
    fun getAttributes(): Map<String, Any>? = null
}
