/*
 * Appends the provider's current raw store id as a store_id query parameter, reading it at call
 * time.
 */
package com.elvivik.giftregistry.data.gsp

import com.elvivik.giftregistry.data.store.StoreStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

// Skip when the URL already has a store_id parameter
class StoreIdInterceptor(private val storeProvider: StoreStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // queryParameter returns null both when the name is absent and when it appears with no
        // value, so only a store_id that has a value skips the append.
        if (chain.request().url().queryParameter("store_id") != null) {
            return chain.proceed(chain.request())
        }

        return chain.proceed(chain.request()
                .newBuilder()
                .url(chain.request()
                        .url().newBuilder()
                        .addQueryParameter("store_id", storeProvider.storeId.rawStoreId)
                        .build())
                .build())
    }
}
