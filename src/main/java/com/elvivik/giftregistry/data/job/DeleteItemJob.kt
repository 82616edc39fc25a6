/*
 * Deletes one registry item on the server after a delay by sending an edit request with status
 * DELETE, and reports each stage on the job event bus. onAdded announces the schedule, onRun
 * throws on an error result so the queue retries with backoff up to 5 runs, and onCancel reports a
 * cancelled or failed delete with the item's old position. Both injected fields must be set before
 * onAdded, which already posts an event.
 */
package com.elvivik.giftregistry.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.EditItemDetailData
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.ExternalProductData
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.ItemData
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.Status
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.data.job.events.ItemDeleteCancelledEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteScheduledEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import timber.log.Timber

/**
 * The job stays queued for deleteDelayMs before its first run. Its group key is shared with
 * UpdateItemJob, so jobs for the same item run one at a time.
 */
class DeleteItemJob(
    private val registryId: String,
    private val profileId: String,
    private val registryItem: RegistryItem,
    private val oldPosition: Int,
    private val deleteDelayMs: Long
) : Job(
    Params(1)
        .requireNetwork()
        .groupBy(ItemJobKeys.keyFor(registryItem))
        .delayInMs(deleteDelayMs)
        .addTags(buildJobTag(registryItem))
) {

    /**
     * JobInjector2 sets both fields; reading either one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Transient lateinit var registryManager: GrwsRepository

    @Transient lateinit var jobEventStatusProvider: JobEventBus

    override fun onAdded() {
        Timber.d("""DeleteItemJob $id scheduled for registry $registryId,
            | TCIN ${registryItem.tcin},
            | sequence ID ${registryItem.itemSequenceId}""".trimMargin())
        jobEventStatusProvider.postItemDeleteEvent(ItemDeleteScheduledEvent(registryItem, deleteDelayMs))
    }

    override fun onRun() {
        val sequenceId = registryItem.itemSequenceId

        val data = buildItemDetailData()
        val request = EditRegistryItemRequest(data)
        // blockingGet waits on the job's thread. The Boolean value is never read; only isError
        // decides the outcome.
        val editResult: Result<Boolean, GrwsException> = registryManager.editRegistryItem(registryId, sequenceId.toString(), request).blockingGet()

        if (editResult.isError) {
            Timber.e(editResult.error, "Error deleting item.")
            // The queue passes this error to shouldReRunOnThrowable, which either schedules
            // another run or cancels the job.
            throw editResult.error!!
        }

        Timber.i("DeleteItemJob $id completed successfully")
        jobEventStatusProvider.postItemDeleteEvent(ItemDeleteSuccessEvent(registryItem))
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint {
        val retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 1000)
        val logString = if (retryConstraint.shouldRetry()) "Retrying DeleteItemJob $id in ${retryConstraint.newDelayInMs}ms"
                        else "Canceling DeleteItemJob $id"
        Timber.i("$logString after $runCount of $maxRunCount runs")
        return retryConstraint
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.i(JobCanceledException("DeleteItemJob $id", cancelReason, throwable))
        // Reason code 3 produces a cancelled event and any other reason produces a failure event.
        val event: ItemDeleteEvent = when (cancelReason) {
            3 -> ItemDeleteCancelledEvent(registryItem, oldPosition)
            else -> ItemDeleteFailureEvent(registryItem, oldPosition)
        }
        jobEventStatusProvider.postItemDeleteEvent(event)
    }

    override fun getRetryLimit(): Int = 5

    companion object {
        /**
         * For sequence ID 42 this returns "DELETE_42". The tag always uses the sequence ID, even
         * when the group key uses the TCIN.
         */
        fun buildJobTag(registryItem: RegistryItem): String {
            return "DELETE_${registryItem.itemSequenceId}"
        }
    }

    /**
     * Only one product list is filled. External items pass the sequence ID itself, and other items
     * pass it as a string, so 42 becomes "42".
     */
    private fun buildItemDetailData(): EditItemDetailData {
        if (registryItem.isExternalItem) {
            val externalProduct = ExternalProductData(registryItem.itemSequenceId)
            return EditItemDetailData(profileId, Status.DELETE, null, listOf(externalProduct), null)
        } else {
            val product = ItemData(registryItem.itemSequenceId.toString())
            return EditItemDetailData(profileId, Status.DELETE, null, null, listOf(product))
        }
    }
}
