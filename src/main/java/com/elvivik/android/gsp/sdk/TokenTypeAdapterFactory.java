/*
 * Gson factory that supplies the BiometricsToken adapter for that type and its subclasses, such as
 * TokenImpl, and declines every other type.
 */
package com.elvivik.android.gsp.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Factory for creating token type adapters.
 */
public final class TokenTypeAdapterFactory extends GsonAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "PMD.AvoidReassigningParameters"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (BiometricsToken.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) BiometricsToken.typeAdapter(gson);
        }
        // Returning null tells Gson to ask the next registered factory.
        return null;
    }
}
