/*
 * Adds the current bearer token to OkHttp requests, turns 401 and 403 responses into
 * UnauthorizedException and ForbiddenException, and provides an Rx transformer that answers those
 * errors by escalating re-authentication and retrying the call. On each such error, switchOnState
 * picks the next step from the last state seen on that subscription: token refresh, then
 * biometrics or password sign-in, then a terminal error. Each step emits a ReauthState, which is
 * stored in a per-subscription StateHolder and makes retryWhen resubscribe the source.
 */
package com.elvivik.android.gsp.sdk;

import android.support.v7.app.AppCompatActivity;

import net.openid.appauth.AuthState;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.Response;

@SuppressWarnings("PMD.ClassNamingConventions")
public class AuthInterceptor implements Interceptor {
    private final GspAuth auth;

    public AuthInterceptor(GspAuth auth) {
        this.auth = auth;
    }

    /**
     * A null token sends the request unchanged; the response then goes through handleErrorCode, so
     * 401 and 403 reach callers as exceptions rather than responses.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String currentAccessToken = auth.getCurrentAccessToken();
        Response response = chain.proceed(currentAccessToken == null
                ? chain.request()
                : chain.request().newBuilder()
                .header("Authorization", "Bearer " + currentAccessToken)
                .build());

        return handleErrorCode(response);
    }

    /**
     * The thrown exceptions are unchecked, since no throws clause is declared, so they leave
     * intercept and surface as errors of the call.
     */
    public static Response handleErrorCode(final Response response) {
        timber.log.Timber.d("handleErrorCode() called with: response = [%s]", response);
        if (response.code() == 401) {
            // Closed first because the caller never gets this response and so could not release
            // its body.
            response.close();
            throw new UnauthorizedException();
        }
        if (response.code() == 403) {
            response.close();
            throw new ForbiddenException();
        }
        return response;
    }

    /**
     * Authorization errors start the next re-auth step; any other error is re-emitted, which stops
     * retrying and fails the source with it.
     */
    static Observable<ReauthState> reauthFlowError(final GspAuth auth,
                                                   final StateHolder lastSeen,
                                                   final AppCompatActivity activity,
                                                   Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<ReauthState>>() {
            @Override
            public ObservableSource<ReauthState> apply(Throwable error) throws Exception {
                timber.log.Timber.d(error, "Error in re-auth flow");
                if (requiresAuthorizationAction(error)) {
                    // Stores each emitted state so the next 401 on this subscription continues
                    // from that step instead of starting over.
                    return switchOnState(error, lastSeen.value, auth, activity)
                            .doOnNext(lastSeen);
                }
                return Observable.error(error);
            }
        });
    }

    /**
     * retryWhen resubscribes the source for each ReauthState emitted and fails the source when the
     * state stream errors.
     */
    private static <T> Observable<T> reauthFlowRetryWhen(Observable<T> source, final GspAuth auth,
                                                         final AppCompatActivity activity) {
        return source.retryWhen(new Function<Observable<Throwable>, ObservableSource<ReauthState>>() {
            @Override
            public ObservableSource<ReauthState> apply(Observable<Throwable> errors) throws Exception {
                // retryWhen calls this handler once per subscription, so each subscriber runs its
                // own flow starting at INITIAL.
                final StateHolder lastSeen = new StateHolder();
                return reauthFlowError(auth, lastSeen, activity, errors);
            }
        });
    }

    /**
     * Transformer to check if an error was returned where the user needs re-authorization
     * and if so starts the process of retrieving the proper tokens and retries original
     * call.
     *
     * @param auth auth
     * @param activity activity
     * @param <T> the model type
     * @return the transformer
     */
    public static <T> ObservableTransformer<T, T> withReauthFlow(final GspAuth auth,
                                                                 final AppCompatActivity activity) {
        timber.log.Timber.d("withReauthFlow() called with: auth = [%s], activity = [%s]", auth, activity);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return reauthFlowRetryWhen(upstream, auth, activity);
            }
        };
    }

    /**
     * Example: a first 401 finds INITIAL and refreshes the token; a second finds REFRESH_TOKEN and
     * tries biometrics or password; one after BIOMETRICS goes to password; one after ERROR fails
     * with a RuntimeException.
     */
    static Observable<ReauthState> switchOnState(final Throwable error, final ReauthState reauthState, final GspAuth auth, final AppCompatActivity activity) {
        final boolean isUnauthorized = error instanceof UnauthorizedException;
        // A 403 ignores the recorded state and goes straight to the biometrics-or-password step,
        // skipping the token refresh.
        ReauthState lastState = isUnauthorized
                ? reauthState
                : ReauthState.REFRESH_TOKEN;

        timber.log.Timber.i("switchOnState() called with: isUnauthorized = [%s], lastState = [%s], auth = [%s], activity = [%s]",
                isUnauthorized, lastState, auth, activity);

        switch (lastState) {
            case INITIAL:
                return doTokenRefresh(auth, activity);
            case REFRESH_TOKEN:
                // Uses only the first AuthState; firstOrError fails if authStates completes
                // without emitting one.
                return triggerReAuth(auth.authStates.take(1L).firstOrError(), auth, activity);
            case BIOMETRICS:
                return doPasswordAuth(auth, activity);
            // ERROR is set only after password sign-in succeeds, so a further 401 ends the flow
            // instead of looping.
            case ERROR:
            default:
                return Observable.error(new RuntimeException("Shouldn't be here after AUTH_CODE"));
        }
    }

    /**
     * Emits REFRESH_TOKEN on success and on failure alike, so the call is retried either way and a
     * repeated 401 moves on to the next step.
     */
    private static Observable<ReauthState> doTokenRefresh(final GspAuth auth, final AppCompatActivity activity) {
        timber.log.Timber.i("doTokenRefresh() called with: auth = [%s], activity = [%s]", auth, activity);
        return auth.refreshCurrentToken(activity).toObservable().map(new Function<String, ReauthState>() {
            @Override
            public ReauthState apply(String refreshToken) throws Exception {
                timber.log.Timber.d("Refresh token received");
                return ReauthState.REFRESH_TOKEN;
            }
        }).onErrorReturn(new Function<Throwable, ReauthState>() {
            @Override
            public ReauthState apply(Throwable error) throws Exception {
                timber.log.Timber.e(error, "Error Refreshing current token");
                return ReauthState.REFRESH_TOKEN;
            }
        });
    }

    /**
     * Failures other than a cancel also emit BIOMETRICS, so the call is retried and a following
     * 401 falls through to password sign-in.
     */
    private static Observable<ReauthState> doBiometricsAuth(final GspAuth auth, final AppCompatActivity activity) {
        timber.log.Timber.d("doBiometricsAuth() called with: auth = [%s], activity = [%s]", auth, activity);
        return auth.performBiometricsFlow(activity).toObservable()
                .map(new Function<String, ReauthState>() {
                    @Override
                    public ReauthState apply(String token) throws Exception {
                        return ReauthState.BIOMETRICS;
                    }
                })
                .onErrorReturn(new Function<Throwable, ReauthState>() {
                    @Override
                    public ReauthState apply(Throwable error) throws Exception {
                        // A user cancel is rethrown and ends the whole re-auth flow with that
                        // error.
                        if (error instanceof AuthCanceledException) {
                            throw Exceptions.propagate(error);
                        }
                        return ReauthState.BIOMETRICS;
                    }
                });
    }

    /**
     * Emits ERROR on success; failures are not caught here and fail the source directly.
     */
    private static Observable<ReauthState> doPasswordAuth(final GspAuth auth, final AppCompatActivity activity) {
        timber.log.Timber.d("doPasswordAuth() called with: auth = [%s], activity = [%s]", auth, activity);
        return auth.performRedirectToWebAuth(activity, true).toObservable().map(new Function<String, ReauthState>() {
            @Override
            public ReauthState apply(final String token) throws Exception {
                return ReauthState.ERROR;
            }
        });
    }

    private static Observable<ReauthState> triggerReAuth(final io.reactivex.Single<AuthState> currentAuthState, final GspAuth auth, final AppCompatActivity activity) {
        timber.log.Timber.d("triggerReAuth() called with: currentAuthState = [%s], auth = [%s], activity = [%s]", currentAuthState, auth, activity);
        return currentAuthState
                .toObservable()
                .flatMap(new Function<AuthState, Observable<ReauthState>>() {
                    @Override
                    public Observable<ReauthState> apply(AuthState authState) throws Exception {
                        // Biometrics when auth.shouldTryBiometrics accepts the current AuthState,
                        // password sign-in otherwise.
                        return auth.shouldTryBiometrics(activity, authState) ? doBiometricsAuth(auth, activity) : doPasswordAuth(auth, activity);
                    }
                });
    }

    /**
     * After INITIAL, each value records the step that last ran on the subscription.
     */
    static enum ReauthState {
        INITIAL,
        REFRESH_TOKEN,
        BIOMETRICS,
        ERROR
    }

    /**
     * Exact class checks, so subclasses of these exceptions are treated as ordinary errors and not
     * re-authenticated.
     */
    static boolean requiresAuthorizationAction(Throwable error) {
        return error.getClass() == UnauthorizedException.class || error.getClass() == ForbiddenException.class;
    }

    /**
     * Being a Consumer, it plugs straight into doOnNext.
     */
    static final class StateHolder implements Consumer<ReauthState> {
        /**
         * volatile so a state written during one retry is visible to the error handler running on
         * another thread.
         */
        volatile ReauthState value = ReauthState.INITIAL;

        @Override
        public void accept(ReauthState value) {
            this.value = value;
        }
    }
}
