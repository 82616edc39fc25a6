/*
 * Contract for loading the guest's profile once, as a Result holding a GuestProfile or a
 * ProfileException.
 */
package com.elvivik.gram.service

import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.error.gam.ProfileException
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface GamRepository {

    fun getGuestProfile(): Single<Result<GuestProfile, ProfileException>>
}
