/*
 * Wraps a batch in one JSON object with schema_id as a string and a records array. For example,
 * schemaId 7 and two events give {"schema_id":"7","records":[{…},{…}]}, and an empty list gives an
 * empty array.
 */
package elvoro.httpclient.upload

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class JsonPayloadBuilder : PayloadBuilder {

    override fun buildPayload(schemaId: Int, events: List<JsonObject>): String {
        val requestObject = JsonObject()
        var records = JsonArray()
        requestObject.addProperty("schema_id", schemaId.toString())
        for (event in events) {
            records.add(event)
        }
        requestObject.add("records", records)
        var payload = requestObject.toString()
        return payload
    }
}
