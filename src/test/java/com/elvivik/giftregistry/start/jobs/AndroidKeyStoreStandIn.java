/*
 * Registers a security provider named "AndroidKeyStore" that offers a KeyStore and an AES
 * KeyGenerator, both backed by one static map from alias to SecretKey. A Generator set up with a
 * KeyGenParameterSpec has the SunJCE provider make the AES key and files it under the spec's
 * alias. Every Store, however obtained, reads, lists and deletes entries in that same map. install
 * clears the map before adding the provider, and uninstall removes it by name. Certificates are
 * not supported: their getters return null or false, and every setter and engineStore throw
 * UnsupportedOperationException.
 */
package com.elvivik.giftregistry.start.jobs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * A stand-in for the device's "AndroidKeyStore" security provider, which Robolectric lacks: an AES
 * key made for an alias (KeyGenParameterSpec) is kept in memory under it, read back, and deleted.
 */
final class AndroidKeyStoreStandIn extends Provider {

    /**
     * Static, so it is shared by every Store and Generator and outlives provider instances; only
     * install clears it. LinkedHashMap keeps insertion order, so engineAliases lists aliases in
     * the order their keys were first generated.
     */
    private static final Map<String, SecretKey> KEYS = new LinkedHashMap<>();

    private AndroidKeyStoreStandIn() {
        // Lookups that name the provider "AndroidKeyStore" resolve here, and uninstall removes it
        // by this same name.
        super("AndroidKeyStore", 1.0, "in-memory keys of the device's key store");
        // newInstance is overridden to return a new Store directly, so the class name given is not
        // used to construct it. Each KeyStore instance gets its own Store, but all of them share
        // KEYS.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        // Only the "AES" algorithm is registered for KeyGenerator, so requests for other
        // algorithms from this provider find no service.
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    /**
     * Clearing first drops keys left by an earlier test class. Security.addProvider appends the
     * provider at the lowest preference and does nothing if one with the same name is already
     * installed.
     */
    static void install() {
        KEYS.clear();
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    static void uninstall() {
        Security.removeProvider("AndroidKeyStore");
    }

    static final class Generator extends KeyGeneratorSpi {
        /**
         * Null until engineInit is called with a spec; the size-only and random-only inits leave
         * it unchanged.
         */
        private String alias;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than a KeyGenParameterSpec fails here with ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Uses SunJCE's default AES key size. Generating again for an alias replaces its
                // earlier key, because put overwrites.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                // Wraps the checked lookup exceptions so that generateKey can throw them.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * engineLoad does nothing, so loading with a null stream succeeds and the map is used as it
     * stands.
     */
    static final class Store extends java.security.KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored. An unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, since only the generator adds entries.
            return KEYS.containsKey(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys can enter only through Generator, never through setEntry or import.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
