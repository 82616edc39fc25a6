/*
 * Passes an invitation URL string through unchanged as the "Invitation URL" value.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class InvitationUrlProperty(private val invitationUrl: String) : EventProperty {

    override val name: String
        get() = "Invitation URL"

    override val value: String
        get() = invitationUrl
}
