/*
 * Wraps a job cancellation as a loggable exception, with the error as its cause and a message
 * naming the job and the cancel reason.
 */
package com.elvivik.giftregistry.data.job

data class JobCanceledException(
    val jobName: String,
    val reason: Int,
    val error: Throwable?
) : Exception(error) {
    override val message: String
        get() = "$jobName canceled due to $reasonName."

    val reasonName: String
        get() = when (reason) {
            1 -> "SINGLE_INSTANCE_ID_QUEUED"
            2 -> "REACHED_RETRY_LIMIT"
            3 -> "CANCELLED_WHILE_RUNNING"
            5 -> "CANCELLED_VIA_SHOULD_BE_RUN"
            6 -> "SINGLE_INSTANCE_WHILE_RUNNING"
            7 -> "REACHED_DEADLINE"
            else -> reason.toString()
        }
}
