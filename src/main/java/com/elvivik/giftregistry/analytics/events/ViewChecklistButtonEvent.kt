/*
 * Reports a checklist-button view with the guest id attribute and the screen's display name under
 * "Screen Name". getScreen lets callers read which screen the event came from.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.event.EventData

class ViewChecklistButtonEvent(private val guestIdProperty: GuestIdProperty, private val screen: Screen): EventData {

    fun getScreen() : Screen {return screen}

    override fun getName() = "View Checklist Button"

    override fun getAttributes() = mapOf(
        guestIdProperty.name to guestIdProperty.value,
        "Screen Name" to screen.getScreenName()
    )
}
