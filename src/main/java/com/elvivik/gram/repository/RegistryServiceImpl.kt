/*
 * Implements the registry repository on top of the GRWS Retrofit API, with an eGifter group-gift
 * API and an external items manager adding extra data to registry detail. Each public method makes
 * one or two API calls as RxJava Singles. Each GRWS response goes through one shared
 * GrwsResponseHandler, which turns it into a Result holding either the transformed model or a
 * GrwsException. getRegistryDetail runs three calls in parallel and reduces failures of the two
 * extra sources to empty collections, so only the GRWS call decides success. The edit and
 * profile-image methods start a second call with flatMap only after the first one succeeds, and
 * otherwise pass the first failure through.
 */
package com.elvivik.gram.repository

import com.google.gson.Gson
import com.elvivik.gram.api.egifter.EGifterGroupGiftsApi
import com.elvivik.gram.api.grws.GrwsApi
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
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponseWrapper
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponse
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponseWrapper
import com.elvivik.gram.api.grws.response.edit.EditRegistryItemResponseWrapper
import com.elvivik.gram.api.grws.response.edit.EditRegistryResponse
import com.elvivik.gram.api.grws.response.edit.EditRegistryResponseWrapper
import com.elvivik.gram.api.grws.response.registrydetail.RegistryDetailResponseWrapper
import com.elvivik.gram.api.grws.response.registrydetail.ReturnBarcodeResponseWrapper
import com.elvivik.gram.api.grws.response.search.RegistrySearchResponseWrapper
import com.elvivik.gram.api.grws.response.trending.TopItemsResponse
import com.elvivik.gram.service.ExternalItemsManager
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.error.egifter.EGifterException
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.checklist.EditChecklist
import com.elvivik.gram.model.checklist.transformers.ChecklistTransformer
import com.elvivik.gram.model.checklist.transformers.EditChecklistTransformer
import com.elvivik.gram.model.egifter.EGifterItem
import com.elvivik.gram.model.egifter.transformers.EGifterRegistryTransformer
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.AddItemStatus
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary
import com.elvivik.gram.model.grws.ReturnBarcode
import com.elvivik.gram.model.grws.transformers.AddItemStatusTransformer
import com.elvivik.gram.model.grws.transformers.RegistryDetailTransformer
import com.elvivik.gram.model.grws.transformers.RegistrySummaryTransformer
import com.elvivik.gram.model.grws.transformers.ReturnBarcodeTransformer
import com.elvivik.gram.model.image.ImageDimensions
import com.elvivik.gram.result.GrwsResponseHandler
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.functions.Function3
import retrofit2.Response

/**
 * Holds no mutable state. The Gson is used only to build the response handler and is not kept as a
 * property.
 */
class RegistryServiceImpl(
    gson: Gson,
    private val grwsApi : GrwsApi,
    private val eGifterApi : EGifterGroupGiftsApi,
    private val externalItemsManager: ExternalItemsManager
): GrwsRepository {
    /**
     * Built once and reused by every GRWS call. Each call passes it the Retrofit Response and a
     * lambda that turns the parsed wrapper into the domain model.
     */
    private val responseHandler = GrwsResponseHandler(gson)

    /**
     * Single.zip emits only after all three sources have emitted. The two helper sources recover
     * from their own errors, so only grwsApi.registryItems can fail the result. An error signal
     * from that call ends the Single with the error itself, not with a Result failure.
     */
    override fun getRegistryDetail(registryId : String): Single<Result<RegistryDetail, GrwsException>> =
        Single.zip(
            grwsApi.registryItems(registryId),
            fetchExternalItems(registryId),
            fetchGroupGiftMap(registryId),
            Function3<Response<RegistryDetailResponseWrapper>, List<ExternalItem>, Map<String, EGifterItem>, Result<RegistryDetail, GrwsException>>{
                registryDetailResponse, externalItems, groupGifts ->

                RegistryDetailTransformer(groupGifts, externalItems).run {
                    // The transformer is built with the gift map and the external item list, and
                    // run brings it into scope. So transform inside the parse lambda merges those
                    // into the registry detail.
                    responseHandler.parseResponse<RegistryDetailResponseWrapper, RegistryDetail>(registryDetailResponse) {
                        transform(it.registries)
                    }
                }
            })

    /**
     * This returns a RegistryDetail object with external items and egifter items set to null or otherwise missing.
     * In order to set those values to something meaningful, call [getRegistryDetail].
     */
    override fun fetchRegistryDetail(registryId: String): Single<Result<RegistryDetail, GrwsException>> =
        grwsApi.registryDetails(registryId).map { response ->
            responseHandler.parseResponse(response) { RegistryDetailTransformer().transform(it.registries) }
        }

    /**
     * Gives the external items to the zip in getRegistryDetail. A failure at any level becomes an
     * empty list, so a broken external source only leaves those items out.
     */
    private fun fetchExternalItems(registryId: String): Single<List<ExternalItem>> =
        externalItemsManager.getExternalItems(registryId)
            .map {
                // Both an error Result and a successful Result with a null model give an empty
                // list.
                if (it.isError) listOf() else it.model ?: listOf()
            }
            .onErrorResumeNext { throwable ->
                Timber.d("External Items API Error")
                Timber.e(throwable)
                // Logs and swallows stream errors. Because this comes after map, an exception
                // thrown inside map is also replaced by an empty list.
                Single.just(listOf())
            }

    /**
     * Same recovery pattern as fetchExternalItems, but produces a lookup map keyed by
     * registrySequenceId for the detail transformer.
     */
    private fun fetchGroupGiftMap(registryId: String): Single<Map<String, EGifterItem>> =
        getGroupGifts(registryId)
            .map {
                if (it.isError) {
                    mapOf()
                } else {
                    // associateBy keeps the last item for a repeated key. Two gifts with sequence
                    // id "5" leave only the later one in the map.
                    it.model?.associateBy { item -> item.registrySequenceId } ?: mapOf()
                }
            }
            .onErrorResumeNext { throwable ->
                Timber.d("GroupGifter API Error")
                Timber.w(throwable)
                Single.just(mapOf())
            }

    override fun searchRegistries(profileId: String): Single<Result<List<RegistrySummary>, GrwsException>> {
        // The profile id is sent as a single-entry map rendered by toQueryString, not as a
        // separate query parameter.
        return grwsApi.search(mapOf(SEARCH_PROFILE_ID to profileId).toQueryString()).map {
            responseHandler.parseResponse<RegistrySearchResponseWrapper, List<RegistrySummary>>(it) {
                // Each registry in the search list maps to one summary, so an empty list gives a
                // successful empty result.
                it.registries.list.map { RegistrySummaryTransformer.transform(it) }
            }
        }
    }

    /**
     * Each entry becomes "+key=value", and joinToString's default separator is ", ". So
     * {profile_id=abc} gives "+profile_id=abc", and two entries give "+a=1, +b=2". Keys and values
     * are not encoded.
     */
    private fun Map<String, String>.toQueryString() = this.entries.joinToString { "+" + it.key + "=" + it.value }

    override fun createRegistry(registryRequest: CreateRegistryRequest) : Single<Result<CreateRegistryResponse, GrwsException>> =
        grwsApi.createRegistry(registryRequest).map { response ->
            responseHandler.parseResponse<CreateRegistryResponseWrapper, CreateRegistryResponse>(response){
                // The registries payload is returned unchanged as the create response.
                it.registries
            }
        }

    override fun deleteRegistry(
        registryId: String,
        profileId: String,
        deleteRegistryRequest: DeleteRegistryRequest
    ): Single<Result<DeleteRegistryResponse, GrwsException>> =
        grwsApi.deleteRegistry(
            registryId,
            profileId,
            deleteRegistryRequest
        ).map { response ->
            responseHandler.parseResponse<DeleteRegistryResponseWrapper, DeleteRegistryResponse>(response) {
                // As with create, the wrapper's registries payload is the result model.
                it.registries
            }
        }

    /**
     * After a successful edit, the full detail is reloaded through getRegistryDetail, including
     * external items and group gifts. The reload uses the registry_id from the edit response
     * rather than the registryId argument.
     */
    override fun editRegistryAndGetDetail(
        registryId: String,
        profileId: String,
        registryRequest: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>> =
        grwsApi.editRegistry(registryId, profileId, registryRequest)
            .map { response ->
                responseHandler.parseResponse<EditRegistryResponseWrapper, EditRegistryResponse>(response) {
                    it.registries
                }
            }
            .flatMap { editRegistryResponse ->
                if(!editRegistryResponse.isError) {
                    // Assumes a non-error Result always carries a model. A null model would throw
                    // inside flatMap and surface as a stream error.
                    getRegistryDetail(editRegistryResponse.model!!.registry_id)
                } else {
                    // Re-wraps the edit failure, because the downstream type is
                    // Result<RegistryDetail, …> rather than the edit response type.
                    Single.just(Result.failure(editRegistryResponse.error!!))
                }
            }

    /**
     * Same as editRegistryAndGetDetail, but reloads through fetchRegistryDetail. The returned
     * detail therefore lacks the external and group-gift data.
     */
    override fun editRegistryAndFetchDetail(
        registryId: String,
        profileId: String,
        registryRequest: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>> =
        grwsApi.editRegistry(registryId, profileId, registryRequest)
            .map { response ->
                responseHandler.parseResponse<EditRegistryResponseWrapper, EditRegistryResponse>(response) {
                    it.registries
                }
            }
            .flatMap { editRegistryResponse ->
                if(!editRegistryResponse.isError) {
                    fetchRegistryDetail(editRegistryResponse.model!!.registry_id)
                } else {
                    Single.just(Result.failure(editRegistryResponse.error!!))
                }
            }

    override fun editRegistryItem(
        registryId: String,
        itemSequenceId: String,
        editRegistryItemRequest: EditRegistryItemRequest
    ): Single<Result<Boolean, GrwsException>> =
        grwsApi.editRegistryItem(registryId, itemSequenceId, editRegistryItemRequest)
            .map { response ->
                responseHandler.parseResponse<EditRegistryItemResponseWrapper, Boolean>(response) {
                    // A parsed response with any status other than "2000" becomes success(false),
                    // not a failure. Callers must check the Boolean as well as isError.
                    it.registries.status_code == EDIT_REGISTRY_ITEM_SUCCESS_CODE
                }
            }

    /**
     * Get list of egifter items
     * @param registryId : registry id
     * return normalized list of egifter items
     */
    fun getGroupGifts(registryId: String): Single<Result<List<EGifterItem>, EGifterException>> {
        // Only a Retrofit-successful (2xx) response is transformed. Any other response becomes an
        // EGifterException built from its status code.
        return eGifterApi.fetchGroupGifts(registryId).map {
            if (it.isSuccessful) {
                Result.success(EGifterRegistryTransformer.transform(it.body()))
            } else {
                Result.failure(EGifterException(it.code()))
            }
        }
    }

    /**
     * Wraps the single product in a one-element list inside the request. The add method is sent as
     * its apiString, and the nullable personalization flag and comments are passed through as
     * given.
     */
    override fun addItem(
        registryId: String,
        profileId: String,
        tcin: String,
        quantity: Int,
        priority: Int,
        isPersonalized: Boolean?,
        comments: String?,
        addItemMethod: AddItemMethod
    ): Single<Result<AddItemStatus, GrwsException>> =
        grwsApi.addProduct(
            registryId,
            AddItemRequest(
                AddItemRequest.AddItemRegistries(
                    profileId,
                    listOf(
                        AddItemRequest.AddItemProduct(
                            tcin,
                            comments,
                            quantity,
                            priority,
                            isPersonalized,
                            addItemMethod.apiString
                        )
                    )
                )
            )
        ).map { response ->
            responseHandler.parseResponse<AddItemResponse, AddItemStatus>(response) {
                AddItemStatusTransformer.transform(it)
            }
        }

    companion object {
        /**
         * Compared as a string with the status_code in the edit-item response.
         */
        private const val EDIT_REGISTRY_ITEM_SUCCESS_CODE = "2000"
        /**
         * Key rendered by toQueryString into the search query.
         */
        private const val SEARCH_PROFILE_ID = "profile_id"
    }

    override fun getChecklist(registryId: String, eventType: EventType): Single<Result<Checklist, GrwsException>> {
        // Without a registry id the generic checklist for the event type is loaded
        return if (registryId == "") {
            // Both branches parse the response the same way and differ only in the endpoint. The
            // event type is sent by its enum constant name.
            grwsApi.getAnonymousChecklist(eventType.name).map { response ->
                responseHandler.parseResponse<ChecklistResponseWrapper, Checklist>(response) {
                    ChecklistTransformer.transform(it.registries)
                }
            }
        } else {
            grwsApi.getChecklist(registryId, eventType.name).map { response ->
                responseHandler.parseResponse<ChecklistResponseWrapper, Checklist>(response) {
                    ChecklistTransformer.transform(it.registries)
                }
            }
        }
    }

    override fun editChecklist(
        checklistId: String,
        editChecklistRequest: EditChecklistRequest
    ): Single<Result<EditChecklist, GrwsException>> =
        grwsApi.editChecklist(checklistId, editChecklistRequest).map { response ->
            responseHandler.parseResponse<EditChecklistResponse, EditChecklist>(response) {
                // The whole edit-checklist response goes to the transformer, not a nested
                // registries field.
                EditChecklistTransformer.transform(it)
            }
        }

    override fun getTopItems(type: String): Single<Result<List<String>, GrwsException>> {
        return grwsApi.getTopItems(type).map { response ->
            return@map responseHandler.parseResponse<TopItemsResponse, List<String>>(response) {
                // The labeled returns act the same as plain last expressions: the top_items list
                // is returned unchanged.
                return@parseResponse it.top_items
            }
        }
    }

    override fun getReturnBarcode(registryId: String, storeId: String): Single<Result<ReturnBarcode, GrwsException>> {
        return grwsApi.getReturnBarcode(registryId, storeId).map {
            responseHandler.parseResponse<ReturnBarcodeResponseWrapper, ReturnBarcode>(it) {
                // The store id is only forwarded to the endpoint. The barcode comes from the
                // registries payload.
                return@parseResponse ReturnBarcodeTransformer.transform(it.registries)
            }
        }
    }

    override fun createProfileImage(
        registryId: String,
        imageId: String,
        dimensions: ImageDimensions
    ): Single<out Result<String, GrwsException>> {
        // A two-step upload: register the image on the registry, then set its crop. The crop call
        // is made only when the first response is 2xx.
        return grwsApi.createProfileImage(registryId, CreateProfilePhotoRequest(imageId)).flatMap {
            if (it.isSuccessful) {
                // The crop request carries dimensions.toString() and the same image id. The result
                // comes from the crop response, and its body string is passed through unchanged.
                return@flatMap grwsApi.updateProfileCrop(
                    registryId,
                    UpdateProfilePhotoCropRequest(
                        dimensions.toString(),
                        imageId
                    )
                ).map { cropResponse ->
                    responseHandler.parseResponse<String, String>(cropResponse) {
                        return@parseResponse it
                    }
                }
            } else {
                // A non-2xx create response goes through the same handler, so its error becomes
                // the Result failure and no crop call is made.
                return@flatMap Single.just(responseHandler.parseResponse<String, String>(it) {
                    return@parseResponse it
                })
            }
        }
    }

    override fun updateProfileCrop2(
        registryId: String,
        imageId: String,
        dimensions: ImageDimensions
    ): Single<out Result<String, GrwsException>> {
        // Performs only the crop step of createProfileImage, with the same request shape, for an
        // image already attached to the registry.
        return grwsApi.updateProfileCrop(registryId, UpdateProfilePhotoCropRequest(dimensions.toString(), imageId)).map {
            responseHandler.parseResponse<String, String>(it){
                return@parseResponse it
            }
        }
    }
}
