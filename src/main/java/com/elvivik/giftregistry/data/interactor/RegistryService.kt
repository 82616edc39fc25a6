/*
 * Declares the registry operations: creating, editing and deleting registries, fetching
 * checklists, names, summaries, return barcodes and details, adding and editing items, and
 * uploading images. Calls that fetch data return Single<Result<..., GrwsException>>, so service
 * errors arrive as values rather than stream errors. Calls that only change state return
 * Completable, and observeRegistryItems returns a Flowable of database entities.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.api.grws.request.CreateRegistryRequest
import com.elvivik.gram.api.grws.request.DeleteRegistryRequest
import com.elvivik.gram.api.grws.request.EditRegistryRequest
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponse
import com.elvivik.gram.error.ExternalItemsException
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.AddItemStatus
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary
import com.elvivik.gram.model.grws.ReturnBarcode
import com.elvivik.gram.model.image.ImageDimensions
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import com.elvivik.giftregistry.data.model.RegistryType

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface RegistryService {
    fun createRegistry(request: CreateRegistryRequest): Single<Result<CreateRegistryResponse, GrwsException>>
    fun deleteRegistry(registryId: RegistryId, profileId: ProfileId, request: DeleteRegistryRequest): Single<Result<DeleteRegistryResponse, GrwsException>>
    fun editRegistry(registryId: RegistryId, profileId: ProfileId, request: EditRegistryRequest): Single<Result<RegistryDetail, GrwsException>>
    fun getChecklist(profileId: ProfileId, eventType: EventType): Single<Result<Checklist, GrwsException>>
    /**
     * Keyed by registry type only, with no profile or registry id.
     */
    fun getRegistryNames(registryType: RegistryType): Single<Result<List<String>, GrwsException>>
    fun getRegistrySummaries(profileId: ProfileId): Single<Result<List<RegistrySummary>, GrwsException>>
    fun getReturnBarcode(profileId: ProfileId, registryId: RegistryId): Single<Result<ReturnBarcode, GrwsException>>
    fun saveRegistry(params: DeleteItemRequestParams): Completable
    fun updateRegistryDetails(profileId: ProfileId, registryId: RegistryId, request: EditRegistryRequest): Single<Result<RegistryDetail, GrwsException>>
    fun clearRegistryCache(): Completable
    /**
     * Takes plain String ids, unlike the typed RegistryId and ProfileId used by most other
     * members.
     */
    fun updateRegistry(profileId: String, registryDetail: RegistryDetail, storeId: String): Completable
    fun setRegistryType(registryType: RegistryType, profileId: String): Completable
    fun getExternalItem(params: UpdateExternalItemRequestParams): Single<Result<ExternalItem, ExternalItemsException>>
    fun uploadItemImage(profileID: String, registryID: String, photoDimensions: ImageDimensions): Completable
    fun uploadRegistryImage(profileID: String, registryID: String, photoDimensions: ImageDimensions): Completable
    fun getRegistryById(registryId: RegistryId): Single<Result<RegistryDetail, GrwsException>>
    fun getRegistryDetail(registryId: RegistryId): Single<Result<RegistryDetail, GrwsException>>
    fun removeRegistry(profileId: String): Completable
    /**
     * purchasedQuantity defaults to 0, and mostWanted and note default to null. These defaulted
     * parameters come before addItemMethod and screen, so a caller that skips any of them must
     * pass those two by name.
     */
    fun addItem(
            registryId: String,
            profileId: String,
            tcin: Tcin,
            requestedQuantity: Int,
            purchasedQuantity: Int = 0,
            mostWanted: Boolean? = null,
            note: String? = null,
            addItemMethod: AddItemMethod, screen : Screen): Single<Result<AddItemStatus, GrwsException>>

    /**
     * Unlike the one-shot Singles, a Flowable can emit many lists over time.
     */
    fun observeRegistryItems(): Flowable<List<ActiveRegistryInfoEntity>>

    /**
     * isFromShoppingPal defaults to true, so callers from elsewhere must pass false themselves.
     */
    fun editRegistryItemInBackground(updateItemParams: UpdateItemRequestParams, isFromShoppingPal: Boolean = true): Completable
    /**
     * Takes the same arguments as addItem, but the caller gets only completion or an error, never
     * an AddItemStatus.
     */
    fun addItemInBackground(
            registryId: String,
            profileId: String,
            tcin: Tcin,
            requestedQuantity: Int,
            purchasedQuantity: Int = 0,
            mostWanted: Boolean? = null,
            note: String? = null,
            addItemMethod: AddItemMethod, screen: Screen): Completable

    /**
     * Returns nothing, so the caller has no stream on which to observe completion or failure.
     */
    fun deleteRegistryItem(item: com.elvivik.gram.model.grws.RegistryItem)
}
