package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

/**
 * The user viewed the home screen.
 */
class ViewHomeScreenEvent : EventData {

    /**
     * Adds no attributes of its own; only the name identifies it.
     */
    override fun getName() = "View Home Screen"
}
