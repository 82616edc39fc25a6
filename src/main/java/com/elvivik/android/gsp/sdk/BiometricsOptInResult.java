/*
 * Immutable, parcelable value holding the outcome of a biometrics opt-in: a failure flag, a list
 * of tokens and an opt-out flag, built through the nested builder.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
abstract class BiometricsOptInResult implements Parcelable {

    abstract boolean failure();

    abstract List<BiometricsToken> bioTokens();

    abstract boolean optOut();

    /**
     * Presets every property, with an empty token list and both flags false, so a caller sets only
     * what differs before build().
     */
    static BiometricsOptInViewModelBuilder builder() {
        return new BiometricsOptInViewModelValue.BiometricsOptInViewModelBuilder()
                .bioTokens(Collections.<BiometricsToken>emptyList())
                .optOut(false)
                .failure(false);
    }

    public abstract BiometricsOptInViewModelBuilder toBuilder();

    @AutoValue.Builder
    abstract static class BiometricsOptInViewModelBuilder {
        abstract BiometricsOptInViewModelBuilder failure(boolean failure);

        abstract BiometricsOptInViewModelBuilder bioTokens(List<BiometricsToken> tokens);

        abstract BiometricsOptInViewModelBuilder optOut(boolean optOut);

        abstract BiometricsOptInResult build();
    }
}
