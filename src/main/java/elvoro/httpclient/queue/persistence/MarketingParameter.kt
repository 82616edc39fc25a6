/*
 * A stored parameter value tied to a schema field name, with a retention period in days and
 * timestamps.
 */
package elvoro.httpclient.queue.persistence

data class MarketingParameter (
        val schemaFieldName: String,
        val persistedValue: String?,
        val paramName: String?,
        val consumeOnCheckout: Boolean,
        val daysToPersist: Int,
        val insertTime: Long?,
        val expirationTime: Long?)
