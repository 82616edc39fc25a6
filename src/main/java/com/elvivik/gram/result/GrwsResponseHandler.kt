/*
 * Maps a GRWS reply into a Result whose error is a GrwsException. Success bodies go through the
 * caller's transformer. Error replies are sorted first by status code and then by their JSON body,
 * which Gson decodes into a GrwsErrorResponse.
 */
package com.elvivik.gram.result

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.elvivik.gram.api.grws.response.GrwsErrorResponse
import com.elvivik.gram.error.grws.GrwsError
import com.elvivik.gram.error.grws.GrwsException
import retrofit2.Response
import java.io.IOException

internal class GrwsResponseHandler(private val gson: Gson) : ResponseHandler() {

    fun <R, M> parseResponse(response: Response<R>, modelTransformer: (R) -> M): Result<M, GrwsException> {
        return if (isErrorResponse(response)) {
            when (response.code()) {
                // 204 reaches here because ResponseHandler treats it as an error, and 401 gets a
                // fixed Unauthorized error without the body being read.
                204 -> Result.failure(GrwsException(null, emptyList()))
                401 -> Result.failure(GrwsException(null, listOf(GrwsError("Unauthorized"))))
                else -> try {
                    val bodyRaw = response.errorBody()!!.string()
                    val responseJson = JsonParser().parse(bodyRaw)

                    // Only a JSON object with an "error" key is decoded; arrays, primitives or
                    // objects without that key give an empty GrwsException.
                    when {
                        responseJson.isJsonObject && responseJson.asJsonObject.has("error") -> {
                            val exception = gson.fromJson(responseJson, GrwsErrorResponse::class.java)
                            Result.failure(exception.error)
                        }
                        else -> Result.failure(GrwsException(null, emptyList()))
                    }
                } catch (e: IOException) {
                    Result.failure(GrwsException(null, emptyList()))
                } catch (e: JsonParseException) {
                    Result.failure(GrwsException(null, emptyList()))
                }
            }
        } else {
            Result.success(modelTransformer(response.body()!!))
        }
    }
}
