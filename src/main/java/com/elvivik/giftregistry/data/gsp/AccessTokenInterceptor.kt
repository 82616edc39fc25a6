/*
 * Appends an AccessToken query parameter, set to the value given at construction, to the URL of
 * each request passing through the OkHttp chain, then forwards the rewritten request.
 */
package com.elvivik.giftregistry.data.gsp

import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val accessToken: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only the URL is rebuilt; newBuilder keeps the method, headers and body.
        val newRequest = originalRequest
                .newBuilder()
                .url(originalRequest.url()
                        .newBuilder()
                        .addQueryParameter("AccessToken", accessToken)
                        .build())
                .build()

        return chain.proceed(newRequest)
    }
}
