/*
 * ButtonClickInteraction reports "Button Click" under "Interaction Type". It is a class, so each
 * use makes a new instance.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

sealed class InteractionTypeProperty(override val value: String) : EventProperty {

    override val name: String
        get() = "Interaction Type"

    class ButtonClickInteraction : InteractionTypeProperty("Button Click")
}
