/*
 * Adds an expiry check to OkHttp cookies.
 */
package com.elvivik.giftregistry.data

import okhttp3.Cookie

/**
 * Compares epoch milliseconds, so a cookie expiring exactly now is not yet expired.
 */
fun Cookie.isExpired(): Boolean = expiresAt() < System.currentTimeMillis()
