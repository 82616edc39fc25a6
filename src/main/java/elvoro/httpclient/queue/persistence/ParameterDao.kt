/*
 * Storage operations for marketing parameters: read all, insert a list, delete expired, remove a
 * list.
 */
package elvoro.httpclient.queue.persistence

interface ParameterDao {
    fun getAll(): List<MarketingParameter>

    fun insertAll(parameter: List<MarketingParameter>)

    fun deleteExpired(expirationTime: Long)

    fun removeAll(parameter: List<MarketingParameter>)

}
