/*
 * Token list paired with an absolute expiry time in milliseconds; lookups by client id are handed
 * to GspAuth.
 */
package com.elvivik.android.gsp.sdk;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
abstract class BiometricsTokenCache2 {

    abstract List<BiometricsToken> tokens();

    abstract long cacheExpiry();

    static BiometricsTokenCache2 create(List<BiometricsToken> tokens, long expiry) {
        return new BiometricsTokenCache(tokens, expiry);
    }

    /**
     * Counts as expired from the expiry instant on: with cacheExpiry() at 1000 and the clock at
     * 1000, this returns true.
     */
    boolean isExpired() {
        return System.currentTimeMillis() >= cacheExpiry();
    }

    io.reactivex.Single<BiometricsToken> getTokenForClientId(final String clientId) {
        return GspAuth.getBioTokenForClientId(tokens(), clientId);
    }
}
