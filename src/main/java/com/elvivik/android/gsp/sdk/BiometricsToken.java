/*
 * Immutable biometrics token value with its expiry and client id; create builds the TokenImpl
 * subclass, and typeAdapter hands Gson the adapter that writes and reads the three fields under
 * these names.
 */
package com.elvivik.android.gsp.sdk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Value object for biometrics tokens.
 */
@AutoValue
public abstract class BiometricsToken {

    public abstract String biometricsToken();
    public abstract long expiresBy();
    public abstract String clientId();

    public static BiometricsToken create(String biometricsToken, long expiresBy, String clientId) {
        return new TokenImpl(biometricsToken, expiresBy, clientId);
    }

    public static TypeAdapter<BiometricsToken> typeAdapter(Gson gson) {
        return new TokenImpl.JsonAdapter(gson);
    }
}
