/*
 * Reports a registry deletion as "Delete Registry" with an explicitly empty attribute map.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class DeleteRegistryEvent : EventData {

    override fun getName() = "Delete Registry"

    override fun getAttributes() = emptyMap<String, String>()
}
