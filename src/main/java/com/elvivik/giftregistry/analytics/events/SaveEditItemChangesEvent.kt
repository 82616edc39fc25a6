package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

/**
 * The user saved changes made while editing an item.
 */
class SaveEditItemChangesEvent : EventData {

    /**
     * Adds no attributes of its own; only the name identifies it.
     */
    override fun getName() = "Save Edit Item Changes"
}
