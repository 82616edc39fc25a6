/*
 * Pushes a checklist edit to the server and reports the outcome on the job event bus. A successful
 * run posts an event with the returned checklist. A run that gets an error result posts a failure
 * event and throws, so the queue retries with backoff up to 5 runs. onCancel then posts one more
 * failure event, so listeners can receive several failures for one job.
 */
package com.elvivik.giftregistry.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateFailureEvent
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.gram.api.grws.request.EditChecklistRequest
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.EditChecklist
import com.elvivik.gram.result.Result
import timber.log.Timber

/**
 * No group key is set, so the queue does not order this job against the item jobs.
 */
class UpdateChecklistJob(
    private val checklistId: String,
    private val editChecklistRequest: EditChecklistRequest
) : Job(Params(1).requireNetwork()) {

    @Transient
    lateinit var registryManager: GrwsRepository

    @Transient
    lateinit var jobEventStatusProvider: JobEventBus

    override fun onAdded() {
        Timber.i("UpdateChecklistJob $id scheduled for checklist: $checklistId ")
    }

    override fun onRun() {
        val editChecklistResult: Result<EditChecklist, GrwsException> =
            registryManager.editChecklist(checklistId, editChecklistRequest).blockingGet()

        if (editChecklistResult.isError) {
            // This is posted before the throw, on every run with an error result, and not only on
            // the last run.
            jobEventStatusProvider.postChecklistUpdateEvent(ChecklistUpdateFailureEvent(checklistId))
            Timber.e(editChecklistResult.error, "Error updating checklist.")
            throw editChecklistResult.error!!
        }

        // The success event carries the edited checklist model returned by the server.
        jobEventStatusProvider.postChecklistUpdateEvent(ChecklistUpdateSuccessEvent(editChecklistResult.model!!))
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint {
        val retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 1000)
        val logString = if (retryConstraint.shouldRetry()) "Retrying UpdateChecklistJob $id in ${retryConstraint.newDelayInMs}ms"
                        else "Canceling UpdateChecklistJob $id"
        Timber.i("$logString after $runCount of $maxRunCount runs")
        return retryConstraint
    }

    /**
     * Posted for every cancel reason, even when earlier runs already posted failure events for
     * this checklist ID.
     */
    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.i(JobCanceledException("UpdateChecklistJob $id", cancelReason, throwable))
        jobEventStatusProvider.postChecklistUpdateEvent(ChecklistUpdateFailureEvent(checklistId))
    }

    override fun getRetryLimit(): Int = 5
}
