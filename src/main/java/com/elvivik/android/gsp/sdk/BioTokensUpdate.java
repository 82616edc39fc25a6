/*
 * Command that writes a biometrics token list and a failure flag into a BiometricsOptInResult
 * through its builder, keeping optOut as it was.
 */
package com.elvivik.android.gsp.sdk;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
abstract class BioTokensUpdate implements Command<BiometricsOptInResult> {

    static BioTokensUpdate create(List<BiometricsToken> tokens) {
        return new OnOptInAuthenticatedCommand(tokens, false);
    }

    /**
     * This overload always carries an empty token list, so applying it clears any tokens held,
     * whatever the flag.
     */
    static BioTokensUpdate create(boolean failure) {
        return new OnOptInAuthenticatedCommand(Collections.<BiometricsToken>emptyList(), failure);
    }

    abstract List<BiometricsToken> tokens();

    abstract boolean failure();

    @Override
    public BiometricsOptInResult apply(BiometricsOptInResult viewModel) {
        return viewModel.toBuilder()
            .bioTokens(tokens())
            .failure(failure())
            .build();
    }
}
