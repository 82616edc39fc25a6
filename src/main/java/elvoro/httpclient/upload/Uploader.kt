package elvoro.httpclient.upload

import elvoro.httpclient.queue.persistence.FireflyDatabase

/**
 * Interface for a class that uploads batches
 */
interface Uploader {

    /**
     * Get the content type
     */
    val contentType: String

    /**
     * Get the url
     */
    val url: String

    /**
     * Upload data to a server.
     *
     * @param data     string to send
     * @param database database whose stored events are updated with the result
     * @param eventIds ids of the stored events contained in [data]
     */
    fun upload(data: String, database: FireflyDatabase?, eventIds: List<Int>?)
}
