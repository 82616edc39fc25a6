package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

/**
 * The user submitted their first name.
 */
class SubmitFirstNameEvent : EventData {

    /**
     * Adds no attributes of its own; only the name identifies it.
     */
    override fun getName() = "Submit First Name"
}
