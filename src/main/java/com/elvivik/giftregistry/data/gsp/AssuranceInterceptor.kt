/*
 * Checks each request against the assurance level of the latest auth session, which it learns by
 * subscribing to GspAuth's token stream at construction. A request states the level it needs in a
 * marker header. intercept compares that level with the session and throws UnauthorizedException
 * when it falls short; otherwise it strips the marker and sends the request.
 */
package com.elvivik.giftregistry.data.gsp

import com.elvivik.android.gsp.sdk.AuthSession
import com.elvivik.android.gsp.sdk.GspAuth
import com.elvivik.android.gsp.sdk.UnauthorizedException
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Response

class AssuranceInterceptor(auth: GspAuth) : Interceptor {
    companion object {
        private const val ASSURANCE_NONE = "NONE"
        private const val ASSURANCE_MEDIUM = "M"
        private const val ASSURANCE_LOW = "L"

        private const val REQUIRE_TOKEN_HEADER_KEY = "X-GiftRegistryAndroid-RequireToken"
    }

    /**
     * Written by the subscription callback and read by intercept; volatile makes the newest
     * session visible to reads. It stays null until the first token arrives.
     */
    @Volatile
    private var tokenInfo: AuthSession? = null

    init {
        auth.accessTokenInfo.subscribe { token ->
            Timber.d("Token received. Level: ${token.assurance()}")
            tokenInfo = token
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()
        val requiredAssurance = request.header(REQUIRE_TOKEN_HEADER_KEY)

        // "L" accepts a session at L or M, and "M" accepts only M; with no session yet, both
        // throw. For example, required M with session L throws. A missing or unknown header skips
        // the check, and "NONE" drops any Authorization header already present.
        when (requiredAssurance) {
            ASSURANCE_NONE -> builder.removeHeader("Authorization")

            ASSURANCE_LOW -> {
                if (tokenInfo?.assurance() != ASSURANCE_MEDIUM && tokenInfo?.assurance() != ASSURANCE_LOW) {
                    Timber.w("Assurance level too low. Required: $requiredAssurance Has: ${tokenInfo?.assurance()}. URL: ${request.url()}")
                    throw UnauthorizedException()
                }
            }

            ASSURANCE_MEDIUM -> {
                if (tokenInfo?.assurance() != ASSURANCE_MEDIUM) {
                    Timber.w("Assurance level too low. Required: $requiredAssurance Has: ${tokenInfo?.assurance()}. URL: ${request.url()}")
                    throw UnauthorizedException()
                }
            }
        }

        // Every path that does not throw removes the marker, so it is not sent to the server.
        builder.removeHeader(REQUIRE_TOKEN_HEADER_KEY)
        return chain.proceed(builder.build())
    }

}
