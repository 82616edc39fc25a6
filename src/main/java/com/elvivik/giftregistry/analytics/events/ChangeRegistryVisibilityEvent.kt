/*
 * Reports a change to a registry's public or private setting as "Change Registry Visibility",
 * tagged with the screen it came from.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.Screen

class ChangeRegistryVisibilityEvent(private val screen: Screen, private val visible: Boolean) : EventData {
    override fun getName(): String = "Change Registry Visibility"

    override fun getAttributes(): Map<String, String> {
        // For example, visible = false gives "Registry Visibility" = "Private". The screen is
        // reported through getScreenName().
        return mapOf(
                "Registry Visibility" to if (visible) "Public" else "Private",
                "Screen Type" to screen.getScreenName())
    }

    /**
     * Exposes the raw flag for callers outside the attribute map.
     */
    fun isVisible(): Boolean = visible
}
