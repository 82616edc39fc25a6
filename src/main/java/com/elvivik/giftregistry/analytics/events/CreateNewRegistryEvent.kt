/*
 * Names the event for starting a new registry "Create New Registry" and overrides only the name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class CreateNewRegistryEvent : EventData {

    override fun getName(): String = "Create New Registry"
}
