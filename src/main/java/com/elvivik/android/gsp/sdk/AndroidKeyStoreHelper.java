/*
 * Creates, fetches and deletes AES keys in the platform key store under an alias, and supplies the
 * GCM cipher and parameters. Callers load the key store first, then get or create the key, then
 * initialize the cipher from getCipher with that key and, to decrypt, with getGcmParamSpec over
 * the stored IV. A null key store stands for a platform without one; destroyKey accepts it.
 */
package com.elvivik.android.gsp.sdk;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import timber.log.Timber;

/**
 * AES/GCM keys kept in the Android key store, one per alias.
 */
final class AndroidKeyStoreHelper {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int GCM_TAG_LENGTH_BITS = 128;

    private AndroidKeyStoreHelper() {
    }

    static KeyStore loadKeyStore() {
        try {
            final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The Android key store takes no input stream; loading with null prepares it for use.
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            // Without the platform key store (as on a plain JVM) nothing can be stored encrypted:
            // encryption and decryption then fail with IOException, and there is no key to destroy.
            Timber.e(e, "Failed to load the Android key store");
            return null;
        }
    }

    static SecretKey ensureKeyCreated(final String alias, final KeyStore keyStore) throws Exception {
        // A key is generated only for an alias not yet present; later calls return the stored key,
        // so data encrypted earlier stays readable.
        if (!keyStore.containsAlias(alias)) {
            final KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            // The key is limited to encryption and decryption in GCM mode without padding,
            // matching TRANSFORMATION; the provider stores it under the alias.
            generator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return generator.generateKey();
        }
        // Android key store entries have no password, hence null.
        return (SecretKey) keyStore.getKey(alias, null);
    }

    static Cipher getCipher(final String alias, final KeyStore keyStore) throws Exception {
        // Returns an uninitialized cipher; the caller must init it with the key before use.
        return Cipher.getInstance(TRANSFORMATION);
    }

    static AlgorithmParameterSpec getGcmParamSpec(final byte[] iv) {
        // A 128-bit tag adds 16 bytes to each ciphertext and must match the length used to
        // encrypt.
        return new GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv);
    }

    static void destroyKey(final String alias, final KeyStore keyStore) {
        if (keyStore == null) {
            return;
        }
        try {
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            // A failed delete is only logged, so the caller goes on as if the key were gone.
            Timber.e(e, "Failed to delete key %s", alias);
        }
    }
}
