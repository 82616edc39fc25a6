/*
 * Sends the new requested and purchased quantities, most-wanted flag and note for one registry
 * item as an EDIT request. The job shares the ItemJobKeys group with DeleteItemJob, so edits and
 * deletes of the same item run one at a time. A failed run throws and is retried with backoff up
 * to 5 runs. Events are posted only for success in onRun or for cancellation in onCancel, never
 * for a single failed run. showResultMessage is passed unchanged to both events.
 */
package com.elvivik.giftregistry.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.elvivik.giftregistry.data.job.events.ItemUpdateFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemUpdateSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.EditItemDetailData
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.ExternalProductData
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.Status
import com.elvivik.gram.api.grws.request.EditRegistryItemRequest.TargetProductData
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.result.Result
import timber.log.Timber

class UpdateItemJob(
    private val registryId: String,
    private val profileId: String,
    private val registryItem: RegistryItem,
    private val requestedQuantity: Int,
    private val purchasedQuantity: Int,
    private val mostWanted: Boolean,
    private val note: String?,
    private val showResultMessage: Boolean
) : Job(Params(1).requireNetwork().groupBy(ItemJobKeys.keyFor(registryItem))) {

    /**
     * JobInjector2 sets both fields; reading either one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Transient
    lateinit var registryManager: GrwsRepository

    @Transient
    lateinit var jobEventStatusProvider: JobEventBus

    override fun onAdded() {
        Timber.i("""UpdateItemJob $id scheduled for registry $registryId,
                | TCIN ${registryItem.tcin},
                | sequence ID ${registryItem.itemSequenceId}.
                | Requested: $requestedQuantity,
                | purchased: $purchasedQuantity,
                | most wanted: $mostWanted""".trimMargin())
    }

    override fun onRun() {
        val sequenceId = registryItem.itemSequenceId

        // Exactly one element of the pair is non-null, depending on whether the item is external.
        val (productData, extProductData) = buildProductLists()
        val data = EditItemDetailData(profileId, Status.EDIT, productData, extProductData)
        val request = EditRegistryItemRequest(data)
        val editResult: Result<Boolean, GrwsException> = registryManager.editRegistryItem(
            registryId,
            sequenceId.toString(),
            request
        ).blockingGet()

        if (editResult.isError) {
            Timber.e(editResult.error, "Error updating item.")
            throw editResult.error!!
        }

        Timber.i("UpdateItemJob $id completed successfully")
        // The success event carries only the sequence ID, while the failure event carries the
        // whole item.
        jobEventStatusProvider.postItemUpdateEvent(ItemUpdateSuccessEvent(sequenceId, showResultMessage))
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint {
        // The delay is based on 1000 ms and the run count, and the retry limit of 5 caps the
        // number of runs.
        val retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 1000)
        val logString = if (retryConstraint.shouldRetry()) "Retrying UpdatedItemJob $id in ${retryConstraint.newDelayInMs}ms"
                        else "Canceling UpdatedItemJob $id"
        Timber.i("$logString after $runCount of $maxRunCount runs")
        return retryConstraint
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.i(JobCanceledException("UpdateItemJob $id", cancelReason, throwable))

        // Posted whatever the cancel reason is.
        jobEventStatusProvider.postItemUpdateEvent(ItemUpdateFailureEvent(registryItem, showResultMessage))
    }

    override fun getRetryLimit(): Int = 5

    /**
     * Quantities are sent as strings, so requested 3 and purchased 1 become "3" and "1". External
     * items also carry their description, color and size. Other items carry the sequence ID as a
     * string, and their second field is null.
     */
    private fun buildProductLists(): Pair<List<TargetProductData>?, List<ExternalProductData>?> {
        if (registryItem.isExternalItem) {
            val extProductData = listOf(ExternalProductData(
                registryItem.itemSequenceId,
                requestedQuantity.toString(), registryItem.description, purchasedQuantity.toString(), mostWanted, note,
                registryItem.externalItemColor, registryItem.externalItemSize))
            return Pair(null, extProductData)
        } else {
            val productData = listOf(TargetProductData(
                registryItem.itemSequenceId.toString(), null,
                requestedQuantity.toString(), purchasedQuantity.toString(), mostWanted, note))
            return Pair(productData, null)
        }
    }
}
