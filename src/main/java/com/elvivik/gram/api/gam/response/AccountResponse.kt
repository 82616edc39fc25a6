/*
 * Holds a single GuestProfile as its profile.
 */
package com.elvivik.gram.api.gam.response

data class AccountResponse(val profile: GuestProfile)
