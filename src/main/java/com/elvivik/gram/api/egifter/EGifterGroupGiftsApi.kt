/*
 * Declares a Retrofit endpoint that fetches a registry's group gifts, wrapped in an RxJava Single
 * of the raw Response.
 */
package com.elvivik.gram.api.egifter

import com.elvivik.gram.api.egifter.response.EGifterItemResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface EGifterGroupGiftsApi {
    /**
     * The registry id is substituted into the path segment.
     */
    @GET("Registries/{registryId}/GroupGifts")
    fun fetchGroupGifts(@Path("registryId") registryId: String): Single<Response<List<EGifterItemResponse>>>
}
