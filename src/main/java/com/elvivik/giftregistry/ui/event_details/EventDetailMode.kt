package com.elvivik.giftregistry.ui.event_details

/**
 * Whether the event detail cards are used to edit or to create a registry.
 */
enum class EventDetailMode {
    /**
     * loadRegistry sets every card's mode to CREATE.
     */
    EDIT, CREATE
}
