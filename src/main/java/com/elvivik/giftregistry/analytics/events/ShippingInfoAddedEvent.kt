/*
 * Reports that shipping info was added; only the event name is defined here.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

/**
 * Shipping info was added.
 */
class ShippingInfoAddedEvent: EventData {

    override fun getName() = "Shipping Info Added"
}
