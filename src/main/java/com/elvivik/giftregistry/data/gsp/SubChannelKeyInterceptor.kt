/*
 * Appends key, from the constructor, and a constant sub_channel of GRANDAPP to every request URL,
 * leaving method, headers and body as they were.
 */
package com.elvivik.giftregistry.data.gsp

import okhttp3.Interceptor
import okhttp3.Response

class SubChannelKeyInterceptor(private val apiKey: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val originalHttpUrl = originalRequest.url()
        // Both parameters are appended rather than set, so any existing ones remain.
        val url = originalHttpUrl.newBuilder()
                .addQueryParameter("key", apiKey)
                .addQueryParameter("sub_channel", "GRANDAPP")
                .build()

        val request = originalRequest.newBuilder()
                .url(url)
                .build()

        return chain.proceed(request)
    }
}
