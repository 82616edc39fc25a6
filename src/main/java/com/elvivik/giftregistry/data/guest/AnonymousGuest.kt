/*
 * Supplies a guest with an empty token and empty profile fields, returned when no guest is loaded.
 */
package com.elvivik.giftregistry.data.guest

import com.elvivik.gram.api.gam.response.GuestProfile

internal object AnonymousGuest {
    val INSTANCE = Guest(
        token = "",
        guestProfile = GuestProfile(
            accountStatus = "",
            authAccessToken = "",
            firstName = "",
            lastName = "",
            guestOrderMobileNumber = ""
        )
    )
}
