package com.elvivik.gram.model.grws

/**
 * UNKNOWN is its own value, separate from ACTIVE and INACTIVE.
 */
enum class EventStatus {
    /**
     * Registry event status is active
     */
    ACTIVE,

    /**
     * Registry event status is inactive
     */
    INACTIVE,

    /**
     * Registry event status is unknown
     */
    UNKNOWN
}
