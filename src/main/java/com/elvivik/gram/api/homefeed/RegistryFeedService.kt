/*
 * Declares Retrofit POST calls that fetch registry feeds, either for one registry or for a whole
 * registry type, each sending a CardTypesRequest body.
 */
package com.elvivik.gram.api.homefeed

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RegistryFeedService {
    /**
     * registryId fills the path and registryType is sent as the registry_type query parameter, and
     * the body comes back as a raw string.
     */
    @POST("registry_feeds/v1/registries/{registryId}")
    fun postRegistryFeeds(
            @Path("registryId") registryId: String,
            @Query("registry_type") registryType: String,
            @Body request: CardTypesRequest
    ): Single<Response<String>>

    /**
     * Here registryType goes into the path itself, and no registry id is sent.
     */
    @POST("registry_feeds/v1/registry_types/{registryType}")
    fun postRegistryTypeFeeds(
            @Path("registryType") registryType: String,
            @Body request: CardTypesRequest
    ): Single<Response<String>>
}
