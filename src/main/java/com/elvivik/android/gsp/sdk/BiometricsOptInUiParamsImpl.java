/*
 * Makes the four text resource IDs of the opt-in dialog parcelable, so they can be put into a
 * Bundle. writeToParcel writes title, body, negative and positive in that order. CREATOR reads
 * four ints back in the same order and passes them to the constructor, whose parameters follow
 * that order. Changing the order on only one side would swap texts after a round trip.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcel;

final class BiometricsOptInUiParamsImpl extends BiometricsOptInUiParamsValue {

    public static final Creator<BiometricsOptInUiParamsImpl> CREATOR = new Creator<BiometricsOptInUiParamsImpl>() {
        @Override
        public BiometricsOptInUiParamsImpl createFromParcel(Parcel in) {
            return new BiometricsOptInUiParamsImpl(
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt());
        }

        @Override
        public BiometricsOptInUiParamsImpl[] newArray(int size) {
            return new BiometricsOptInUiParamsImpl[size];
        }
    };

    BiometricsOptInUiParamsImpl(int titleRes, int bodyRes, int negativeTextRes, int positiveTextRes) {
        super(titleRes, bodyRes, negativeTextRes, positiveTextRes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleRes());
        dest.writeInt(bodyRes());
        dest.writeInt(negativeTextRes());
        dest.writeInt(positiveTextRes());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
