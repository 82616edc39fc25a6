package elvoro.httpclient.queue

import elvoro.httpclient.logging.Logger
import elvoro.httpclient.queue.persistence.EventRecord
import elvoro.httpclient.queue.persistence.EventStatus
import elvoro.httpclient.queue.persistence.FireflyDatabase
import elvoro.httpclient.upload.HttpUploader
import elvoro.httpclient.upload.JsonPayloadBuilder
import elvoro.httpclient.upload.PayloadBuilder
import elvoro.httpclient.upload.Uploader

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import java.util.Date

/**
 * BatchingEventQueue class
 *
 * @param httpRequest a Uploader instance
 * @param requestTemplate PayloadBuilder class
 * @param url The endpoint url
 */
class BatchingEventQueue (
        private val httpRequest: Uploader,
        val requestTemplate: PayloadBuilder,
        private val schemaId: String, private val url: String, private val fireflyDatabase: FireflyDatabase, private val minBatchSize: Int, private val maxBatchSize: Int, private val maxEventsToStore: Int, private val creationDate: Date = Date()
) : EventQueue {

    /**
     * Create an event queue with HttpRequest and RequestTemplate objects
     */
    constructor(schemaId: String,
                contentType: String,
                headers: Map<String, String>,
                url: String,
                fireflyDatabase: FireflyDatabase,
                minBatchSize: Int,
                maxBatchSize: Int,
                maxEventsToStore: Int
    ) : this(HttpUploader(contentType, headers, url), JsonPayloadBuilder(), schemaId, url, fireflyDatabase, minBatchSize, maxBatchSize, maxEventsToStore)
    /**
     * Wrap operations with log statements.
     */
    override fun enqueue(jsonObject: JsonObject) {
        val jsonString = jsonObject.toString()
        logEventData(jsonString)
        // Url and content type come from the uploader, not the url field. Each record carries its
        // enqueue time, which orders batches and picks the oldest row to drop. toInt() throws on a
        // non-numeric schemaId.
        val eventRecord = EventRecord(httpRequest.url, httpRequest.contentType, schemaId.toInt(), jsonObject.toString(), Date().time)
        // Once the unsent events for this url reach the limit, the oldest stored event is dropped
        if (fireflyDatabase.eventDao().countByUrl(url) >= maxEventsToStore) {
            // The oldest row of the whole table goes, whatever its url or status.
            fireflyDatabase.eventDao().deleteAll()
        }
        fireflyDatabase.eventDao().insert(eventRecord)
       }

    /**
     * Check if the event queue is ready to flush and flush.
     */
    fun flushIfReady() {
        // Counts only the UNSENT rows for this url; SENDING and ERROR rows do not count toward
        // minBatchSize.
        if (fireflyDatabase.eventDao().countByUrl(url) >= minBatchSize) {
            sendBatches()
        }
    }

    /**
     * Log the JSON event data string
     *
     * @param data JSON event data
     */
    private fun logEventData(data: String) {
        Logger.log("Adding event data to batched event queue ...")
        Logger.log("Event data: $data")
    }

    /**
     * send events in batches
     */
    fun sendBatches (schemaSets: HashMap<Int,ArrayList<EventRecord>> = HashMap()) {
            // At most maxBatchSize UNSENT rows are read per call. Rows with a null schemaId are
            // skipped and stay UNSENT.
            for (eventRecord in fireflyDatabase.eventDao().getByUrlAndStatus(url, EventStatus.UNSENT, maxBatchSize)) {
                val eventSchemaId = eventRecord.schemaId
                if (eventSchemaId != null) {
                    // Grouping by schema id keeps each payload to a single schema.
                    if (!schemaSets.containsKey(eventSchemaId)) schemaSets[eventSchemaId] = arrayListOf(eventRecord) else schemaSets[eventSchemaId]?.add(eventRecord)
                }
            }

            // Groups in a passed-in map are sent along with the ones just fetched.
            for (schemaSet in schemaSets) {
                val eventIds = ArrayList<Int>()
                for (eventRecord in schemaSet.value) {
                    // Throws if a record has no id, for example one that was passed in and never
                    // read back.
                    eventIds.add(eventRecord.id!!)
                }
                // Rows are marked SENDING (response code 0, one more upload attempt) before upload,
                // so the next call will not fetch them again as UNSENT.
                fireflyDatabase.eventDao().updateStatus(EventStatus.SENDING, 0, eventIds)

                val gson: Gson = GsonBuilder().serializeNulls().create()

                val jsonEvents = ArrayList<JsonObject>()
                for (eventRecord in schemaSet.value)
                    jsonEvents.add(gson.fromJson(eventRecord.eventData, JsonObject::class.java))

                if (jsonEvents.isNotEmpty()) {
                    val payloadData = requestTemplate.buildPayload(schemaSet.key, jsonEvents)
                    // These ids are the same rows just marked SENDING.
                    httpRequest.upload(payloadData, fireflyDatabase, eventIds)
                }
            }
    }

}
