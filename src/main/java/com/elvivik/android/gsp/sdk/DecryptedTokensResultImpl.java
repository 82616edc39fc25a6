/*
 * Adds Android Parcel support to the generated decrypted-tokens value, writing the token list and
 * two flags and reading them back in the same order through CREATOR.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcel;

import java.util.List;

final class DecryptedTokensResultImpl extends AutoValue_DecryptedTokensResult {


    public static final Creator<DecryptedTokensResultImpl> CREATOR = new Creator<DecryptedTokensResultImpl>() {
        @Override
        public DecryptedTokensResultImpl createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order: list, cancelled flag, then
            // password-fallback flag; each flag is stored as 1 for true and 0 for false.
            return new DecryptedTokensResultImpl(
                    in.readArrayList(BiometricsToken.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1);
        }

        @Override
        public DecryptedTokensResultImpl[] newArray(int size) {
            return new DecryptedTokensResultImpl[size];
        }
    };

    DecryptedTokensResultImpl(final List<BiometricsToken> decryptedTokens, final boolean isCancelled, final boolean isPasswordFallback) {
        super(decryptedTokens, isCancelled, isPasswordFallback);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The list is read back with BiometricsToken's class loader, so its elements must be types
        // that Parcel can write.
        dest.writeList(decryptedTokens());
        dest.writeInt(isCancelled() ? 1 : 0);
        dest.writeInt(isPasswordFallback() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

}
