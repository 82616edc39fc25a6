/*
 * Sets the x-client-access-token header to the constructor's apiKey on each request; header()
 * replaces any existing value of that name rather than adding a second.
 */
package com.elvivik.giftregistry.data.gsp

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ClientTokenInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder: Request.Builder = originalRequest.newBuilder()
                .header("x-client-access-token", apiKey)

        return chain.proceed(builder.build())
    }
}
