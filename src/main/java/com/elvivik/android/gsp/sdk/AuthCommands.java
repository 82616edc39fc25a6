/*
 * Builds three commands for the biometrics dialog view models. Each returns a copy of the given
 * state with one flag set to true: opt-out on an opt-in result, and cancelled or password fallback
 * on a sign-in result. The copy goes through toBuilder, so every other field carries over
 * unchanged.
 */
package com.elvivik.android.gsp.sdk;

/**
 * Commands for the biometrics dialogs' view models.
 */
final class AuthCommands {

    private AuthCommands() {
    }

    static Command<BiometricsOptInResult> biometricsOptOutCommand() {
        return new Command<BiometricsOptInResult>() {
            @Override
            public BiometricsOptInResult apply(BiometricsOptInResult viewModel) {
                // The flag is set rather than toggled, so applying the same command twice gives
                // the same state.
                return viewModel.toBuilder().optOut(true).build();
            }
        };
    }

    static Command<DecryptedTokensResult> authSignInCancelCommand() {
        return new Command<DecryptedTokensResult>() {
            @Override
            public DecryptedTokensResult apply(DecryptedTokensResult viewModel) {
                return viewModel.toBuilder().isCancelled(true).build();
            }
        };
    }

    static Command<DecryptedTokensResult> authSignInPasswordFallbackCommand() {
        return new Command<DecryptedTokensResult>() {
            @Override
            public DecryptedTokensResult apply(DecryptedTokensResult viewModel) {
                return viewModel.toBuilder().isPasswordFallback(true).build();
            }
        };
    }
}
