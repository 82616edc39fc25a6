/*
 * Fixed card labels, all reported under "Card Name". Each subclass only passes its label to the
 * sealed base, which supplies the name.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

sealed class CardNameProperty(override val value: String) : EventProperty {

    override val name: String
        get() = "Card Name"

    /**
     * Subclasses are classes, not objects, so each use builds a new instance with the same value.
     */
    class CoregistrantNameCard : CardNameProperty("Coregistrant Name")

    class EventDateCard : CardNameProperty("Event Date")

    class EventLocationCard : CardNameProperty("Event Location")

    class RegistrantNameCard : CardNameProperty("Registrant Name")

    class RegistryNameCard : CardNameProperty("Registry Name")

    class SchoolNameCard : CardNameProperty("School Name")
}
