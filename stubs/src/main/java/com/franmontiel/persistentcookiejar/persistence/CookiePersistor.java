// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
// registry serves. The stored side of a cookie jar.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    /** Every stored cookie. */
    List<Cookie> loadAll();

    /** Stores the cookies, each replacing a stored one with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    /** Removes the cookies from the store. */
    void removeAll(Collection<Cookie> cookies);
}
