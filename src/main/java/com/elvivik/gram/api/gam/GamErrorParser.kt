/*
 * Reduces a failed response to a pair of an error code and an optional parameter. A 204 status
 * gives a fixed marker. Otherwise the error body is parsed as JSON, and the first entry of an
 * "errors" array takes precedence over a top-level "message". A body that cannot be read, is not
 * JSON, or has a non-object root gives a pair of nulls.
 */
package com.elvivik.gram.api.gam

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import retrofit2.Response
import java.io.IOException

object GamErrorParser {

    fun findFirstErrorCodeAndParam(response: Response<*>): Pair<String?, String?> {
        // find the first error code or root message
        return try {
            if (response.code() == 204) "EMPTY_RESPONSE" to null
            else {
                // string() consumes the body, so it cannot be read again after this call.
                val errorBody = response.errorBody()!!.string()
                val root = JsonParser().parse(errorBody).takeIf { it.isJsonObject }?.asJsonObject
                    ?: return null to null
                if (root.has("errors")) {
                    val errorsArray = root.getAsJsonArray("errors")
                    if (errorsArray.size() == 0) null to null
                    else {
                        // For example, {"errors":[{"errorKey":"K","errorParameters":"p"}]} gives K
                        // to p, and without errorParameters the second value is null.
                        val errorObj = errorsArray[0].asJsonObject
                        val key = errorObj["errorKey"].asString
                        val param = errorObj["errorParameters"]?.asString
                        key to param
                    }
                } else if (root.has("message")) {
                    root["message"].asString to null
                } else {
                    null to null
                }
            }
        } catch (e: IOException) {
            // error body could not be read
            null to null
        } catch (e: JsonParseException) {
            // not json
            null to null
        }
    }
}
