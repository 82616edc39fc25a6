/*
 * Maps an EventStatus to its integer code and back; any integer not matching UNSENT, SENDING or
 * ERROR, including 3, reads back as UNKNOWN.
 */
package elvoro.httpclient.queue.persistence

class EventStatusConverter {
    fun fromInt(value: Int): EventStatus {
        return when (value) {
            EventStatus.UNSENT.value -> EventStatus.UNSENT
            EventStatus.SENDING.value -> EventStatus.SENDING
            EventStatus.ERROR.value -> EventStatus.ERROR
            else -> EventStatus.UNKNOWN
        }
    }

    fun toInt(status: EventStatus): Int? {
        return status.value
    }
}
