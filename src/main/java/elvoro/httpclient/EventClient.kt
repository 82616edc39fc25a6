package elvoro.httpclient

import elvoro.httpclient.interceptor.Interceptor
import elvoro.httpclient.queue.BatchingEventQueue
import elvoro.httpclient.queue.DirectEventQueue
import elvoro.httpclient.queue.EventQueue
import elvoro.httpclient.queue.persistence.FireflyDatabase
import elvoro.schematize.api.RootNode

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

/**
 * Client that passes events through interceptors and hands them to an event queue
 */

open class EventClient(
        /**
         * Publicly accessible interceptor that is applied to every event
         */
        open val interceptor: Interceptor, open val eventQueue: EventQueue) {

    /**
     * Create event client with internal batching enabled
     */
    constructor(schemaId: String, contentType: String, headers: Map<String, String>,
                url: String, interceptor: Interceptor,
                fireflyDatabase: FireflyDatabase, minBatchSize: Int, maxBatchSize: Int,
                maxEventsToStore: Int) : this(interceptor,
            BatchingEventQueue(schemaId, contentType,
                    headers, url,
                    fireflyDatabase, minBatchSize,
                    maxBatchSize, maxEventsToStore))

    /**
     * Create event client with internal batching disabled
     */
    constructor(schemaId: String, contentType: String, headers: Map<String, String>,
                url: String, interceptor: Interceptor)
            :
            this(interceptor,
                    DirectEventQueue(
                            schemaId,
                            contentType,
                            headers,
                            url))

    /**
     * Sends the contents of a [RootNode].
     *
     * @param rootNode     a [RootNode] that contains the schema and data fields
     * @param interceptors [Interceptor]s that modify the generated JsonObject before the client's own
     *                     interceptor is applied and the event is enqueued
     */
    open fun send(rootNode: RootNode, vararg interceptors: Interceptor) {
        val json = toJsonObject(rootNode)
        // Per-call interceptors run first, in the order given, and the client's own interceptor
        // runs last, so it sees their changes.
        for (interceptor in interceptors) {
            // The return value is discarded; only edits made to json itself reach the queue.
            interceptor.intercept(json)
        }
        interceptor.intercept(json)
        // Enqueued only after every interceptor has run, so the queue never sees a partially
        // modified event.
        eventQueue.enqueue(json)
    }

    /**
     * Flushes the queue if it is a [BatchingEventQueue]; with [force] the batches are sent right away.
     */
    open fun flushQueue(force: Boolean) {
        // BatchingEventQueues have flush mechanisms.
        // No flush operation is used for DirectEventQueue
        if (eventQueue is BatchingEventQueue) {
            if (force) {
                (eventQueue as BatchingEventQueue).sendBatches()
            } else {
                (eventQueue as BatchingEventQueue).flushIfReady()
            }
        }
    }

    /**
     * A new Gson instance is built on every call; nothing is cached between sends.
     */
    fun toJsonObject(rootNode: RootNode): JsonObject {
        val json = GsonBuilder().serializeNulls().create().toJsonTree(rootNode)
        // Throws IllegalStateException if the serialized tree is not a JSON object.
        return json.asJsonObject
    }

}
