package com.elvivik.giftregistry.logging

import d.a.a_2

import okhttp3.Interceptor
import okhttp3.Response

class NetworkLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        a_2.c("${request.method()} $url")

        // If proceed throws, the status line is not logged. Both lines show the URL of the
        // original request.
        val response = chain.proceed(request)
        a_2.c("${response.code()} $url")
        return response
    }
}
