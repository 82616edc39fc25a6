/*
 * Adds channel, sub-channel and store-id headers and a key query parameter to each request. Store
 * id and in-store status are read from the provider on every call; channel is "S" in store and "M"
 * otherwise, while sub-channel is always GRANDAPP.
 */
package com.elvivik.giftregistry.data.gsp

import com.elvivik.giftregistry.data.store.StoreStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

class StoreChannelInterceptor(private val apiKey: String?,
                              private val storeProvider: StoreStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val storeId = storeProvider.storeId.rawStoreId

        val channel = if (storeProvider.isInStore) "S" else "M"

        return chain.proceed(chain.request()
                .newBuilder()
                .addHeader("channel", channel)
                .addHeader("sub-channel", "GRANDAPP")
                .addHeader("store-id", storeId)
                .url(chain.request()
                        .url().newBuilder()
                        .addQueryParameter("key", apiKey)
                        .build())
                .build())
    }
}
