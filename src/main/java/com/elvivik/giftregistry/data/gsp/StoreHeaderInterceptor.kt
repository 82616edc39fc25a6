/*
 * Like StoreChannelInterceptor, but it sends channel, sub-channel and app version as x-prefixed
 * headers and puts store_id in the query string next to key instead of a header.
 */
package com.elvivik.giftregistry.data.gsp

import com.elvivik.giftregistry.data.store.StoreStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

class StoreHeaderInterceptor(private val apiKey: String?,
                             private val storeProvider: StoreStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val storeId = storeProvider.storeId.rawStoreId

        // Read on every request, so a change in store status affects the next call: in store gives
        // "S", elsewhere "M".
        val channel = if (storeProvider.isInStore) "S" else "M"
        return chain.proceed(chain.request()
                .newBuilder()
                .addHeader("x-channel", channel)
                .addHeader("x-sub-channel", "GRANDAPP")
                .addHeader("x-app-version", "2.3.0")
                .url(chain.request()
                        .url().newBuilder()
                        .addQueryParameter("key", apiKey)
                        .addQueryParameter("store_id", storeId)
                        .build())
                .build())
    }
}
