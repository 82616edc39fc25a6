package elvoro.httpclient.interceptor

import com.google.gson.JsonObject

/**
 * This interface defines a method that is called with JsonObjects. Implementations should modify
 * the JsonObject argument in place.
 */

interface Interceptor {
    /**
     * EventClient.send ignores the returned object, so only in-place changes to json take effect.
     */
    fun intercept(json: JsonObject): JsonObject
}
