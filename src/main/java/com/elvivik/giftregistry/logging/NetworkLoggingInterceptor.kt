/*
 * An OkHttp interceptor that logs the method and URL before each call proceeds, then logs the
 * response code with the same URL, and returns the response unchanged.
 */
package com.elvivik.giftregistry.logging

import timber.log.Timber

import okhttp3.Interceptor
import okhttp3.Response

class NetworkLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        Timber.i("${request.method()} $url")

        val response = chain.proceed(request)
        Timber.i("${response.code()} $url")
        return response
    }
}
