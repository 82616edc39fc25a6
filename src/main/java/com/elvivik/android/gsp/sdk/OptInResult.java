/*
 * Parcelable form of the opt-in view model state: the biometrics tokens plus opt-out and failure
 * flags, written to and read from a Parcel in a fixed order.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcel;

import java.util.List;

final class OptInResult extends BiometricsOptInViewModelValue {

    public static final Creator<OptInResult> CREATOR = new Creator<OptInResult>() {
        @Override
        public OptInResult createFromParcel(Parcel in) {
            // Reads the token list, then optOut, then failure, matching writeToParcel; each flag
            // travels as 1 or 0.
            return new OptInResult(
                    in.readArrayList(BiometricsToken.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1
            );
        }

        @Override
        public OptInResult[] newArray(int size) {
            return new OptInResult[size];
        }
    };

    OptInResult(List<BiometricsToken> bioTokens, boolean optOut, boolean failure) {
        super(bioTokens, optOut, failure);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(bioTokens());
        dest.writeInt(optOut() ? 1 : 0);
        dest.writeInt(failure() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
