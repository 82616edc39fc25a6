package com.elvivik.giftregistry.event

/**
 * Property to be tracked that acts like a super property (global)
 */
interface EventProperty {
    /**
     * Used as a key and value pair; value is always a non-null String.
     */
    val name: String
    val value: String
}
