/*
 * Holds a guest's names and account fields. Every field except the two names has a default, so
 * only the names are required.
 */
package com.elvivik.gram.api.gam.response

data class GuestProfile(
    val firstName: String,
    val lastName: String,
    val logonId: String = "",
    val memberId: String = "",
    val guestType: String = "",
    val accountStatus: String = "",
    val authAccessToken: String = "",
    val guestOrderMobileNumber: String = ""
)
