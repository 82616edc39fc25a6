/*
 * Implements the registry service on top of a remote registry repository, a local active-registry
 * table, an in-memory registry detail store and a background job queue. Most read and create calls
 * first wait for `ensureGuestLoaded` and then pass through to the remote repository. Item edits
 * and removals work optimistically: they build a new `RegistryDetail` with adjusted totals, put it
 * in the detail store, and then queue a job to sync the server. The active registry is kept as a
 * table that each save clears and then refills, and it is observed through a shared replayed
 * stream. Registry image upload sends the file first, then reads the image id from the returned
 * URL and registers it.
 */
package com.elvivik.giftregistry.data.interactor

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.TagConstraint
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.data.db.dao.RegistryDao
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.job.AddItemJob
import com.elvivik.giftregistry.data.job.DeleteItemByTcinJob
import com.elvivik.giftregistry.data.job.DeleteItemJob
import com.elvivik.giftregistry.data.job.UpdateItemJob
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.gram.api.externalitems.request.UpdateExternalItemRequest
import com.elvivik.gram.api.grws.request.CreateRegistryRequest
import com.elvivik.gram.api.grws.request.DeleteRegistryRequest
import com.elvivik.gram.api.grws.request.EditRegistryRequest
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponse
import com.elvivik.gram.service.ExternalItemsManager
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.service.ImageUploadRepository
import com.elvivik.gram.error.ExternalItemsException
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.AddItemStatus
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.grws.RegistrySummary
import com.elvivik.gram.model.grws.ReturnBarcode
import com.elvivik.gram.model.image.ImageDimensions
import com.elvivik.gram.result.Result
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class RegistryRepositoryImpl(
    private val guestProvider: GuestProvider,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryManager: GrwsRepository,
    private val registryDetailDao: RegistryDao,
    private val externalItemsManager: ExternalItemsManager,
    private val jobManager: JobManager,
    private val scene7Manager: ImageUploadRepository
) : RegistryService {

    /**
     * Shared by every caller of `observeRegistryItems`. `replay(1).autoConnect()` subscribes to
     * the DAO on the first subscriber only, and hands later subscribers the latest list at once.
     * Nothing here ever disconnects it.
     */
    private val activeRegistryInfo =
        registryDetailDao.loadActiveRegistries().subscribeOn(Schedulers.io()).replay(1).autoConnect()

    /**
     * The search Single is built when this is called, but it is subscribed only after guest
     * loading completes. If guest loading fails, that error is emitted instead and the search
     * never runs.
     */
    override fun getRegistrySummaries(profileId: String): Single<Result<List<RegistrySummary>, GrwsException>> {
        return guestProvider.ensureGuestLoaded().andThen(
            registryManager.searchRegistries(profileId)
                .map(::filterUnwantedRegistryTypes)
        )
    }

    override fun getRegistryDetail(registryId: String): Single<Result<RegistryDetail, GrwsException>> =
        guestProvider.ensureGuestLoaded().andThen(registryManager.getRegistryDetail(registryId))

    override fun getRegistryById(registryId: String): Single<Result<RegistryDetail, GrwsException>> =
        guestProvider.ensureGuestLoaded().andThen(registryManager.fetchRegistryDetail(registryId))

    override fun createRegistry(createRegistryRequest: CreateRegistryRequest): Single<Result<CreateRegistryResponse, GrwsException>> =
        guestProvider.ensureGuestLoaded().andThen(registryManager.createRegistry(createRegistryRequest))

    override fun deleteRegistry(
        registryId: String,
        profileId: String,
        deleteRegistryRequest: DeleteRegistryRequest
    ): Single<Result<DeleteRegistryResponse, GrwsException>> =
        guestProvider.ensureGuestLoaded().andThen(registryManager.deleteRegistry(registryId, profileId, deleteRegistryRequest))

    override fun editRegistry(
        registryId: String,
        profileId: String,
        editRegistryRequest: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>> {
        // Unlike the reads and creates above, this goes straight to the remote repository without
        // waiting for `ensureGuestLoaded`. The same holds for `updateRegistryDetails` below.
        return registryManager.editRegistryAndGetDetail(registryId, profileId, editRegistryRequest)
    }

    override fun updateRegistryDetails(
        registryId: String,
        profileId: String,
        editRegistryRequest: EditRegistryRequest
    ): Single<Result<RegistryDetail, GrwsException>> {
        return registryManager.editRegistryAndFetchDetail(registryId, profileId, editRegistryRequest)
    }

    /**
     * Error results are returned unchanged. A success keeps every summary except those of type
     * `TARGET_LIST` or `WISH_LIST`. For example, three summaries typed `TARGET_LIST`, `WISH_LIST`
     * and any other type leave only the third.
     */
    private fun filterUnwantedRegistryTypes(f: Result<List<RegistrySummary>, GrwsException>): Result<List<RegistrySummary>, GrwsException> {
        if (f.isError) {
            return f
        }

        // The code assumes a non-error result has a model. A null here throws inside `map`, and
        // the Single then emits that exception.
        val f1 = f.model!!
            .filter { it.type != EventType.TARGET_LIST }
            .filter { it.type != EventType.WISH_LIST }

        return Result(f1, f.error)
    }

    override fun observeRegistryItems(): Flowable<List<ActiveRegistryInfoEntity>> = activeRegistryInfo

    override fun removeRegistry(registryId: String): Completable {
        // Replaces every stored row with a single entity that carries only this id.
        return saveActiveRegistryInfo(ActiveRegistryInfoEntity(id = registryId))
    }

    override fun setRegistryType(registryType: RegistryType, name: String): Completable {
        // Replaces every stored row with one entity whose id is the literal `"NO_ID"`, along with
        // the chosen type and name.
        return saveActiveRegistryInfo(ActiveRegistryInfoEntity("NO_ID", registryType, name))
    }

    /**
     * Clears the local table first and the detail store second, both on the io scheduler. If the
     * first step throws, the second is skipped and the Completable fails.
     */
    override fun clearRegistryCache(): Completable {
        return Completable.fromCallable {
            registryDetailDao.clearRegistries()
        }.andThen(Completable.fromCallable {
            registryDetailProvider.clearRegistryDetail()
        }).subscribeOn(Schedulers.io())
    }

    override fun saveRegistry(params: DeleteItemRequestParams): Completable {
        return Completable.fromCallable {
            val registryItem = params.registryItem
            val registryDetail = params.registryDetail
            val registryItems = registryDetail.items.toMutableList()

            // The index is read before the item is removed, so the job gets the item's original
            // place. `indexOf` and `remove` both use equality, so an item missing from the list
            // gives -1 and `false`, and nothing is stored or queued.
            val position = registryItems.indexOf(registryItem)

            if (registryItems.remove(registryItem)) {
                // Totals drop by the removed item's quantities. For example, totals of 10
                // requested and 4 purchased, minus an item with 3 requested and 1 purchased,
                // become 7 and 3.
                val newRegistryDetail = registryDetail.copy(
                    totalRequestedQty = registryDetail.totalRequestedQty - registryItem.requestedQuantity,
                    totalPurchasedQty = registryDetail.totalPurchasedQty - registryItem.purchasedQuantity,
                    items = registryItems
                )

                registryDetailProvider.setRegistryDetail(newRegistryDetail)

                val deleteJob = DeleteItemJob(
                    registryDetail.id,
                    params.profileId,
                    registryItem,
                    position,
                    params.deleteDelayMs
                )

                // The job is queued asynchronously, so the Completable completes once the local
                // detail is updated, not when the server confirms.
                jobManager.addJobInBackground(deleteJob)
            }
        }
    }

    /**
     * Nothing runs until subscription. At that point `RemoveTcinItemsTask` updates the store and
     * queues the delete-by-tcin job.
     */
    override fun updateRegistry(
        profileId: String,
        registryDetail: RegistryDetail,
        tcin: String
    ) = Completable.fromCallable(RemoveTcinItemsTask(registryDetail, tcin, profileId))

    override fun deleteRegistryItem(registryItem: RegistryItem) {
        val deleteJob = DeleteItemJob.buildJobTag(registryItem)
        // Cancels every queued job carrying the tag that `DeleteItemJob.buildJobTag` gives for
        // this item. `TagConstraint.ANY` matches a job that has any of the given tags, and `null`
        // means there is no cancel callback.
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, deleteJob)
    }

    override fun editRegistryItemInBackground(
        params: UpdateItemRequestParams,
        shouldSync: Boolean
    ): Completable {
        return Completable.fromCallable {
            val editedItem = params.registryItem
            val registryDetail = params.registryDetail

            val requestedQuantity = params.requestedQuantity
            val purchasedQuantity = params.purchasedQuantity
            val mostWanted = params.mostWanted

            val newItem = editedItem.copy(
                requestedQuantity = requestedQuantity,
                purchasedQuantity = purchasedQuantity,
                mostWanted = mostWanted,
                note = params.note
            )

            // Swap in the edited item at the same position
            val items = registryDetail.items.toMutableList()
            val iterator = items.listIterator()
            while (iterator.hasNext()) {
                val current = iterator.next()
                // Matches on `itemSequenceId`, not equality, so the old item is found even though
                // its fields differ from the edit. Every item with that id is replaced.
                val replacement = if (current.itemSequenceId == editedItem.itemSequenceId) newItem else current
                if (replacement !== current) {
                    iterator.set(replacement)
                }
            }

            // These are deltas, not new totals. For example, an item going from 2 to 5 requested
            // adds 3, so a registry total of 10 becomes 13. A lowered quantity gives a negative
            // delta.
            val newRequestedQuantity = newItem.requestedQuantity - editedItem.requestedQuantity
            val newPurchasedQuantity = newItem.purchasedQuantity - editedItem.purchasedQuantity

            val newDetail = registryDetail.copy(
                totalRequestedQty = registryDetail.totalRequestedQty + newRequestedQuantity,
                totalPurchasedQty = registryDetail.totalPurchasedQty + newPurchasedQuantity,
                items = items
            )

            registryDetailProvider.setRegistryDetail(newDetail)

            // The job gets the item as it was before the edit, together with the new values, while
            // the store already holds the edited copy.
            val updateJob = UpdateItemJob(
                registryDetail.id,
                params.profileId,
                editedItem,
                params.requestedQuantity,
                params.purchasedQuantity,
                params.mostWanted,
                params.note,
                shouldSync
            )

            jobManager.addJobInBackground(updateJob)
        }
    }

    override fun getExternalItem(
        params: UpdateExternalItemRequestParams
    ): Single<Result<ExternalItem, ExternalItemsException>> {
        // Sends the update for the external item to the server. Only when the result is not an
        // error does it write the edited item into the detail store. The result is passed on
        // unchanged either way.
        return Single.just(UpdateExternalItemRequest(params.note, params.mostWanted, params.visible))
            .flatMap { externalItemsManager.updateExternalItem(params.item.itemSequenceId, params.profileId, it) }
            .map { result ->
                if (!result.isError) {
                    val item = params.item
                    // Only `Honeyfund` items take the new note, most-wanted and visible values.
                    // Any other kind is put back as it was, so the stored detail keeps the same
                    // item values.
                    val editedItem = if (item is ExternalItem.Honeyfund) {
                        item.copy(
                            mostWanted = params.mostWanted,
                            visible = params.visible,
                            note = params.note
                        )
                    } else {
                        item
                    }

                    // Swap in the edited item at the same position
                    val items = params.registryDetail.externalItems.toMutableList()
                    val iterator = items.listIterator()
                    while (iterator.hasNext()) {
                        val current = iterator.next()
                        // Matches on `itemSequenceId`, as in `editRegistryItemInBackground`.
                        val replacement = if (current.itemSequenceId == item.itemSequenceId) editedItem else current
                        if (replacement !== current) {
                            iterator.set(replacement)
                        }
                    }

                    val newDetail = params.registryDetail.copy(externalItems = items)

                    registryDetailProvider.setRegistryDetail(newDetail)
                }

                result
            }
    }

    override fun addItem(
        registryId: String,
        profileId: String,
        tcin: String,
        requestedQuantity: Int,
        purchasedQuantity: Int,
        mostWanted: Boolean?,
        note: String?,
        addItemMethod: AddItemMethod,
        screen: Screen
    ): Single<Result<AddItemStatus, GrwsException>> {
        // Goes straight to the remote repository with no wait for guest loading, and returns its
        // result as is.
        return registryManager.addItem(
            registryId,
            profileId,
            tcin,
            requestedQuantity,
            purchasedQuantity,
            mostWanted,
            note,
            addItemMethod
        )
    }

    override fun addItemInBackground(
        registryId: String,
        profileId: String,
        tcin: String,
        requestedQuantity: Int,
        purchasedQuantity: Int,
        mostWanted: Boolean?,
        note: String?,
        addItemMethod: AddItemMethod,
        screen: Screen
    ): Completable =
        Completable.fromCallable {
            val job = AddItemJob(
                registryId,
                profileId,
                tcin,
                requestedQuantity,
                purchasedQuantity,
                mostWanted,
                note,
                addItemMethod,
                screen
            )

            jobManager.addJobInBackground(job)
        }

    /**
     * Clearing before inserting leaves only the given entity in the table, so at most one active
     * registry is kept by these writes.
     */
    private fun saveActiveRegistryInfo(registryInfo: ActiveRegistryInfoEntity) =
        Completable.fromCallable {
            registryDetailDao.clearRegistries()
            registryDetailDao.insertRegistry(registryInfo)
        }.subscribeOn(Schedulers.io())

    /**
     * An inner class, so it can reach the outer detail store and job manager.
     */
    private inner class RemoveTcinItemsTask(
        private val registryDetail: RegistryDetail, private val tcin: String, private val profileId: String
    ) : Callable<Unit> {

        override fun call() = removeMatchingItems()

        fun removeMatchingItems() {
            val items = registryDetail.items.toMutableList()
            // Collects every item with this tcin before removing them all, so their quantities can
            // be subtracted. For example, two matches with 2 and 1 requested and 1 and 0 purchased
            // lower the totals by 3 and 1. With no match, the unchanged detail is still stored and
            // the job is still queued.
            val removeItems = items.filter { it.tcin == tcin }

            items.removeAll { it.tcin == tcin }

            val newDetail = registryDetail.copy(
                totalRequestedQty = registryDetail.totalRequestedQty - removeItems.fold(0) { acc, item ->
                    acc + item.requestedQuantity
                },
                totalPurchasedQty = registryDetail.totalPurchasedQty - removeItems.fold(0) { acc, item ->
                    acc + item.purchasedQuantity
                },
                items = items
            )

            registryDetailProvider.setRegistryDetail(newDetail)

            jobManager.addJobInBackground(
                DeleteItemByTcinJob(
                    registryDetail.id,
                    profileId,
                    tcin
                )
            )
        }
    }

    override fun getChecklist(registryId: String, eventType: EventType): Single<Result<Checklist, GrwsException>> =
        registryManager.getChecklist(registryId, eventType)

    override fun getRegistryNames(type: RegistryType): Single<Result<List<String>, GrwsException>> =
        registryManager.getTopItems(type.toString())

    override fun getReturnBarcode(registryId: String, storeId: String): Single<Result<ReturnBarcode, GrwsException>> =
        registryManager.getReturnBarcode(registryId, storeId)

    override fun uploadRegistryImage(
        registryId: String,
        profilePhotoUri: String,
        dimensions: ImageDimensions
    ): Completable =
        scene7Manager.uploadImage(profilePhotoUri).flatMapCompletable { result ->
            if (result.isError) {
                Completable.error(Exception("Failed to upload image", result.error))
            } else {
                val uploadedImageUrl = result.model!!

                // The image id is the numeric file name at the end of the URL
                val imageId = "/(\\d+)\\..*$".toRegex()
                    .find(uploadedImageUrl)
                    ?.groups?.get(1)?.value

                if (imageId != null) {
                    // `ignoreElement` completes when the Single succeeds and discards the returned
                    // `Result` value.
                    registryManager.createProfileImage(
                        registryId,
                        imageId,
                        dimensions
                    ).ignoreElement()
                } else {
                    Completable.error(IllegalArgumentException("Failed to parse image ID from URL: $uploadedImageUrl"))
                }
            }
        }

    override fun uploadItemImage(
        registryId: String,
        imageId: String,
        dimensions: ImageDimensions
    ): Completable =
        registryManager.updateProfileCrop2(
            registryId,
            imageId,
            dimensions
        ).ignoreElement()
}
