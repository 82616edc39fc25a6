/*
 * Stores a single guest in SharedPreferences as six string entries: the token plus five profile
 * fields. The token decides whether a guest exists at all; saving writes every key in one editor
 * batch.
 */
package com.elvivik.giftregistry.data.interactor

import android.content.SharedPreferences
import com.elvivik.giftregistry.data.guest.Guest
import com.elvivik.gram.api.gam.response.GuestProfile

class GuestStorage(private val sharedPreferences: SharedPreferences) {

    /**
     * @return Null if no guest. Otherwise loads Guest object from sharedPreferences.
     */
    fun loadGuest(): Guest? {
        // Without a stored token no guest is built, even if profile fields remain.
        val guestToken = sharedPreferences.getString(KEY_GSP_TOKEN, null)

        if (guestToken != null) {
            // Profile fields that are missing default to empty strings.
            val guestProfile = GuestProfile(
                sharedPreferences.getString(KEY_PROFILE_FIRST_NAME, "")!!,
                sharedPreferences.getString(KEY_PROFILE_LAST_NAME, "")!!,
                sharedPreferences.getString(KEY_PROFILE_LOGON_ID, "")!!,
                sharedPreferences.getString(KEY_PROFILE_MEMBER_ID, "")!!,
                sharedPreferences.getString(KEY_PROFILE_GUEST_TYPE, "")!!
            )
            return Guest(guestToken, guestProfile)
        } else return null
    }

    fun saveGuest(guest: Guest) {
        // apply() commits the batch to memory immediately and writes it to disk in the background,
        // so readers of these preferences see all six values together.
        sharedPreferences.edit()
            .putString(KEY_GSP_TOKEN, guest.token)
            .putString(KEY_PROFILE_FIRST_NAME, guest.guestProfile.firstName)
            .putString(KEY_PROFILE_LAST_NAME, guest.guestProfile.lastName)
            .putString(KEY_PROFILE_LOGON_ID, guest.guestProfile.logonId)
            .putString(KEY_PROFILE_MEMBER_ID, guest.guestProfile.memberId)
            .putString(KEY_PROFILE_GUEST_TYPE, guest.guestProfile.guestType)
            .apply()
    }

    /**
     * These key strings are the stored format; renaming one makes previously saved values
     * unreadable.
     */
    companion object {
        private const val KEY_GSP_TOKEN = "gsp_token"
        private const val KEY_PROFILE_FIRST_NAME = "gam_profile_first_name"
        private const val KEY_PROFILE_LAST_NAME = "gam_profile_last_name"
        private const val KEY_PROFILE_LOGON_ID = "gam_profile_logon_id"
        private const val KEY_PROFILE_MEMBER_ID = "gam_profile_member_id"
        private const val KEY_PROFILE_GUEST_TYPE = "gam_profile_guest_type"
    }
}
