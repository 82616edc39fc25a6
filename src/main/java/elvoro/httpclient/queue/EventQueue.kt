/*
 * Declares the single entry point that each queue implements for accepting one JSON event.
 */
package elvoro.httpclient.queue

import com.google.gson.JsonObject

interface EventQueue {
    fun enqueue(jsonObject: JsonObject)
}
