/*
 * Adds a key query parameter with the constructor's apiKey to each request URL; addQueryParameter
 * appends, so a key already on the URL stays and a second one follows it.
 */
package com.elvivik.giftregistry.data.gsp

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(private val apiKey: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()
                .newBuilder()
                .url(chain.request()
                        .url().newBuilder()
                        .addQueryParameter("key", apiKey)
                        .build())
                .build())
    }

}
