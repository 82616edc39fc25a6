/*
 * Two role classes that report "Gift Giver" or "Registrant" under "Role". Each use builds a new
 * instance.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

sealed class RoleProperty(override val value: String) : EventProperty {

    override val name: String
        get() = "Role"

    class GiftGiverRole : RoleProperty("Gift Giver")

    class RegistrantRole : RoleProperty("Registrant")
}
