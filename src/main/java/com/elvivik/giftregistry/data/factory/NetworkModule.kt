/*
 * Provides the network objects the app wires together: a cookie jar persisted in shared
 * preferences, logging and sign-in interceptors, an analytics event handler, one base
 * OkHttpClient, and the ApiConfig that pairs each service with a base URL and a client. Each
 * service client is derived from the base client with newBuilder. It therefore shares the cookie
 * jar and the base interceptors, and its own interceptors run after them.
 */
package com.elvivik.giftregistry.data.factory

import android.content.Context
import com.elvivik.android.gsp.sdk.AuthInterceptor
import com.elvivik.android.gsp.sdk.GspAuth
import com.elvivik.giftregistry.analytics.AnswersTracker
import com.elvivik.giftregistry.data.PersistentCookieStore
import com.elvivik.giftregistry.data.gsp.ApiKeyInterceptor
import com.elvivik.giftregistry.data.gsp.AssuranceInterceptor
import com.elvivik.giftregistry.data.gsp.ClientTokenInterceptor
import com.elvivik.giftregistry.data.gsp.StoreHeaderInterceptor
import com.elvivik.giftregistry.data.gsp.SubChannelKeyInterceptor
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.event.EventHandler
import com.elvivik.giftregistry.logging.NetworkLoggingInterceptor
import com.elvivik.gram.ApiConfig
import com.elvivik.gram.ApiFactory
import com.elvivik.gram.ServiceEndpoint
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The HTTP client, cookie jar and interceptors, and the client configuration of every host.
 */
class NetworkModule {

    fun createCookieJar(context: Context): CookieJar =
        PersistentCookieStore(SetCookieCache(), SharedPrefsCookiePersistor(context))

    fun createLoggingInterceptor(): Interceptor = NetworkLoggingInterceptor()

    fun createAnalyticsManager(): EventHandler = AnswersTracker()

    fun createGspAuthInterceptor(gspAuth: GspAuth): AuthInterceptor = AuthInterceptor(gspAuth)

    fun createHttpClient(interceptors: Set<@JvmSuppressWildcards Interceptor>, cookieJar: CookieJar): OkHttpClient {
        val builder = OkHttpClient.Builder().cookieJar(cookieJar)
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    /**
     * The registry host also serves coupons and the home feed. The signed-in hosts (registry,
     * profile) carry the sign-in and assurance interceptors.
     */
    fun createGramConfig(httpClient: OkHttpClient,
                         apiUrl: String,
                         grwsApiKey: String,
                         profileUrl: String,
                         redSkyUrl: String,
                         apiKey: String,
                         redOakUrl: String,
                         eGifterUrl: String,
                         eGifterApiKey: String,
                         typeAheadUrl: String,
                         pinterestUrl: String,
                         scene7Url: String,
                         authInterceptor: AuthInterceptor,
                         storeStatusProvider: StoreStatusProvider,
                         assuranceInterceptor: AssuranceInterceptor,
                         eventHandler: EventHandler): ApiConfig {
        // Each call builds a separate client from the shared one, so the interceptors passed here
        // apply only to that endpoint. HttpUrl.get throws on a malformed URL, so a bad setting
        // fails while the config is being built.
        fun endpoint(url: String, vararg interceptors: Interceptor): ServiceEndpoint {
            val builder = httpClient.newBuilder()
            interceptors.forEach { builder.addInterceptor(it) }
            return ServiceEndpoint(HttpUrl.get(url), builder.build())
        }
        // The grws endpoint is created once and the same instance is reused for two more services,
        // which all share one client. Its API key interceptor runs before the sign-in and
        // assurance interceptors.
        val grws = endpoint(apiUrl, ApiKeyInterceptor(grwsApiKey), authInterceptor, assuranceInterceptor)
        // The profile endpoint carries the sign-in and assurance interceptors but no key
        // interceptor. The store header, sub-channel and type-ahead interceptors all take the same
        // apiKey. The endpoints built without extra interceptors run only the base client's ones.
        return ApiConfig(
            gamConfig = endpoint(profileUrl, authInterceptor, assuranceInterceptor),
            grwsConfig = grws,
            redSkyConfig = endpoint(redSkyUrl, StoreHeaderInterceptor(apiKey, storeStatusProvider)),
            redOakConfig = endpoint(redOakUrl, SubChannelKeyInterceptor(apiKey)),
            eGifterConfig = endpoint(eGifterUrl, ClientTokenInterceptor(eGifterApiKey)),
            typeAheadConfig = endpoint(typeAheadUrl, ApiKeyInterceptor(apiKey)),
            pinterestConfig = endpoint(pinterestUrl),
            couponConfig = grws,
            scene7Config = endpoint(scene7Url),
            homeFeedConfig = grws,
            analyticsManager = eventHandler)
    }

    fun createGramClient(apiConfig: ApiConfig): ApiFactory = ApiFactory(apiConfig)
}
