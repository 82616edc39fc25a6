/*
 * Declares the Retrofit endpoints for registry work under one shared relative base path: profile
 * images, checklists, items, creating, editing and deleting registries, search, trending items and
 * return barcodes. Each call returns an RxJava Single of a Retrofit Response, so an HTTP error
 * status arrives as a Response with isSuccessful false rather than as a Single error; only
 * transport or conversion failures reach onError. Three read calls tag themselves with a custom
 * RequireToken header.
 */
package com.elvivik.gram.api.grws

import com.elvivik.gram.api.grws.request.AddItemRequest
import com.elvivik.gram.api.grws.request.CreateProfilePhotoRequest
import com.elvivik.gram.api.grws.request.CreateRegistryRequest
import com.elvivik.gram.api.grws.request.DeleteRegistryRequest
import com.elvivik.gram.api.grws.request.EditChecklistRequest
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest
import com.elvivik.gram.api.grws.request.EditRegistryRequest
import com.elvivik.gram.api.grws.request.UpdateProfilePhotoCropRequest
import com.elvivik.gram.api.grws.response.add.AddItemResponse
import com.elvivik.gram.api.grws.response.checklist.ChecklistResponseWrapper
import com.elvivik.gram.api.grws.response.checklist.EditChecklistResponse
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponseWrapper
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponseWrapper
import com.elvivik.gram.api.grws.response.edit.EditRegistryItemResponseWrapper
import com.elvivik.gram.api.grws.response.edit.EditRegistryResponseWrapper
import com.elvivik.gram.api.grws.response.registrydetail.RegistryDetailResponseWrapper
import com.elvivik.gram.api.grws.response.registrydetail.ReturnBarcodeResponseWrapper
import com.elvivik.gram.api.grws.response.search.RegistrySearchResponseWrapper
import com.elvivik.gram.api.grws.response.trending.TopItemsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GrwsApi {
    /**
     * The no_cache_evict flag is fixed in the path, so every image create or crop update sends it
     * as true; the caller supplies only the registry id and the body.
     */
    @POST("$BASE_PATH/{registryId}/image?no_cache_evict=true")
    fun createProfileImage(@Path("registryId") registryId: String, @Body request: CreateProfilePhotoRequest): Single<Response<String>>

    @PUT("$BASE_PATH/{registryId}/image?no_cache_evict=true")
    fun updateProfileCrop(@Path("registryId") registryId: String, @Body request: UpdateProfilePhotoCropRequest): Single<Response<String>>

    /**
     * Addressed by checklist id alone; the owning registry id travels in the body instead of the
     * path.
     */
    @PUT("$BASE_PATH/checklists/{checklistId}")
    fun editChecklist(@Path("checklistId") checklistId: String, @Body request: EditChecklistRequest): Single<Response<EditChecklistResponse>>

    @GET("$BASE_PATH/{registryId}/checklists")
    fun getChecklist(@Path ("registryId") registryId: String, @Query("registry_type") registryType: String):
            Single<Response<ChecklistResponseWrapper>>

    /**
     * Same resource as getChecklist but with no registry id segment, selected only by
     * registry_type.
     */
    @GET("$BASE_PATH/checklists")
    fun getAnonymousChecklist(@Query("registry_type") registryType: String):
            Single<Response<ChecklistResponseWrapper>>

    @POST("$BASE_PATH/{registryId}/items?field_groups=item_data_required")
    fun addProduct(@Path("registryId") registryId: String, @Body request: AddItemRequest): Single<Response<AddItemResponse>>

    @POST("$BASE_PATH")
    fun createRegistry(@Body request: CreateRegistryRequest): Single<Response<CreateRegistryResponseWrapper>>

    /**
     * Shares method and path with editRegistry; what marks this as a deletion is the
     * DeleteRegistryRequest body, whose status defaults to DELETE.
     */
    @PUT("$BASE_PATH/{registryId}")
    fun deleteRegistry(@Path("registryId") registryId: String, @Query("profile_id") profileId: String, @Body request: DeleteRegistryRequest): Single<Response<DeleteRegistryResponseWrapper>>

    @PUT("$BASE_PATH/{registryId}")
    fun editRegistry(@Path("registryId") registryId: String, @Query("profile_id") profileId: String, @Body request: EditRegistryRequest): Single<Response<EditRegistryResponseWrapper>>

    @PUT("$BASE_PATH/{registryId}/items/{item_seq_id}")
    fun editRegistryItem(@Path("registryId") registryId: String, @Path("item_seq_id") itemSeqId: String, @Body request: EditRegistryItemRequest): Single<Response<EditRegistryItemResponseWrapper>>

    /**
     * Asks for several field groups in one request, and sends RequireToken value L, unlike
     * registryDetails, which sends M, and getTopItems, which sends NONE.
     */
    @Headers("X-GiftRegistryAndroid-RequireToken: L")
    @GET("$BASE_PATH/{registryId}/registry_items?field_groups=registry_data_with_product_attributes,external_item_attributes,invite_details")
    fun registryItems(@Path("registryId") registryId: String) : Single<Response<RegistryDetailResponseWrapper>>

    @Headers("X-GiftRegistryAndroid-RequireToken: M")
    @GET("$BASE_PATH/{registryId}/registry_details")
    fun registryDetails(@Path("registryId") registryId: String): Single<Response<RegistryDetailResponseWrapper>>

    /**
     * The query text is sent as q, and Retrofit URL-encodes it.
     */
    @GET("$BASE_PATH/search")
    fun search(@Query("q") query: String): Single<Response<RegistrySearchResponseWrapper>>

    @Headers("X-GiftRegistryAndroid-RequireToken: NONE")
    @GET("$BASE_PATH/top_items")
    fun getTopItems(@Query("event_type") eventType: String): Single<Response<TopItemsResponse>>

    /**
     * store_id is appended after the fixed print and gift-giver flags already in the path.
     */
    @GET("$BASE_PATH/{registryId}/purchase_log?field_groups=purchase_print&is_gift_list_print=NO&gift_giver_view=false")
    fun getReturnBarcode(@Path("registryId") registryId: String, @Query("store_id") storeId: String): Single<Response<ReturnBarcodeResponseWrapper>>

    companion object {
        // Relative, with no leading slash, so Retrofit resolves each endpoint against the
        // configured base URL instead of its host root.
        private const val BASE_PATH = "registries/v1"
    }
}
