/*
 * Turns cache keys into SHA-256 hex strings and memoizes results in an LRU cache of capacity 1000.
 * On a miss, the key is hashed with a digester borrowed from a pool of reusable MessageDigest
 * instances, and the digester is returned afterward.
 */
package com.bumptech.glide.load.engine.cache;

import android.support.v4.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    private final LruCache<Key, String> loadIdCache = new LruCache<>(1000L);
    private final Pools.Pool<Digester> digesterPool = FactoryPools.b(10, new FactoryPools.Factory<Digester>() {
        @Override
        public Digester create() {
            return SafeKeyGenerator.this.createDigester();
        }
    });

    private static final class Digester implements FactoryPools.Poolable {
        private final StateVerifier stateVerifier = StateVerifier.newInstance();
        final MessageDigest messageDigest;

        Digester(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public StateVerifier getVerifier() {
            return this.stateVerifier;
        }
    }

    /**
     * Pool factory that wraps the checked exception in an unchecked one so creation needs no
     * throws clause.
     */
    private Digester createDigester() {
        try {
            return new Digester(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public String getSafeKey(Key key) {
        String safeKey;
        // The lock covers only cache access, so hashing runs unlocked; two threads missing on the
        // same key may both compute it and store equal strings.
        synchronized (this.loadIdCache) {
            safeKey = this.loadIdCache.b(key);
        }
        if (safeKey == null) {
            safeKey = calculateSafeKey(key);
        }
        // Stores the result on hits as well as misses.
        synchronized (this.loadIdCache) {
            this.loadIdCache.put(key, safeKey);
        }
        return safeKey;
    }

    private String calculateSafeKey(Key key) {
        // Fails fast if the pool yields no digester.
        Digester digester = Preconditions.checkNotNull(this.digesterPool.acquire());
        try {
            key.updateDiskCacheKey(digester.messageDigest);
            // digest() finishes and resets the MessageDigest, leaving it clean for the next
            // borrower.
            return Util.sha256BytesToHex(digester.messageDigest.digest());
        } finally {
            // Released in finally so a key that throws does not keep the digester out of the pool.
            this.digesterPool.release(digester);
        }
    }
}
