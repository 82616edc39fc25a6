/*
 * Reports the chosen registry type with three attributes: its name from RegistryType.toLowerName,
 * its zero-based position in RegistryType.values() and a fixed "New" status.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.event.EventData

/**
 * The user has selected a registry type
 */
class SelectRegistryTypeEvent(private val type: RegistryType) : EventData {

    override fun getName() = "Select Registry Type"

    override fun getAttributes(): Map<String, Any> {
        return mapOf(
            "Selected Registry Type" to RegistryType.toLowerName(type),
            "Position" to RegistryType.values().indexOf(type),
            "Registry Status" to "New"
        )
    }
}
