/*
 * Contract for creating, reading, editing and deleting registries and the data attached to them,
 * such as items, checklists, images and return barcodes. Each method returns an RxJava Single
 * carrying the app's Result, so a caller receives either the value or a GrwsException. Some calls
 * need a profileId as well as the registry key, while others take only an id.
 */
package com.elvivik.gram.service

import com.elvivik.gram.api.grws.request.CreateRegistryRequest
import com.elvivik.gram.api.grws.request.DeleteRegistryRequest
import com.elvivik.gram.api.grws.request.EditChecklistRequest
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest
import com.elvivik.gram.api.grws.request.EditRegistryRequest
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponse
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.checklist.EditChecklist
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.AddItemStatus
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary
import com.elvivik.gram.model.grws.ReturnBarcode
import com.elvivik.gram.model.image.ImageDimensions
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface GrwsRepository {

    /**
     * isPersonalized is nullable and may be left unset, and so may comments; addItemMethod must
     * always be given.
     */
    fun addItem(
        registryId: String,
        profileId: String,
        tcin: String,
        quantity: Int,
        priority: Int,
        isPersonalized: Boolean?,
        comments: String?,
        addItemMethod: AddItemMethod
    ): Single<Result<AddItemStatus, GrwsException>>

    /**
     * Unlike most methods here, this returns the API response type CreateRegistryResponse rather
     * than a model, as deleteRegistry does with DeleteRegistryResponse.
     */
    fun createRegistry(registryRequest: CreateRegistryRequest): Single<Result<CreateRegistryResponse, GrwsException>>

    /**
     * Delete and edit calls take a profileId as well as the registryId.
     */
    fun deleteRegistry(
        registryId: String,
        profileId: String,
        deleteRegistryRequest: DeleteRegistryRequest
    ): Single<Result<DeleteRegistryResponse, GrwsException>>

    /**
     * Keyed by checklistId alone, with no registry or profile id, and answers with an
     * EditChecklist model rather than a Checklist.
     */
    fun editChecklist(
        checklistId: String,
        editChecklistRequest: EditChecklistRequest
    ): Single<Result<EditChecklist, GrwsException>>

    /**
     * editRegistryAndGetDetail and editRegistryAndFetchDetail have the same signature: both take
     * an EditRegistryRequest and return a RegistryDetail.
     */
    fun editRegistryAndGetDetail(
        registryId: String,
        profileId: String,
        registryRequest: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>>

    fun editRegistryAndFetchDetail(
        registryId: String,
        profileId: String,
        registryRequest: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>>

    /**
     * An item is addressed by registryId plus itemSequenceId, and only a Boolean comes back, not
     * the updated item.
     */
    fun editRegistryItem(
        registryId: String,
        itemSequenceId: String,
        editRegistryItemRequest: EditRegistryItemRequest
    ): Single<Result<Boolean, GrwsException>>

    /**
     * Needs the EventType as well as the registryId; neither parameter has a default.
     */
    fun getChecklist(registryId: String, eventType: EventType): Single<Result<Checklist, GrwsException>>

    fun getRegistryDetail(registryId: String): Single<Result<RegistryDetail, GrwsException>>

    /**
     * fetchRegistryDetail and getRegistryDetail share the same signature and both return a
     * RegistryDetail.
     */
    fun fetchRegistryDetail(registryId: String): Single<Result<RegistryDetail, GrwsException>>

    /**
     * Looks up registries by profileId only and returns RegistrySummary entries, not
     * RegistryDetail.
     */
    fun searchRegistries(
        profileId: String
    ): Single<Result<List<RegistrySummary>, GrwsException>>

    /**
     * Needs a storeId besides the registryId and gives one ReturnBarcode per call.
     */
    fun getReturnBarcode(registryId: String, storeId: String): Single<Result<ReturnBarcode, GrwsException>>

    /**
     * Image create and crop update both take ImageDimensions and return a String.
     */
    fun createProfileImage(
        registryId: String,
        imageId: String,
        dimensions: ImageDimensions
    ): Single<out Result<String, GrwsException>>

    /**
     * Declared with Single<out Result>, like createProfileImage, so an implementation may return a
     * Single of a Result subtype.
     */
    fun updateProfileCrop2(
        registryId: String,
        imageId: String,
        dimensions: ImageDimensions
    ): Single<out Result<String, GrwsException>>

    /**
     * Takes the type as a plain String, not an EventType, and yields a list of Strings.
     */
    fun getTopItems(type: String): Single<Result<List<String>, GrwsException>>
}
