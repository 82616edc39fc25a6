package com.elvivik.android.gsp.sdk;

import java.util.List;

class BiometricsSignInPresenter {

    private final io.reactivex.j.b_2<io.reactivex.m<DecryptedTokensResult>> vmStarter = io.reactivex.j.b_2.a();

    private final io.reactivex.m<DecryptedTokensResult> vm = io.reactivex.m.a(vmStarter);

    // Folds token, cancel and password-fallback commands into a single replayed view model stream.
    void source(
            DecryptedTokensResult initialState,
            io.reactivex.m<List<BiometricsToken>> tokens,
            io.reactivex.m<?> cancel,
            io.reactivex.m<?> usePassword,
            io.reactivex.d.f<io.reactivex.b.c_2> subscriber) {
        // Each input is turned into a Command so that one fold can apply all three kinds to the
        // same state.
        io.reactivex.m<Command<DecryptedTokensResult>> cmds = io.reactivex.m.a(tokenCommands(tokens),
                cancel.e(new io.reactivex.d.g<Object, Command<DecryptedTokensResult>>() {
                    @Override
                    public Command<DecryptedTokensResult> apply(Object o) throws Exception {
                        // The emitted value is ignored; every cancel emission maps to the same
                        // command.
                        return AuthCommands.authSignInCancelCommand();
                    }
                }),
                usePassword.e(new io.reactivex.d.g<Object, Command<DecryptedTokensResult>>() {
                    @Override
                    public Command<DecryptedTokensResult> apply(Object o) throws Exception {
                        // As with cancel, the emitted value is ignored.
                        return AuthCommands.authSignInPasswordFallbackCommand();
                    }
                }));

        io.reactivex.m<DecryptedTokensResult> source =
                cmds.a(initialState, new io.reactivex.d.b_2<DecryptedTokensResult, Command<DecryptedTokensResult>, DecryptedTokensResult>() {
                        @Override
                        public DecryptedTokensResult apply(DecryptedTokensResult decryptedTokensResult,
                                                           Command<DecryptedTokensResult> viewModelCommand) throws Exception {
                            // Each command maps the previous state to the next one; initialState
                            // is the starting value.
                            return viewModelCommand.apply(decryptedTokensResult);
                        }
                    })
                .a(1)
                .a(1, subscriber);
        // vm was built from vmStarter at construction, so this is how the stream built here
        // reaches viewModel() and every stream derived from it.
        vmStarter.a_(source);
    }

    io.reactivex.m<DecryptedTokensResult> viewModel() {
        return vm;
    }

    /**
     * Passes on only non-empty token lists, so an empty initial or updated list never reaches
     * subscribers.
     */
    io.reactivex.m<List<BiometricsToken>> decryptedTokens() {
        return vm.e(new io.reactivex.d.g<DecryptedTokensResult, List<BiometricsToken>>() {
            @Override
            public List<BiometricsToken> apply(DecryptedTokensResult decryptedTokensResult) throws Exception {
                return decryptedTokensResult.decryptedTokens();
            }
        }).a(new io.reactivex.d.l<List<BiometricsToken>>() {
            @Override
            public boolean test(List<BiometricsToken> tokens) throws Exception {
                return !tokens.isEmpty();
            }
        }).a(io.reactivex.a.b.a_2.a()).f();
    }

    /**
     * Emits only for states that report cancellation; states with false are dropped.
     */
    io.reactivex.m<?> isCancelled() {
        return vm.e(new io.reactivex.d.g<DecryptedTokensResult, Boolean>() {
            @Override
            public Boolean apply(DecryptedTokensResult decryptedTokensResult) throws Exception {
                return decryptedTokensResult.isCancelled();
            }
        }).a(new io.reactivex.d.l<Boolean>() {
            @Override
            public boolean test(Boolean cancelled) throws Exception {
                return cancelled;
            }
        }).a(io.reactivex.a.b.a_2.a()).f();
    }

    /**
     * Emits only for states that report password fallback; states with false are dropped.
     */
    io.reactivex.m<?> isPasswordFallback() {
        return vm.e(new io.reactivex.d.g<DecryptedTokensResult, Boolean>() {
            @Override
            public Boolean apply(DecryptedTokensResult decryptedTokensResult) throws Exception {
                return decryptedTokensResult.isPasswordFallback();
            }
        }).a(new io.reactivex.d.l<Boolean>() {
            @Override
            public boolean test(Boolean passwordFallback) throws Exception {
                return passwordFallback;
            }
        }).a(io.reactivex.a.b.a_2.a()).f();
    }

    io.reactivex.m<Command<DecryptedTokensResult>> tokenCommands(io.reactivex.m<List<BiometricsToken>> tokens) {
        return tokens.e(new io.reactivex.d.g<List<BiometricsToken>, Command<DecryptedTokensResult>>() {

            @Override
            public Command<DecryptedTokensResult> apply(List<BiometricsToken> biometricsTokens) throws Exception {
                // Token updates always pass false as the second argument; cancel and fallback
                // states come only from their own commands.
                return DecryptedTokensUpdate.create(biometricsTokens, false);
            }
        });
    }
}
