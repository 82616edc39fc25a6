/*
 * Builds a GspAuth client by passing redirect URI, client id, secret, base URL, Context and a
 * shared OkHttpClient to AuthBuilder.
 */
package com.elvivik.giftregistry.di.module

import android.content.Context
import com.elvivik.android.gsp.sdk.AuthBuilder
import com.elvivik.android.gsp.sdk.GspAuth
import okhttp3.OkHttpClient

class GspAuthModule {

    fun provideGspAuth(gspRedirectUri: String,
        gspClientId: String,
        gspClientSecret: String,
        context: Context, gspBaseUrl: String, httpClient: OkHttpClient): GspAuth {

        // None of the four strings is checked here, so empty or blank values reach AuthBuilder
        // unchanged; preferences are stored under the name "registry".
        return AuthBuilder()
            .redirectUri(gspRedirectUri)
            .clientId(gspClientId)
            .clientSecret(gspClientSecret)
            .baseUrl(gspBaseUrl)
            .prefs(context, "registry")
            // 0xFFFFFF: white RGB with a zero alpha byte
            .actionBarColor(16777215)
            .httpClient(httpClient)
            .build()

    }
}
