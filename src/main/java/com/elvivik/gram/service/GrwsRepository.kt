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
     * mostWanted is nullable and may be left unset, but note and addItemMethod must always be
     * given.
     */
    fun addRegistryItem(
        itemId: String,
        skuId: String,
        itemPurchasedId: String,
        idType: Int,
        quantity: Int,
        mostWanted: Boolean?,
        note: String,
        addItemMethod: AddItemMethod
    ): Single<Result<AddItemStatus, GrwsException>>

    fun createRegistry(request: CreateRegistryRequest): Single<Result<CreateRegistryResponse, GrwsException>>

    /**
     * Delete, edit, update and image calls take a guestId as well as the registryId.
     */
    fun deleteRegistry(
        registryId: String,
        guestId: String,
        request: DeleteRegistryRequest
    ): Single<Result<DeleteRegistryResponse, GrwsException>>

    fun editChecklist(
        registryId: String,
        request: EditChecklistRequest
    ): Single<Result<EditChecklist, GrwsException>>

    /**
     * editRegistry and updateRegistry have the same signature: both take an EditRegistryRequest
     * and return a RegistryDetail.
     */
    fun editRegistry(
        registryId: String,
        guestId: String,
        request: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>>

    /**
     * Returns only a Boolean, not the edited item.
     */
    fun editRegistryItem(
        registryId: String,
        itemId: String,
        request: EditRegistryItemRequest
    ): Single<Result<Boolean, GrwsException>>

    /**
     * The checklist depends on eventType as well as registryId.
     */
    fun getChecklist(registryId: String, eventType: EventType): Single<Result<Checklist, GrwsException>>

    fun getRegistry(registryId: String): Single<Result<RegistryDetail, GrwsException>>

    /**
     * getRegistry and getRegistryDetail share the same signature and both return a RegistryDetail.
     */
    fun getRegistryDetail(registryId: String): Single<Result<RegistryDetail, GrwsException>>

    fun getRegistrySummaries(
        guestId: String
    ): Single<Result<List<RegistrySummary>, GrwsException>>

    fun getReturnBarcode(registryId: String, skuId: String): Single<Result<ReturnBarcode, GrwsException>>

    fun updateRegistry(
        registryId: String,
        guestId: String,
        request: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>>

    /**
     * Image update and upload both take ImageDimensions and return a String.
     */
    fun updateRegistryImage(
        registryId: String,
        guestId: String,
        request: ImageDimensions
    ): Single<Result<String, GrwsException>>

    fun uploadRegistryImage(
        registryId: String,
        guestId: String,
        request: ImageDimensions
    ): Single<Result<String, GrwsException>>

    /**
     * Returns only item ids, as strings.
     */
    fun getRegistryItemIds(registryId: String): Single<Result<List<String>, GrwsException>>
}
