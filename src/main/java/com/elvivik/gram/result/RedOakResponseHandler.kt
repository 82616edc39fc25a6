/*
 * Maps a RedOak reply into a Result, passing success bodies to the caller's transformer and
 * decoding error bodies into a RedOakException.
 */
package com.elvivik.gram.result

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.elvivik.gram.error.redoak.RedOakException
import retrofit2.Response
import java.io.IOException

internal class RedOakResponseHandler(private val gson: Gson) : ResponseHandler() {

    fun <R, M> parseResponse(response: Response<R>, modelTransformer: (R) -> M): Result<M, RedOakException> {
        return if (isErrorResponse(response)) {
            try {
                val bodyRaw = response.errorBody()!!.string()
                val responseJson = JsonParser().parse(bodyRaw)

                when {
                    // Only a JSON object with an "error" key is decoded, straight into
                    // RedOakException; any other JSON body gives an exception with both fields
                    // null.
                    responseJson.isJsonObject && responseJson.asJsonObject.has("error") -> {
                        val exception = gson.fromJson(responseJson, RedOakException::class.java)
                        Result.failure(exception)
                    }
                    else -> Result.failure(RedOakException(null, null))
                }
            } catch (e: IOException) {
                Result.failure(RedOakException(null, null))
            } catch (e: JsonParseException) {
                Result.failure(RedOakException(null, null))
            }
        } else {
            Result.success(modelTransformer(response.body()!!))
        }
    }
}
