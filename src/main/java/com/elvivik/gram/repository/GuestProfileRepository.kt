package com.elvivik.gram.repository

import com.elvivik.gram.api.gam.GamApi
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.data.GamRepository
import com.elvivik.gram.error.gam.ProfileException
import com.elvivik.gram.result.GamResponseHandler
import com.elvivik.gram.result.Result
import io.reactivex.t

internal class GuestProfileRepository(private val gamApi: GamApi) : GamRepository {

    private val gamResponseHandler = GamResponseHandler()

    override fun fetchGuestProfile(): t<Result<GuestProfile, ProfileException>> =
        gamApi.profile().d {
            // Any error reply, 204 included since the shared handler counts it, becomes a
            // ProfileException built from the first and second values of the parsed error pair.
            gamResponseHandler.parseResponse(it, { error -> ProfileException(error.first, error.second) },
                { accountResponse -> accountResponse.profile })
        }
}
