package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.analytics.properties.InvitationResponseProperty
import com.elvivik.giftregistry.analytics.properties.InvitationUrlProperty
import com.elvivik.giftregistry.event.EventData

/**
 * The user is invited to participate in user research.
 *
 * @property guestId The unique identifier of the guest that is to be invited to research
 * @property invitationResponse The response of the invitation
 * @property invitationUrl The link used in the invitation to research
 */
class ResearchInvitationEvent(private val guestId: GuestIdProperty,
                              private val invitationResponse: InvitationResponseProperty,
                              private val invitationUrl: InvitationUrlProperty) : EventData {

    override fun getName() = "Research Invitation"

    /**
     * Each wrapper's name is its key. With mapOf, a repeated key keeps only the last pair, so the
     * three names must differ for all three values to be sent.
     */
    override fun getAttributes() = mapOf(
            guestId.name to guestId.value,
            invitationResponse.name to invitationResponse.value,
            invitationUrl.name to invitationUrl.value
    )
}
