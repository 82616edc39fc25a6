/*
 * Upload states of a stored event, each paired with its stored integer code.
 */
package elvoro.httpclient.queue.persistence

enum class EventStatus(val value: Int?) {
    UNSENT(0),
    SENDING(1),
    ERROR(2),
    UNKNOWN(3)
}
