/*
 * Turns streams of decrypted tokens, cancel taps and password-fallback taps into one stream of
 * DecryptedTokensResult states, then splits that state back into three main-thread event streams.
 * source() feeds a stream in, and each later call replaces the previous one for viewModel() and
 * every stream derived from it.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

class BiometricsSignInPresenter {

    /**
     * Holds the latest stream passed to source(); as a BehaviorSubject it also hands that stream
     * to anyone who subscribes after source() has run.
     */
    private final io.reactivex.subjects.BehaviorSubject<io.reactivex.Observable<DecryptedTokensResult>> vmStarter = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * switchOnNext drops the previous source stream whenever vmStarter emits a new one, so only
     * the most recent source() call drives the state.
     */
    private final io.reactivex.Observable<DecryptedTokensResult> vm = io.reactivex.Observable.switchOnNext(vmStarter);

    // Folds token, cancel and password-fallback commands into a single replayed view model stream.
    void source(
            DecryptedTokensResult initialState,
            io.reactivex.Observable<List<BiometricsToken>> tokens,
            io.reactivex.Observable<?> cancel,
            io.reactivex.Observable<?> usePassword,
            io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> subscriber) {
        // Each input event is mapped to a command, and the three streams are merged so that
        // commands apply in arrival order.
        io.reactivex.Observable<Command<DecryptedTokensResult>> cmds = io.reactivex.Observable.merge(tokenCommands(tokens),
                cancel.map(new io.reactivex.functions.Function<Object, Command<DecryptedTokensResult>>() {
                    @Override
                    public Command<DecryptedTokensResult> apply(Object o) throws Exception {
                        return AuthCommands.authSignInCancelCommand();
                    }
                }),
                usePassword.map(new io.reactivex.functions.Function<Object, Command<DecryptedTokensResult>>() {
                    @Override
                    public Command<DecryptedTokensResult> apply(Object o) throws Exception {
                        return AuthCommands.authSignInPasswordFallbackCommand();
                    }
                }));

        // scan emits initialState first, then the result of applying each command to the previous
        // state; replay(1) keeps the latest state for late subscribers, and autoConnect(1,
        // subscriber) connects on the first subscriber and passes the connection's Disposable to
        // subscriber so the caller can end it.
        io.reactivex.Observable<DecryptedTokensResult> source =
                cmds.scan(initialState, new io.reactivex.functions.BiFunction<DecryptedTokensResult, Command<DecryptedTokensResult>, DecryptedTokensResult>() {
                        @Override
                        public DecryptedTokensResult apply(DecryptedTokensResult decryptedTokensResult,
                                                           Command<DecryptedTokensResult> viewModelCommand) throws Exception {
                            return viewModelCommand.apply(decryptedTokensResult);
                        }
                    })
                .replay(1)
                .autoConnect(1, subscriber);
        // Subscribers already on vm switch to this stream at once, and the first such subscription
        // is what makes autoConnect start the scan.
        vmStarter.onNext(source);
    }

    io.reactivex.Observable<DecryptedTokensResult> viewModel() {
        return vm;
    }

    /**
     * Emits each non-empty token list from the state on the main thread; a state whose list is
     * empty, such as one with no tokens yet, emits nothing. share() lets several observers use one
     * upstream subscription.
     */
    io.reactivex.Observable<List<BiometricsToken>> decryptedTokens() {
        return vm.map(new io.reactivex.functions.Function<DecryptedTokensResult, List<BiometricsToken>>() {
            @Override
            public List<BiometricsToken> apply(DecryptedTokensResult decryptedTokensResult) throws Exception {
                return decryptedTokensResult.decryptedTokens();
            }
        }).filter(new io.reactivex.functions.Predicate<List<BiometricsToken>>() {
            @Override
            public boolean test(List<BiometricsToken> tokens) throws Exception {
                return !tokens.isEmpty();
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share();
    }

    /**
     * Emits true for each state whose isCancelled() is true and drops the rest, delivered on the
     * main thread; isPasswordFallback() below follows the same pattern with its own flag.
     */
    io.reactivex.Observable<?> isCancelled() {
        return vm.map(new io.reactivex.functions.Function<DecryptedTokensResult, Boolean>() {
            @Override
            public Boolean apply(DecryptedTokensResult decryptedTokensResult) throws Exception {
                return decryptedTokensResult.isCancelled();
            }
        }).filter(new io.reactivex.functions.Predicate<Boolean>() {
            @Override
            public boolean test(Boolean cancelled) throws Exception {
                return cancelled;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share();
    }

    io.reactivex.Observable<?> isPasswordFallback() {
        return vm.map(new io.reactivex.functions.Function<DecryptedTokensResult, Boolean>() {
            @Override
            public Boolean apply(DecryptedTokensResult decryptedTokensResult) throws Exception {
                return decryptedTokensResult.isPasswordFallback();
            }
        }).filter(new io.reactivex.functions.Predicate<Boolean>() {
            @Override
            public boolean test(Boolean passwordFallback) throws Exception {
                return passwordFallback;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share();
    }

    /**
     * Wraps each emitted token list in a DecryptedTokensUpdate command, created with false as its
     * second argument.
     */
    io.reactivex.Observable<Command<DecryptedTokensResult>> tokenCommands(io.reactivex.Observable<List<BiometricsToken>> tokens) {
        return tokens.map(new io.reactivex.functions.Function<List<BiometricsToken>, Command<DecryptedTokensResult>>() {

            @Override
            public Command<DecryptedTokensResult> apply(List<BiometricsToken> biometricsTokens) throws Exception {
                return DecryptedTokensUpdate.create(biometricsTokens, false);
            }
        });
    }
}
