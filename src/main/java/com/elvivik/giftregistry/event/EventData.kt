package com.elvivik.giftregistry.event

/**
 * Event data provided for tracking purposes
 */
interface EventData {
    /**
     * Name identifying this event
     */
    val name: String

    /**
     * Map of attributes, null unless overridden
     */
    val attributes: Map<String, Any>?
        get() = null
}
