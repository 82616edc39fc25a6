/*
 * Deletes a registry item identified by its TCIN. It finds the item's sequence id in the cached
 * registry detail and sends a DELETE edit request. Progress goes out on JobEventBus as by-TCIN
 * events, plus item events that carry the found item. Errors thrown from onRun are retried with
 * exponential backoff for up to five runs. When the queue cancels the job, onCancel reports
 * failure, including the item and its former list position if the item was found.
 */
package com.elvivik.giftregistry.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.elvivik.giftregistry.data.job.events.ItemDeleteByTcinFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteByTcinScheduledEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteByTcinSuccessEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.result.Result
import timber.log.Timber

import kotlin.jvm.Transient

class DeleteItemByTcinJob(
    private val registryId: String,
    private val profileId: String,
    private val tcin: String
) : Job(Params(1)
    .requireNetwork()
    .groupBy(tcin)) {
    @Transient
    lateinit var registryManager: GrwsRepository
    @Transient
    lateinit var registryDetailProvider: RegistryDetailStore
    @Transient
    lateinit var jobEventStatusProvider: JobEventBus

    /**
     * Set in onRun once the item is found. onCancel reads it to build the item-level failure
     * event, and it stays null if the item was never found.
     */
    @Transient
    private var registryItem: RegistryItem? = null

    /**
     * Index of the item in the cached list before deletion, for example 2 for the third item. It
     * is used as the position in the failure event, and onCancel falls back to 0 when it is unset.
     */
    @Transient
    private var oldPosition: Int? = null

    override fun onAdded() {
        Timber.d("DeleteItemByTcinJob $id scheduled for registry $registryId, TCIN $tcin")

        jobEventStatusProvider.postItemDeleteByTcinEvent(ItemDeleteByTcinScheduledEvent(tcin))
    }

    override fun onRun() {
        // Throws if no registry detail is cached. The queue treats that like any other error and
        // may retry.
        val registryDetail = registryDetailProvider.getRegistryDetail()!!

        val registryItem = registryDetail.items.find { it.tcin == tcin }

        // No item with this TCIN in the registry: report a failure.
        if (registryItem != null) {
            this.registryItem = registryItem
            jobEventStatusProvider.postItemDeleteByTcinEvent(ItemDeleteByTcinScheduledEvent(tcin))

            val itemSequenceId = registryItem.itemSequenceId
            this.oldPosition = registryDetail.items.indexOf(registryItem)
            // The request identifies the item by its sequence id as a string, not by its TCIN.
            val item = EditRegistryItemRequest.ItemData(itemSequenceId.toString())
            val editItemsUbiqRequestData = EditRegistryItemRequest.EditItemDetailData(
                profileId,
                EditRegistryItemRequest.Status.DELETE,
                items = listOf(item)
            )
            val editRegistryItemRequest = EditRegistryItemRequest(editItemsUbiqRequestData)

            val deleteItemResult: Result<Boolean, GrwsException> = registryManager
                .editRegistryItem(registryId, itemSequenceId.toString(), editRegistryItemRequest)
                .blockingGet()
            if (deleteItemResult.isError) {
                Timber.e(deleteItemResult.error, "Error deleting item.")
                throw deleteItemResult.error!!
            }
            Timber.i("DeleteItemByTcinJob $id completed successfully")
            this.registryItem?.let { item ->
                jobEventStatusProvider.postItemDeleteEvent(ItemDeleteSuccessEvent(item))
            }
            jobEventStatusProvider.postItemDeleteByTcinEvent(ItemDeleteByTcinSuccessEvent(tcin))
        } else {
            jobEventStatusProvider.postItemDeleteByTcinEvent(ItemDeleteByTcinFailureEvent(tcin))
        }
    }

    /**
     * Caps the job at five runs. After that the queue cancels the job and onCancel runs.
     */
    override fun getRetryLimit() = 5

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        // The delay doubles with each run from a 1000 ms base: run 1 waits 1000 ms, run 2 waits
        // 2000 ms, and run 3 waits 4000 ms.
        val retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 1000L)
        val logMessage = if (retryConstraint.shouldRetry()) {
            "Retrying DeleteItemByTcinJob $id in ${retryConstraint.newDelayInMs}ms"
        } else {
            "Canceling DeleteItemByTcinJob $id"
        }

        Timber.i("$logMessage after $runCount of $maxRunCount runs")
        return retryConstraint
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.i(JobCanceledException("DeleteItemByTcinJob $id", cancelReason, throwable))

        // Only a delete that got as far as finding the item sends the item-level failure event.
        // The by-TCIN failure event is sent in every case.
        val item = registryItem
        if (item != null) {
            jobEventStatusProvider.postItemDeleteEvent(ItemDeleteFailureEvent(item, oldPosition ?: 0))
        }

        ItemDeleteByTcinFailureEvent(tcin)
        jobEventStatusProvider.postItemDeleteByTcinEvent(ItemDeleteByTcinFailureEvent(tcin))
    }
}
