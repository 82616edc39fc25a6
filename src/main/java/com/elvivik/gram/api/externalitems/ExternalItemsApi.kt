/*
 * Declares Retrofit endpoints that list a registry's external items and update one of them. Each
 * call returns a Single of the raw Response, so callers check the status code themselves.
 */
package com.elvivik.gram.api.externalitems

import com.elvivik.gram.api.externalitems.request.UpdateExternalItemRequest
import com.elvivik.gram.api.externalitems.response.ExternalItemResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ExternalItemsApi {
    companion object {
        private const val BASE_PATH = "external_registry_items/v1"
    }

    @GET(BASE_PATH)
    fun getExternalItems(@Query("registry_id") registryId: String): Single<Response<List<ExternalItemResponse>>>

    /**
     * The sequence id fills the path, the profile id is sent as a header, and the request object
     * is sent as the body.
     */
    @PUT("$BASE_PATH/{itemSequenceId}")
    fun updateExternalItem(
            @Path("itemSequenceId") itemSequenceId: Int,
            @Header("profile_id") profileId: String,
            @Body request: UpdateExternalItemRequest
    ): Single<Response<ExternalItemResponse>>
}
