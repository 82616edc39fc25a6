/*
 * Fetches the guest profile from GamApi and turns each reply into a Result. On success the Result
 * holds the reply's profile; otherwise it holds a ProfileException built from the first error code
 * and parameter.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.gam.GamApi
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.service.GamRepository
import com.elvivik.gram.error.gam.ProfileException
import com.elvivik.gram.result.GamResponseHandler
import com.elvivik.gram.result.Result
import io.reactivex.Single

internal class GuestProfileRepository(private val gamApi: GamApi) : GamRepository {

    private val gamResponseHandler = GamResponseHandler()

    override fun getGuestProfile(): Single<Result<GuestProfile, ProfileException>> =
        gamApi.profile().map {
            // A 204 reply also takes the error branch, because the handler's check counts it as an
            // error.
            gamResponseHandler.parseResponse(it, { error -> ProfileException(error.first, error.second) },
                { accountResponse -> accountResponse.profile })
        }
}
