/*
 * Command that sets the decrypted biometrics tokens on a DecryptedTokensResult, copying the rest
 * of the result through toBuilder.
 */
package com.elvivik.android.gsp.sdk;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
abstract class DecryptedTokensUpdate implements Command<DecryptedTokensResult> {

    static DecryptedTokensUpdate create(List<BiometricsToken> decryptedTokens, boolean isError) {
        return new OnSignInCommand(decryptedTokens, isError);
    }

    abstract List<BiometricsToken> decryptedTokens();

    abstract boolean isError();

    @Override
    public DecryptedTokensResult apply(DecryptedTokensResult viewModel) {
        // On error the carried list is ignored and the result gets an empty list, so tokens from
        // an earlier result are cleared.
        if (isError()) {
            return viewModel.toBuilder()
                .decryptedTokens(Collections.<BiometricsToken>emptyList())
                .build();
        }
        return viewModel.toBuilder()
            .decryptedTokens(decryptedTokens())
            .build();
    }
}
