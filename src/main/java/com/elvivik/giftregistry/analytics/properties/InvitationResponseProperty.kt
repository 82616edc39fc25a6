/*
 * Reports an invitation answer under "Invitation Response": "Yes" when accepted is true, "No"
 * otherwise.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class InvitationResponseProperty(private val accepted: Boolean) : EventProperty {

    override val name: String
        get() = "Invitation Response"

    override val value: String
        get() = if (accepted) "Yes" else "No"
}
