/*
 * Adds a channel query parameter, "S" when the store provider says the device is in a store and
 * "M" otherwise; isInStore is read on each request, so a change applies to the next call.
 */
package com.elvivik.giftregistry.data.gsp

import com.elvivik.giftregistry.data.store.StoreStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

class ChannelInterceptor(private val storeProvider: StoreStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()
                .newBuilder()
                .url(chain.request()
                        .url().newBuilder()
                        .addQueryParameter("channel", if (storeProvider.isInStore) "S" else "M")
                        .build())
                .build())
    }
}
