/*
 * Adds one product to a gift registry through the job queue and reports progress on the shared
 * JobEventBus. The queue calls onAdded when the job is queued, which posts a scheduled event. It
 * then calls onRun, which blocks on the repository call and posts success or failure. A thrown
 * error is never retried: shouldReRunOnThrowable cancels, and onCancel posts the failure event.
 */
package com.elvivik.giftregistry.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.data.job.events.ItemAddFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemAddScheduledEvent
import com.elvivik.giftregistry.data.job.events.ItemAddSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.AddItemStatus
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.result.Result
import timber.log.Timber

import kotlin.jvm.Transient

/**
 * Priority 1 and network required. Jobs are grouped by TCIN, so the queue runs jobs for the same
 * product one after another.
 */
class AddItemJob(
    private val registryId: String,
    private val profileId: String,
    private val tcin: String,
    private val quantity: Int,
    private val purchasedQuantity: Int,
    private val mostWanted: Boolean?,
    private val note: String?,
    private val addItemMethod: AddItemMethod,
    private val screen: Screen
) : Job(Params(1)
    .requireNetwork()
    .groupBy(tcin)) {
    /**
     * Transient, so it is not saved with the job. Both injected fields must be set before the
     * queue calls onAdded or onRun, or lateinit access throws.
     */
    @Transient
    lateinit var registryManager: GrwsRepository
    @Transient
    lateinit var jobEventStatusProvider: JobEventBus

    override fun onAdded() {
        Timber.i(
            "AddItemJob $id scheduled for registry $registryId, TCIN $tcin via $addItemMethod"
        )
        jobEventStatusProvider.postItemAddEvent(ItemAddScheduledEvent(tcin))
    }

    override fun onRun() {
        val addItemsUbiqStatusResult: Result<AddItemStatus, GrwsException> = registryManager
            .addItem(registryId, profileId, tcin, quantity, purchasedQuantity, mostWanted, note, addItemMethod)
            .blockingGet()
        // Rethrowing sends the error through shouldReRunOnThrowable and then onCancel, which posts
        // the failure event.
        if (addItemsUbiqStatusResult.isError) {
            Timber.e(addItemsUbiqStatusResult.error, "Error adding item.")
            throw addItemsUbiqStatusResult.error!!
        }
        val addItemsUbiqStatus = addItemsUbiqStatusResult.model
        // A null model or an unsuccessful status is reported as a failure here without throwing,
        // so onCancel does not run.
        if (addItemsUbiqStatus != null && addItemsUbiqStatus.isSuccess) {
            Timber.i("AddItemJob $id completed successfully")
            // The success event carries the requested quantity, not a count taken from the
            // response.
            jobEventStatusProvider.postItemAddEvent(
                ItemAddSuccessEvent(
                    items = addItemsUbiqStatusResult.model!!.addedItems,
                    addItemMethod = addItemMethod,
                    screen = screen,
                    qtyToAdd = this.quantity
                )
            )
        } else {
            jobEventStatusProvider.postItemAddEvent(ItemAddFailureEvent(tcin))
        }
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        Timber.i("Canceling AddItemJob $id after $runCount of $maxRunCount runs")
        return RetryConstraint.CANCEL
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.i(JobCanceledException("AddItemJob $id", cancelReason, throwable))
        jobEventStatusProvider.postItemAddEvent(ItemAddFailureEvent(tcin))
    }
}
