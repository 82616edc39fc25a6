/*
 * Pairs the base URL of one backend with the OkHttp client used to reach it.
 */
package com.elvivik.gram

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class ServiceEndpoint @JvmOverloads constructor(val baseUrl: HttpUrl,
                                                val client: OkHttpClient)
