/*
 * Declares one Retrofit endpoint that fetches the account profile, wrapped in a Single of the raw
 * Response.
 */
package com.elvivik.gram.api.gam

import com.elvivik.gram.api.gam.response.AccountResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface GamApi {

    companion object {
        private const val AUTH_BASE = "TargetGuestWEB/guests/v5/"
    }

    @GET(AUTH_BASE + "profile")
    fun profile(): Single<Response<AccountResponse>>
}
