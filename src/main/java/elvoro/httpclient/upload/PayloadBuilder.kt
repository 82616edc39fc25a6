package elvoro.httpclient.upload

import com.google.gson.JsonObject

/**
 * Interface for classes that build a payload out of batch of events
 */
interface PayloadBuilder {
    /**
     * Build payload
     */
    fun buildPayload(schemaId: Int, events: List<JsonObject>): String
}
