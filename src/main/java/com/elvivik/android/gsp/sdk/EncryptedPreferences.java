/*
 * Stores strings in SharedPreferences encrypted under an Android keystore key whose alias is the
 * user alias plus "_gsp_store". putString runs encryptString, which yields the EncryptedPayload
 * text of ciphertext and IV, and then saves that text. getString loads the stored text and runs
 * decryptString on it. The cipher work happens inside RxJava Singles on the computation scheduler,
 * so it runs only when a caller subscribes.
 */
package com.elvivik.android.gsp.sdk;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

class EncryptedPreferences {

    private final String alias;
    private final SharedPreferences prefs;
    private final KeyStore keyStore;

    EncryptedPreferences(final String userAlias, final SharedPreferences prefs) {
        this.alias = userAlias + "_gsp_store";
        this.prefs = prefs;
        this.keyStore = AndroidKeyStoreHelper.loadKeyStore();
    }

    /**
     * The UTF-8 conversion runs when encryptString is called, not on subscription, so a null value
     * throws NullPointerException to the caller at once.
     */
    io.reactivex.Single<String> encryptString(final String data) {
        byte[] text;
        try {
            text = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Failed to convert text to UTF-8 bytes.", e);
        }

        return io.reactivex.Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    SecretKey secretKey = AndroidKeyStoreHelper.ensureKeyCreated(alias, keyStore);

                    Cipher cipher = AndroidKeyStoreHelper.getCipher(alias, keyStore);
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    byte[] encrypted = cipher.doFinal(text);
                    // The IV the cipher picked during init is kept beside the ciphertext, because
                    // decryption must start from the same IV.
                    byte[] iv = cipher.getIV();
                    return new EncryptedPayload(encrypted, iv).toString();
                } catch (Exception e) {
                    // Any failure, including key creation, surfaces as an IOException error on the
                    // Single that names the alias.
                    throw new IOException("Failed to encrypt data with alias " + alias, e);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
    }

    io.reactivex.Single<String> decryptString(final String json) {
        // An empty string, which getString yields for a missing key, short-circuits to an empty
        // result without touching the keystore.
        if (json.isEmpty()) {
            return io.reactivex.Single.just("");
        }
        return io.reactivex.Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    EncryptedPayload payload = EncryptedPayload.fromString(json);

                    byte[] iv = payload.getIv();
                    byte[] encrypted = payload.getCipherText();

                    // The key is read here but never created; only encryptString calls
                    // ensureKeyCreated.
                    SecretKey secretKey = (SecretKey) keyStore.getKey(alias, null);

                    Cipher cipher = AndroidKeyStoreHelper.getCipher(alias, keyStore);
                    cipher.init(Cipher.DECRYPT_MODE, secretKey,
                            AndroidKeyStoreHelper.getGcmParamSpec(iv));
                    byte[] decrypted = cipher.doFinal(encrypted);
                    return new String(decrypted, "UTF-8");
                } catch (Exception e) {
                    throw new IOException("Failed to decrypt data with " + alias, e);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
    }

    io.reactivex.Single<String> putString(final String key, final String value) {
        return encryptString(value).flatMap(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<String>>() {
            @Override
            public io.reactivex.SingleSource<String> apply(final String encrptedJson) throws Exception {
                // Saving runs only after encryption succeeds, so a failed encryption leaves the
                // old stored value in place; apply() writes asynchronously.
                prefs.edit().putString(key, encrptedJson).apply();
                return io.reactivex.Single.just(encrptedJson);
            }
        });
    }

    io.reactivex.Single<String> getString(final String key) {
        // Starting from a constant and mapping defers the preferences read until subscription.
        return io.reactivex.Single.just(true).map(new io.reactivex.functions.Function<Boolean, String>() {
            @Override
            public String apply(final Boolean ignored) throws Exception {
                return prefs.getString(key, "");
            }
        }).flatMap(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<String>>() {
            @Override
            public io.reactivex.SingleSource<String> apply(final String encryptedJson) throws Exception {
                return decryptString(encryptedJson);
            }
        });
    }

    /**
     * Checks only that the raw key exists in preferences, without decrypting it or checking that
     * it can be decrypted.
     */
    boolean has(final String key) {
        return prefs.contains(key);
    }

    void delete(String key) {
        prefs.edit().remove(key).apply();
    }

    void destroyKey() {
        AndroidKeyStoreHelper.destroyKey(alias, keyStore);
    }
}
