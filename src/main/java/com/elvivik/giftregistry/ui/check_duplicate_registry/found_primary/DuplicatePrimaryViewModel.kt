/*
 * Picks the duplicate-registry body text for an event type. BABY gets its own fixed text, and
 * every other type gets a generic text filled in with the type's lowercased toString().
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.found_primary

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.grws.EventType

class DuplicatePrimaryViewModel(private val type: EventType) {
    private val typeName: String = type.toString().toLowerCase()

    val body: ResourceText = when (type) {
        EventType.BABY -> ResourceText(R.string.duplicate_baby_registry_body)
        else -> ResourceText(R.string.duplicate_primary_registry_body, typeName)
    }
}
