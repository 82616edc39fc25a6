/*
 * Checks 200 responses and rejects them when the JSON body's metadata.guestType holds anything
 * other than "R", closing the response and throwing UnauthorizedException. Any other status code
 * passes through unchanged.
 */
package com.elvivik.giftregistry.data.gsp

import com.elvivik.android.gsp.sdk.UnauthorizedException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class GuestTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        //is okay if unsuccessful
        if (response.code() != 200) {
            return response;
        }

        // peekBody reads a copy, so the caller can still consume the body of the returned
        // response.
        val readGuestType = readGuestType(response.peekBody(Long.MAX_VALUE))

        if (!readGuestType.isNullOrEmpty() && readGuestType != "R") {
            response.close()
            throw UnauthorizedException()
        }

        return response
    }

    private fun readGuestType(responseBody: ResponseBody?): String? {
        val response = responseBody?.string()
        val json = try {
            JSONObject(response)
        } catch (e: JSONException) {
            return null
        }
        // optString gives "" for a missing guestType, which intercept treats like null; a body
        // that does not parse as a JSON object returns null and passes.
        val metadata = json.optJSONObject("metadata")
        return metadata?.optString("guestType")
    }
}
