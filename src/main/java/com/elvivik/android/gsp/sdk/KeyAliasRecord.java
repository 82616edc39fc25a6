package com.elvivik.android.gsp.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields from the encryption key response.
 */
class KeyAliasRecord {

    @SerializedName("key_alias")
    String keyAlias;

    @SerializedName("public_key")
    String publicKey;

    @Override
    public String toString() {
        return "KeyAliasRecord{keyAlias=" + keyAlias + "}";
    }
}
