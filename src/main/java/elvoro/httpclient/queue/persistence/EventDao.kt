/*
 * Row operations on stored events: insert, count per url, fetch up to a limit by url and status,
 * then update status or delete.
 */
package elvoro.httpclient.queue.persistence

interface EventDao {
    fun insert(event: EventRecord)

    fun countByUrl(url: String): Int

    fun getByUrlAndStatus(url: String, status: EventStatus, limit: Int): MutableList<EventRecord>

    fun deleteByIds(ids: List<Int>)

    fun updateStatus(eventStatus: EventStatus, responseCode: Int, ids: List<Int>)

    fun deleteAll()
}
