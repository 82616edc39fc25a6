/*
 * Entry point returning the TokenTypeAdapterFactory for registering with Gson.
 */
package com.elvivik.android.gsp.sdk;

import com.google.gson.TypeAdapterFactory;

public abstract class GsonAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new TokenTypeAdapterFactory();
    }
}
