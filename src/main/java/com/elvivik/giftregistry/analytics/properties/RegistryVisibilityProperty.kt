/*
 * Maps a visibility flag to "Public" or "Private" under "Registry Visibility", and offers one
 * shared instance with that same name and an empty value.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class RegistryVisibilityProperty(private val visible: Boolean) : EventProperty {

    override val name: String
        get() = "Registry Visibility"

    override val value: String
        get() = if (visible) "Public" else "Private"

    /**
     * hiddenProperty is a single object created with the companion and shared by every caller.
     */
    companion object {
        // Visibility property reported with an empty value
        val hiddenProperty: EventProperty = object : EventProperty {
            override val name: String
                get() = "Registry Visibility"

            // Always empty, unlike the class's Public or Private values, so the key is sent with
            // no visibility.
            override val value: String
                get() = ""
        }
    }
}
