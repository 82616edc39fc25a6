/*
 * Fetches provisioned registry access tokens for a named application through Retrofit; the body is
 * a list, and APPLICATION_SCENE_7 is one application value to pass.
 */
package com.elvivik.gram.api.grws

import com.elvivik.gram.api.grws.response.token.AccessTokenResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GrwsAccessTokenApi {

    @GET("registry_access_tokens/v2/provisioned_access_tokens")
    fun getAccessToken(
            @Query("application") application: String
    ): Single<Response<List<AccessTokenResponse>>>

    companion object {
        const val APPLICATION_SCENE_7 = "scene7"
    }
}
