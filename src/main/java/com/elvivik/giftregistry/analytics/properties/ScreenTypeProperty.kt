package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.event.EventProperty

/**
 * screen is public, so callers can read it. The value is the screen name unchanged.
 */
class ScreenTypeProperty(val screen: Screen) : EventProperty {

    override val name: String
        get() = "Screen Type"

    override val value: String
        get() = screen.getScreenName()
}
