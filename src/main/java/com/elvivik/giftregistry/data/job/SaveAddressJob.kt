/*
 * Sends a stored address to the address repository for verification and fails the run when the
 * result is an error, so the queue retries it with backoff. The job needs network, has priority 0
 * and allows up to 10 runs. It posts no events, and a cancellation is only logged.
 */
package com.elvivik.giftregistry.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.model.gam.AddressVerification
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.data.interactor.AddressRepository
import com.elvivik.giftregistry.data.model.RegistryAddress
import timber.log.Timber

/**
 * Job that submits an address for verification and saving.
 */
class SaveAddressJob(private val address: RegistryAddress) : Job(PARAMS) {

    companion object {
        private val PARAMS = Params(0).requireNetwork()
    }

    /**
     * JobInjector2 sets this field before onRun reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Transient lateinit var guestInteractor: AddressRepository

    override fun onRun() {
        val request = AddressRequest(
            address.firstName,
            address.lastName,
            address.addressLine1,
            address.addressLine2,
            address.city,
            address.state,
            address.zipCode,
            address.mobile,
            true
        )

        // The verification model is discarded, and only isError decides whether the run succeeds.
        val verifyResultResult: Result<AddressVerification, AddressException> = guestInteractor.verifyAddress(request).blockingGet()

        if (verifyResultResult.isError) {
            Timber.w(verifyResultResult.error, "Failed to save address")
            // This error goes to shouldReRunOnThrowable, which bases its delay on 1000 ms and the
            // run count.
            throw verifyResultResult.error!!
        }

        Timber.i("SavedAddressJob $id completed successfully")
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        val retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 1000)
        val logString = if (retryConstraint.shouldRetry()) "Retrying SaveAddressJob $id in ${retryConstraint.newDelayInMs}ms"
                        else "Canceling SaveAddressJob $id"
        Timber.i("$logString after $runCount of $maxRunCount runs")
        return retryConstraint
    }

    override fun onAdded() {
        Timber.i("SaveAddressJob $id scheduled")
    }

    /**
     * Only logs. No caller is told that the address was never saved.
     */
    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.w(throwable, "SaveAddressJob $id canceled. Reason: %d", cancelReason)
    }

    override fun getRetryLimit(): Int = 10
}
