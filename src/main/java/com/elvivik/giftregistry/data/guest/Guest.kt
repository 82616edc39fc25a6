package com.elvivik.giftregistry.data.guest

import com.elvivik.gram.api.gam.response.GuestProfile

/**
 * App model representation of a [GuestProfile] with its [token]
 */
data class Guest(
    /**
     * The token assigned to this guest represented as a String
     */
    val token: String,

    /**
     * The [GuestProfile] of this guest.
     */
    val guestProfile: GuestProfile
)
