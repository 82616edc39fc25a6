package elvoro.httpclient.queue

import elvoro.httpclient.logging.Logger
import elvoro.httpclient.upload.HttpUploader
import elvoro.httpclient.upload.JsonPayloadBuilder
import elvoro.httpclient.upload.PayloadBuilder
import elvoro.httpclient.upload.Uploader

import com.google.gson.JsonObject

/**
 * Each event is uploaded immediately as its own payload; nothing is written to a database.
 */
class DirectEventQueue(
        private val httpRequest: Uploader,
        val requestTemplate: PayloadBuilder,
        private val schemaId: Int) : EventQueue {

    /**
     * Create an event queue with HttpRequest and RequestTemplate objects
     */
    constructor(schemaId: String,
                contentType: String,
                headers: Map<String, String>,
                url: String
    ) : this(HttpUploader(contentType, headers, url), JsonPayloadBuilder(), schemaId.toInt())


    /**
     * Wrap operations with log statements.
     */
    override fun enqueue(jsonObject: JsonObject) {
        val jsonString = jsonObject.toString()
        logEventData(jsonString)
        // The single event is wrapped in a list so the same builder serves both single events and
        // batches.
        val payloadData = requestTemplate.buildPayload(schemaId, listOf(jsonObject))
        // No database or ids are passed because no stored record exists for this event.
        httpRequest.upload(payloadData, null, null)
    }

    /**
     * Log the JSON event data string
     *
     * @param data JSON event data
     */
    fun logEventData(data: String) {
        Logger.log("Adding event data to queue ...")
        Logger.log("Event data: $data")
    }
}
