/*
 * Immutable, parcelable result of decrypting biometrics tokens: the decrypted tokens plus flags
 * for a user cancel and a fallback to password sign-in, created through the generated builder.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * Encapsulates the result of decrypting tokens.
 */
@AutoValue
abstract class DecryptedTokensResult implements Parcelable {

    abstract List<BiometricsToken> decryptedTokens();

    abstract boolean isCancelled();

    abstract boolean isPasswordFallback();

    /**
     * Copies the current values into a builder so one field can be changed while the others are
     * kept.
     */
    abstract Builder toBuilder();

    static Builder builder() {
        return new AutoValue_DecryptedTokensResult.Builder();
    }

    @AutoValue.Builder
    abstract static class Builder {

        abstract Builder decryptedTokens(List<BiometricsToken> value);

        abstract Builder isCancelled(boolean value);

        abstract Builder isPasswordFallback(boolean value);

        abstract DecryptedTokensResult build();
    }
}
