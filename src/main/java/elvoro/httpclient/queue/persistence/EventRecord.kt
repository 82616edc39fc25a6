/*
 * One stored event row: target url, content type, schema id, raw JSON text and insert time, plus
 * upload bookkeeping that starts UNSENT with zero attempts.
 */
package elvoro.httpclient.queue.persistence

data class EventRecord(
        var eventUrl: String? = null,
        var eventType: String? = null,
        var schemaId: Int? = null,
        var eventData: String? = null,
        var insertTime: Long? = null,
        var uploadAttempt: Int = 0,
        var responseCode: Int? = null,
        var status: EventStatus? = EventStatus.UNSENT
) {
    /**
     * Declared in the body, so the generated equals and hashCode ignore it; the custom toString
     * leaves it out too.
     */
    var id: Int? = null
    override fun toString(): String {
        return "Event(eventUrl=$eventUrl, eventType=$eventType, schemaId=$schemaId, eventData=$eventData, insertTime=$insertTime, uploadAttempt=$uploadAttempt, responseCode=$responseCode, status=$status)"
    }
}
