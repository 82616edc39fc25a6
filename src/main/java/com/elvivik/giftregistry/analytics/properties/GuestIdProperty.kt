/*
 * Reports the guest id string unchanged under "Guest ID". An empty id stays empty.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class GuestIdProperty(private val guestId: String) : EventProperty {

    override val name: String
        get() = "Guest ID"

    override val value: String
        get() = guestId
}
