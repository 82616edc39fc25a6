/*
 * Turns user cancel and opt-in events into commands, folds them with scan into a
 * BiometricsOptInResult state, and publishes the states through a switching stream. Each source
 * call builds a fresh state pipeline and pushes it into vmStarter, and viewModel and response
 * follow only the most recent one. Opting in fetches biometrics tokens from auth, and a failed
 * fetch becomes a failure state instead of an error.
 */
package com.elvivik.android.gsp.sdk;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

class BiometricsViewModel {
    private final GspAuth auth;
    /**
     * PublishSubject does not replay, so a pipeline passed to source before anything subscribes to
     * vm is dropped; subscribe first.
     */
    private final io.reactivex.subjects.PublishSubject<Observable<BiometricsOptInResult>> vmStarter;
    private final Observable<BiometricsOptInResult> vm;

    BiometricsViewModel(GspAuth gspAuth) {
        this.auth = Preconditions.checkNotNull(gspAuth);

        // Take an observable of observables of the view model state
        vmStarter = io.reactivex.subjects.PublishSubject.create();

        // switchOnNext drops the previous pipeline whenever a new one arrives, so calling source
        // again restarts from its new initial state.
        this.vm = Observable.switchOnNext(vmStarter);
    }

    /**
     * initial is emitted first, before any event; onSubscribe receives the Disposable of the
     * upstream connection, the handle for stopping the event subscriptions.
     */
    void source(BiometricsOptInResult initial, Observable<?> cancelEvents, final Observable<?> optInEvents, Consumer<io.reactivex.disposables.Disposable> onSubscribe) {
        // This just merges the stream of events coming from the user and translates them into
        // commands to pass to the vm starter
        final Observable<Command<BiometricsOptInResult>> onEvent = Observable.merge(
                onCancel(cancelEvents),
                onOptIn(optInEvents));

        // Scan
        final Observable<BiometricsOptInResult> scan = onEvent.scan(initial, new BiFunction<BiometricsOptInResult, Command<BiometricsOptInResult>, BiometricsOptInResult>() {
            @Override
            public BiometricsOptInResult apply(BiometricsOptInResult state, Command<BiometricsOptInResult> command) throws Exception {
                return command.apply(state);
            }
        });

        // A concretely typed observable of the states to hand to the vmStarter
        final Observable<BiometricsOptInResult> cachedScan = scan.replay(1).autoConnect(1, onSubscribe);

        // Finally, hand it off to the vm starter
        vmStarter.onNext(cachedScan);
    }

    Observable<BiometricsOptInResult> viewModel() {
        return vm;
    }

    /**
     * Passes only states that carry tokens, an opt-out or a failure, so states with none of these,
     * such as the empty update sent at the start of each opt-in, are filtered out; share keeps one
     * upstream subscription for all callers.
     */
    Observable<BiometricsOptInResult> response() {
        return vm
                .filter(new Predicate<BiometricsOptInResult>() {
                    @Override
                    public boolean test(BiometricsOptInResult bioTokenModel) throws Exception {
                        return !bioTokenModel.bioTokens().isEmpty() || bioTokenModel.optOut() || bioTokenModel.failure();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .share();
    }

    private Observable<Command<BiometricsOptInResult>> onCancel(Observable<?> cancelEvents) {
        return cancelEvents
                .map(new Function<Object, Command<BiometricsOptInResult>>() {
                    @Override
                    public Command<BiometricsOptInResult> apply(Object o) throws Exception {
                        return AuthCommands.biometricsOptOutCommand();
                    }
                });
    }

    private Observable<Command<BiometricsOptInResult>> onOptIn(Observable<?> optInEvents) {
        // Built once per source call; every opt-in event subscribes to it again and runs the token
        // request on the computation scheduler.
        final Observable<Command<BiometricsOptInResult>> optInBiometricsObservable = auth.requestBiometricsToken()
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<List<BiometricsToken>, Command<BiometricsOptInResult>>() {
                    @Override
                    public Command<BiometricsOptInResult> apply(List<BiometricsToken> tokens) throws Exception {
                        return BioTokensUpdate.create(tokens);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                })
                .onErrorReturn(new Function<Throwable, Command<BiometricsOptInResult>>() {
                    @Override
                    public Command<BiometricsOptInResult> apply(Throwable t) throws Exception {
                        return BioTokensUpdate.create(true);
                    }
                })
                .startWith((Command<BiometricsOptInResult>) BioTokensUpdate.create(Collections.<BiometricsToken>emptyList()));
        // flatMap, so overlapping opt-in events run their requests side by side and every result
        // reaches the state.
        return optInEvents
                .flatMap(new Function<Object, ObservableSource<Command<BiometricsOptInResult>>>() {
                    @Override
                    public ObservableSource<Command<BiometricsOptInResult>> apply(Object o) throws Exception {
                        return optInBiometricsObservable;
                    }
                });
    }
}
