/*
 * Adds a fixed app_version header and a request_id header to each request; request_id holds a new
 * random UUID on every call to intercept.
 */
package com.elvivik.giftregistry.data.gsp

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class RequestIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = UUID.randomUUID().toString()

        return chain.proceed(chain.request()
                .newBuilder()
                .addHeader("app_version", "2.3.0 (1050200045)")
                .addHeader("request_id", requestId)
                .build())
    }
}
