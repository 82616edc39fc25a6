/*
 * Reports a gift guide view with the guest id property and the display name of the screen it came
 * from. For example, HOME gives "Home".
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.event.EventData

class ViewGiftGuideEvent(private val guestIdProperty: GuestIdProperty, private val screen: Screen): EventData {

    override fun getName() = "View Gift Guide"

    override fun getAttributes(): Map<String, Any> = mapOf(
        guestIdProperty.name to guestIdProperty.value,
        "Screen Name" to screen.getScreenName()
    )

}
