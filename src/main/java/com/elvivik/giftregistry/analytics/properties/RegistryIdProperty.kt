package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

/**
 * Only the "NO_ID" sentinel is rewritten. Any other id is reported unchanged.
 */
class RegistryIdProperty(private val registryId: String) : EventProperty {

    override val name: String
        get() = "Registry ID"

    // "NO_ID" stands for a registry without an id and is reported as empty
    override val value: String
        get() = when (registryId) {
            "NO_ID" -> ""
            else -> registryId
        }
}
