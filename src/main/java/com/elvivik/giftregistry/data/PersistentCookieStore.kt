/*
 * Keeps OkHttp cookies in memory and mirrors the persistent ones into a persistor. The first save
 * or load copies everything persisted into the cache. Every later request scans that cache,
 * returning cookies that match the URL and deleting expired ones from both cache and storage. Both
 * jar methods are synchronized on the store.
 */
package com.elvivik.giftregistry.data

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl

class PersistentCookieStore(private val cache: CookieCache,
                            private val persistor: CookiePersistor) : ClearableCookieJar {

    /**
     * Set once the persisted cookies have been copied into the cache, so later calls skip
     * reloading them.
     */
    private var loaded = false

    @Synchronized
    override fun saveFromResponse(url: HttpUrl?, cookies: MutableList<Cookie>?) {
        ensureCacheLoaded()
        cache.addAll(cookies)
        // Session cookies stay only in the cache and are lost when the process ends.
        persistor.saveAll(cookies?.filter { it.persistent() })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        ensureCacheLoaded()

        //Remove Expired cookies from cache
        val validCookies = ArrayList<Cookie>()
        val expiredCookies = ArrayList<Cookie>()
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.isExpired()) {
                expiredCookies.add(cookie)
                // Removing through the iterator drops the cookie from the cache while it is being
                // walked.
                iterator.remove()
            } else if (cookie.matches(url)) {
                validCookies.add(cookie)
            }
        }

        //Remove Expired cookies from persistence storage
        persistor.removeAll(expiredCookies)

        // Only unexpired cookies whose domain, path and scheme match the URL are returned.
        return validCookies
    }

    /**
     * Loads the persisted cookies into the cache if that has not been done yet.
     */
    fun ensureCacheLoaded() {
        if (loaded) {
            return
        }

        cache.addAll(persistor.loadAll())
        loaded = true
    }
}
