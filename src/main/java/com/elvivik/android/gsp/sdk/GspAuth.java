/*
 * Keeps one client's OAuth sign-in state in a replaying subject of AuthState, writes each emitted
 * state to preferences, and hands out access tokens through RxJava flows. A token request reads
 * the latest state on a single-thread scheduler. It then returns the cached token, refreshes it,
 * runs the fingerprint dialog flow, or opens a Custom Tabs sign-in whose result arrives through
 * onAuth or onCancelled. Each token exchange first fetches a server key alias and public key and
 * sends the device id, encrypted with that key. Successful exchanges may prompt for biometrics
 * opt-in or fetch biometric tokens silently; these tokens go to encrypted storage and to a static
 * time-limited cache shared by all instances. Instances are registered in a static map by client
 * id, the same id the sign-in result intents carry.
 */
package com.elvivik.android.gsp.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.auth0.android.jwt.DecodeException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.ClientAuthentication;

import org.json.JSONException;

import timber.log.Timber;

public class GspAuth
{
    /**
     * Sentinel meaning no shared biometrics session: while the lifespan equals this value,
     * decrypted or newly issued biometric tokens go only to encrypted storage and are never put in
     * the static cache.
     */
    private static final long SHARED_BIO_SESSION_LIFESPAN_NONE = -1l;
    /**
     * Registry of live instances keyed by client id; storeAuthInstance replaces any earlier
     * instance with the same id, and getAuthInstance returns null for an unknown id.
     */
    private static final Map<String, GspAuth> AUTHS = new ConcurrentHashMap<>();
    /**
     * Key in the global preferences for the guest email read from the access token; while it is
     * present, web sign-in is forced into the restricted mode with that email prefilled, and
     * isEmailIdDifferent compares new tokens against it.
     */
    private static final String KEY_GUEST_EID = "key_gsp_guest_email";

    /**
     * Event names pushed to loggableEvents by attemptBiometricsOptIn: one when the opt-in dialog
     * is added, and one for a decline or a successful opt-in.
     */
    public static final String LOG_BIOMETRICS_OPT_IN_DECLINE = "biometrics_opt_in_decline";
    public static final String LOG_BIOMETRICS_OPT_IN_SHOWN = "biometrics_opt_in_shown";
    public static final String LOG_BIOMETRICS_OPT_IN_SUCCESS = "biometrics_opt_in_success";

    /**
     * Gson instance with the package's adapter factory, used to turn a list of biometric tokens
     * into the JSON array stored under KEY_GSP_FINGERPRINT_TOKEN_NEW.
     */
    static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder()
        .registerTypeAdapterFactory(GsonAdapterFactory.create())
        .create();
    /**
     * Static, so one call to setSharedBioSessionLifespan affects every instance; it is read each
     * time tokens are cached, not when an instance is built.
     */
    private static long sharedBioSessionLifespan = SHARED_BIO_SESSION_LIFESPAN_NONE;
    /**
     * Decrypted biometric tokens for possibly several client ids, shared across instances; while
     * present and unexpired, performBiometricsFlow skips the fingerprint dialog, and
     * handleInvalidBioTokens sets it back to null after any failed exchange.
     */
    private static BiometricsTokenCache2 biometricsTokenCache;
    /**
     * Read only in the constructor when the encrypted store is created, so setEncryptionAliasName
     * must run before an instance is built to have any effect on it.
     */
    private static String encryptionAliasName = "gsp_auth_encryption_alias";
    /**
     * Appended as the appVersion query parameter to the token and authorization URIs in the
     * constructor; later changes do not alter instances that already exist.
     */
    private static String appVersion = "0.0.0";

    /**
     * Preference keys: the auth state JSON lives in the per-client prefs, the opt-in choice in the
     * global prefs (its absence means no choice was made yet), and the new key names the biometric
     * token array held in the encrypted store.
     */
    static final String KEY_AUTH_STATE = "key_auth_state";
    static final String KEY_DIALOG_OPT_IN = "key_gsp_dialog_opt_in";
    /**
     * Only ever removed, during sign-out, together with the newer token key.
     */
    static final String KEY_GSP_FINGERPRINT_TOKEN_OLD = "key_gsp_fingerprint_token";
    static final String KEY_GSP_FINGERPRINT_TOKEN_NEW = "key_gsp_biometrics_token_array";
    private static final String QUERY_PARAM_APPVERSION = "appVersion";

    /**
     * Source of truth for the current AuthState: the constructor seeds it with one value, so
     * getValue is non-null, and every later onNext is written to prefs by the constructor's
     * subscriber. Token methods read its latest value and publish updated states back into it.
     */
    final io.reactivex.subjects.BehaviorSubject<net.openid.appauth.AuthState> authStates = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Has no replay, so subscribers see only events raised after they subscribe.
     */
    private final io.reactivex.subjects.Subject<String> loggableEvents = io.reactivex.subjects.PublishSubject.create();
    /**
     * Replaced by a new presenter at the start of each dialog-based biometrics flow; the opt-in
     * presenter below is created lazily once and then reused.
     */
    BiometricsSignInPresenter signInPresenter;
    BiometricsViewModel optInPresenter;
    private final String ffid;

    private final ForceReauthApi authenticationApi;
    private final net.openid.appauth.AppAuthConfiguration appAuthConfiguration;
    /**
     * Single-thread scheduler on which token requests read the latest state, so concurrent
     * requests evaluate the cached state one at a time.
     */
    private final io.reactivex.Scheduler updateTokenScheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());
    private final String gspRef;
    private final boolean disableBiometrics;
    private final Uri redirectUri;
    private final EncryptedPreferences secureDataStore;
    private final SharedPreferences globalPrefs;
    private final OptInDialogConfig bioOptInUiParams;
    /**
     * Emits true when a biometrics flow starts and when handleInvalidBioTokens runs; a biometrics
     * race still waiting for decryption ends with an empty string on this signal.
     */
    private final io.reactivex.subjects.PublishSubject<Boolean> bioSignInDismissSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Fed by onCancelled; a web flow waiting for its result turns the signal into an
     * AuthCanceledException.
     */
    private final io.reactivex.subjects.Subject<Boolean> cancellationSubject = io.reactivex.subjects.PublishSubject.create();
    private final TokenApi authorizationApi;
    private final net.openid.appauth.AuthorizationServiceConfiguration regularConfig;
    private net.openid.appauth.AuthorizationServiceConfiguration socialConfig;
    private final SharedPreferences prefs;
    private final String deviceId;
    private final String clientId;
    private final String clientSecret;
    private final Integer actionBarColor;
    /**
     * Cookie names and values copied from the redirect URI in onAuth and sent as a Cookie header
     * on every token request; they stay null until the first onAuth call.
     */
    private static final String COOKIE_TEALEAFAKASID = "TealeafAkaSid";
    private String tealeafAkaSid;
    private static final String COOKIE_CARTSLB = "cartslb";
    private String tealeafCartslb;

    /**
     * Builds the HTTP clients and endpoint configurations from the builder, restores the persisted
     * auth state and starts writing every later state back to prefs.
     */
    GspAuth(final AuthBuilder builder)
    {
        Timber.d("Auth() called with: builder = [%s]", builder);

        deviceId = builder.getDeviceId();
        globalPrefs = builder.getGlobalPrefs();
        prefs = builder.getPrefs();
        redirectUri = builder.getRedirectUri();
        clientId = builder.getClientId();
        clientSecret = builder.getClientSecret();
        actionBarColor = builder.getActionBarColor();
        ffid = builder.getFfid();
        gspRef = builder.getGspRef();
        disableBiometrics = builder.getDisableBiometrics();
        bioOptInUiParams = builder.getBiometricsOptInUiParams();
        // The encrypted store takes the alias as it stands right now, which is why the static
        // alias setter must run first.
        secureDataStore = new EncryptedPreferences(encryptionAliasName, globalPrefs);
        final okhttp3.OkHttpClient httpClient = builder.getHttpClient();
        // One Retrofit instance backs both service interfaces, with RxJava2 call adapters and Gson
        // conversion, and shares the builder's OkHttp client with AppAuth below.
        retrofit2.Retrofit api = new retrofit2.Retrofit.Builder()
            .baseUrl(builder.getBaseUrl())
            .client(httpClient)
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build();
        authenticationApi = api.create(ForceReauthApi.class);

        authorizationApi = api.create(TokenApi.class);
        // Both endpoints carry appVersion, e.g. a version of "2.3.1" yields a token URL ending in
        // ?appVersion=2.3.1 when the base URL has no query yet.
        Uri tokenUri = Uri.parse(builder.getTokenUrl())
            .buildUpon()
            .appendQueryParameter(QUERY_PARAM_APPVERSION, appVersion)
            .build();
        Uri authUri = Uri.parse(builder.getAuthUrl())
            .buildUpon()
            .appendQueryParameter(QUERY_PARAM_APPVERSION, appVersion)
            .build();

        // No registration endpoint is passed, only authorization and token endpoints.
        regularConfig = new net.openid.appauth.AuthorizationServiceConfiguration(authUri, tokenUri, null);

        // AppAuth's own connections are opened through the same OkHttp client via OkUrlFactory, so
        // its interceptors and settings also apply to the token calls; a custom User-Agent is set
        // only when the builder provides one.
        appAuthConfiguration = new net.openid.appauth.AppAuthConfiguration.Builder()
            .setConnectionBuilder(new net.openid.appauth.connectivity.ConnectionBuilder()
            {
                @Override
                public HttpURLConnection openConnection(Uri uri) throws IOException
                {
                    final okhttp3.OkUrlFactory defaultConnFactory = new okhttp3.OkUrlFactory(httpClient);
                    final URL url = new URL(uri.toString());
                    final HttpURLConnection connection = defaultConnFactory.open(url);
                    if (builder.getUserAgent() != null)
                    {
                        connection.setRequestProperty("User-Agent", builder.getUserAgent());
                    }
                    return connection;
                }
            }).build();

        // The social configuration uses the social URI without appVersion for authorization, but
        // shares the regular token URI, which does carry it.
        if (builder.getSocialUri() != null)
            socialConfig = new net.openid.appauth.AuthorizationServiceConfiguration(Uri.parse(builder.getSocialUri()), tokenUri, null);

        // Restores the state persisted under KEY_AUTH_STATE; a missing entry and an unreadable one
        // both end with a fresh, empty AuthState.
        String serializedState = builder.getPrefs().getString(KEY_AUTH_STATE, null);
        net.openid.appauth.AuthState state;
        if (serializedState != null)
        {
            try
            {
                state = net.openid.appauth.AuthState.jsonDeserialize(serializedState);
            }
            catch (JSONException jsonException)
            {
                // discard unreadable stored state
                builder.getPrefs().edit().remove(KEY_AUTH_STATE).apply();
                state = new net.openid.appauth.AuthState();
            }
        }
        else
        {
            state = new net.openid.appauth.AuthState();
        }

        // The seed is pushed before subscribing, so the persistence subscriber below immediately
        // receives it and writes it back.
        authStates.onNext(state);

        // This subscription lives as long as the instance; write failures are only logged and do
        // not reach token callers.
        authStates.subscribe(new io.reactivex.functions.Consumer<net.openid.appauth.AuthState>()
        {
            @Override
            public void accept(net.openid.appauth.AuthState state) throws Exception
            {
                prefs.edit().putString(KEY_AUTH_STATE,
                    // strip doubled backslashes before persisting
                    state.jsonSerializeString().replace("\\\\", "")
                ).apply();
            }
        }, new io.reactivex.functions.Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable error) throws Exception
            {
                Timber.e(error, "Error writing auth states");
            }
        });
    }

    /**
     * Converts to milliseconds, e.g. (5, MINUTES) stores 300000; caches created afterwards expire
     * that long after creation. Passing (-1, MILLISECONDS) restores the no-session sentinel.
     */
    public static void setSharedBioSessionLifespan(long Lifespan, TimeUnit unit)
    {
        sharedBioSessionLifespan = unit.toMillis(Lifespan);
    }

    /**
     * Must be called before any instance is constructed; existing encrypted stores keep their
     * alias.
     */
    public static void setEncryptionAliasName(String encryptionAlias)
    {
        encryptionAliasName = encryptionAlias;
    }

    /**
     * Must be called before construction, since the value is baked into the endpoint URIs there.
     */
    public static void setAppVersion(String version)
    {
        appVersion = version;
    }

    /**
     * Returns null when no instance was stored for this client id.
     */
    static GspAuth getAuthInstance(String key)
    {
        Timber.d("getAuthInstance() called with: clientId = [%s]", key);
        return AUTHS.get(key);
    }

    /**
     * Keyed by client id, matching the id put into the sign-in result intents; a second instance
     * with the same id replaces the first.
     */
    static void storeAuthInstance(GspAuth authInstance)
    {
        AUTHS.put(authInstance.clientId, authInstance);
    }

    /**
     * Returns a unique device ID for the device you've built this client with.
     */
    public String deviceId()
    {
        // Comes unchanged from the builder; it is also the plaintext prefix of the encrypted
        // device data.
        return deviceId;
    }

    EncryptedPreferences getSecureDataStore() { return secureDataStore; }

    /**
     * Get an observable of the names of loggable events raised by this instance of Auth.
     *
     * @return an {@link io.reactivex.Observable} that emits event names
     */
    public io.reactivex.Observable<String> loggableEvents()
    {
        // Only events raised after subscription are delivered.
        return loggableEvents;
    }

    /**
     * Get an observable of changes to the authentication state for this instance of Auth. The current
     * auth state is emitted on each subscription.
     *
     * @return an {@link io.reactivex.Observable} that emits {@link net.openid.appauth.AuthState}
     */
    @Deprecated
    public io.reactivex.Observable<net.openid.appauth.AuthState> authState()
    {
        // Because authStates is a BehaviorSubject, each subscriber first receives the latest
        // state, then every later one.
        return authStates;
    }

    /**
     * Invalidates the current tokens on the server and, if the auth state holds an ID token,
     * the guest's web sessions as well. Afterwards the local auth state, the biometrics data and
     * the biometrics opt-in choice are cleared.
     */
    public io.reactivex.Completable signOut()
    {
        Timber.d("signOut() called");
        // The replayed latest state is the one whose tokens are invalidated on the server.
        return authStates.take(1) // the latest value
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable(new io.reactivex.functions.Function<net.openid.appauth.AuthState, io.reactivex.CompletableSource>()
            {
                @Override
                public io.reactivex.CompletableSource apply(net.openid.appauth.AuthState oldState) throws Exception
                {
                    // Errors are turned into completion so local data is cleared even when the
                    // server call fails.
                    io.reactivex.Completable clearUserTokens = authorizationApi
                        .invalidate(
                            clientId,
                            new AccessTokenHolder(oldState.getAccessToken())
                        ).onErrorComplete();

                    // Without an ID token no guest id can be derived, so only the token
                    // invalidation runs.
                    if (oldState.getIdToken() == null)
                    {
                        return clearUserTokens;
                    }
                    // Both calls run concurrently and both swallow their errors; if decoding the
                    // ID token in getGuestId throws, this function fails, the Completable errors,
                    // and no local data is cleared.
                    return io.reactivex.Completable.mergeArray(
                        clearUserTokens,
                        authenticationApi
                            .invalidateWebSessions(getGuestId(oldState), clientId)
                            .onErrorComplete()
                    );
                }
            }).doOnComplete(new io.reactivex.functions.Action()
            {
                @Override
                public void run() throws Exception
                {
                    // Runs only after the server calls complete; the empty state published next is
                    // persisted, so later token requests start from the signed-out branch.
                    clearDataOnSignOut();

                    authStates.onNext(new net.openid.appauth.AuthState());
                }
            });
    }

    public static String getGuestId(net.openid.appauth.AuthState authState)
    {
        // The literal suffix "unsigned" is appended before parsing and only the sub claim is
        // returned; a token that the JWT library cannot parse throws DecodeException.
        final String signedAccessToken = authState.getIdToken() + "unsigned";
        return new com.auth0.android.jwt.JWT(signedAccessToken).getSubject();
    }

    /**
     * Returns the guest ID associated with the current access token, if one exists.
     *
     * @return the guest ID
     *
     * @deprecated Use {@link #getGuestId(net.openid.appauth.AuthState)} instead.
     *
     * @throws IllegalStateException if no access token has been retrieved yet
     */
    @Deprecated
    public String getGuestId()
    {
        // Unlike the static variant, this parses the access token itself, without a suffix, and
        // throws when none is held.
        final String token = getCurrentAccessToken();
        if (token == null)
        {
            throw new IllegalStateException("No access token available, you must retrieve one first.");
        }

        return new com.auth0.android.jwt.JWT(token).getSubject();
    }

    private boolean isAnonymousGuest(net.openid.appauth.AuthState state)
    {
        try
        {
            // A null ID token becomes the string "nullunsigned", which fails to decode, so states
            // without an ID token count as not anonymous.
            com.auth0.android.jwt.JWT jwt = new com.auth0.android.jwt.JWT(state.getIdToken() + "unsigned");
            // The sut claim must equal "G", ignoring case; a missing claim yields null, which
            // never matches.
            return "G".equalsIgnoreCase(jwt.getClaim("sut").asString());
        }
        catch (DecodeException e)
        {
            return false;
        }
    }

    /**
     * Fetches a fresh key alias and public key on every call, so each token request encrypts the
     * device data with a new timestamp; the pair is (alias, encrypted data).
     */
    private io.reactivex.Single<android.support.v4.util.Pair<String, String>> keyAliasAndPublicKey()
    {
        Timber.d("keyAliasAndPublicKey() called");
        return authorizationApi.getBiometricsKey()
            .doOnSuccess(new io.reactivex.functions.Consumer<KeyAliasRecord>()
            {
                @Override
                public void accept(KeyAliasRecord fingerprintKeyResponse) throws Exception
                {
                    Timber.d("keyAliasAndPublicKey getBiometricsKey(): fingerprintKeyResponse = [%s]", fingerprintKeyResponse);
                }
            })
            // Encrypt device data with the returned public key
            .map(new io.reactivex.functions.Function<KeyAliasRecord, android.support.v4.util.Pair<String, String>>()
            {
                @Override
                public android.support.v4.util.Pair<String, String> apply(KeyAliasRecord keyAliasRecord)
                    throws Exception
                {
                    return android.support.v4.util.Pair.create(
                        keyAliasRecord.keyAlias,
                        encryptDeviceData(keyAliasRecord.publicKey)
                    );
                }
            });
    }

    /**
     * A state with no access token reports false here; callers check for a token separately before
     * relying on this result.
     */
    private boolean didTokenExpire(net.openid.appauth.AuthState authState)
    {
        if (authState.getAccessToken() == null)
        {
            return false;
        }
        AuthSession session = AuthSession.fromJwt(authState.getAccessToken());
        return session.isExpired();
    }

    /**
     * Applied to every token exchange; on any error, not only invalid biometric tokens, it drops
     * the shared cache, deletes the stored tokens, ends a pending biometrics race and falls back
     * to web sign-in with cart merge. An AuthCanceledException from an email mismatch is therefore
     * also turned into a web sign-in.
     */
    private io.reactivex.SingleTransformer<String, String> handleInvalidBioTokens(final android.support.v7.app.AppCompatActivity activity)
    {
        Timber.d("handleInvalidBioTokens() called with: activity = [%s]", activity);
        return new io.reactivex.SingleTransformer<String, String>()
        {
            @Override
            public io.reactivex.SingleSource<String> apply(io.reactivex.Single<String> upstream)
            {
                return upstream.onErrorResumeNext(new io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<? extends String>>()
                {
                    @Override
                    public io.reactivex.SingleSource<? extends String> apply(Throwable error) throws Exception
                    {
                        Timber.e(error, "handleInvalidBioTokens() handling triggered with: activity = [%s]", activity);

                        // The cache is static, so clearing it also removes cached tokens of other
                        // client ids.
                        if (biometricsTokenCache != null)
                        {
                            biometricsTokenCache = null;
                        }
                        // Delete the stored biometrics tokens
                        getSecureDataStore().delete(KEY_GSP_FINGERPRINT_TOKEN_NEW);
                        // Ends any biometrics race that has not yet decrypted tokens with an empty
                        // string; a race past decryption ignores this signal.
                        bioSignInDismissSubject.onNext(Boolean.valueOf(true));

                        // Fall back to web sign-in
                        return performRedirectToWebAuth(activity, true);
                    }
                });
            }
        };
    }

    /**
     * Stores the email only when the token carries one; the token is passed through unchanged in
     * both cases, so a guest without an email keeps any previously stored value.
     */
    private io.reactivex.Single<String> putGuestEmailInStorage(String token, String IdAndEmail)
    {
        if (IdAndEmail == null)
        {
            Timber.i("No eid was found in the access token for this guest.");
            return io.reactivex.Single.just(token);
        }

        Timber.i("Storing eid %s for this guest.", IdAndEmail);
        globalPrefs.edit().putString(KEY_GUEST_EID, IdAndEmail).apply();
        return io.reactivex.Single.just(token);
    }

    /**
     * Decodes each emitted token into an AuthSession and records its guest email before passing
     * the same token on.
     */
    private io.reactivex.SingleTransformer<String, String> storeGuestEid()
    {
        return new io.reactivex.SingleTransformer<String, String>()
        {
            @Override
            public io.reactivex.SingleSource<String> apply(io.reactivex.Single<String> upstream)
            {
                return upstream.flatMap(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<String>>()
                {
                    @Override
                    public io.reactivex.SingleSource<String> apply(String token) throws Exception
                    {
                        final AuthSession session = AuthSession.fromJwt(token);
                        return putGuestEmailInStorage(token, session.guestEmail());
                    }
                });
            }
        };
    }

    /**
     * Get the auth token and merge cart.
     * <p>
     * A cached signed-in token is returned while it is valid; an expired one is refreshed when a
     * refresh token is available. Otherwise the biometrics or web sign-in flow is performed.
     *
     * @return a {@link io.reactivex.Single} that emits a valid JWT access token
     */
    public io.reactivex.Single<String> requestToken(final android.support.v7.app.AppCompatActivity activity)
    {
        // Same as the two-argument version with force set to false.
        return requestToken(activity, false);
    }

    /**
     * Get the auth token and merge cart.
     * <p>
     * With {@code force} set, a cached signed-in token is refreshed even if it hasn't expired yet.
     * If no signed-in token can be used, the biometrics or web sign-in flow is performed.
     *
     * @return a {@link io.reactivex.Single} that emits a valid JWT access token
     */
    public io.reactivex.Single<String> requestToken(final android.support.v7.app.AppCompatActivity activity, final boolean force)
    {
        Timber.v("requestToken() called with: activity = [%s], force = [%s]", activity, force);
        // Chooses how to obtain a token from the latest state and records the guest email of the
        // token it yields.
        return authStates
            .observeOn(updateTokenScheduler)
            .take(1) // the latest value, but do not replay to new subscribers (only we will subscribe)
            .firstOrError()
            .flatMap(new io.reactivex.functions.Function<net.openid.appauth.AuthState, io.reactivex.SingleSource<? extends String>>()
            {
                @Override
                public io.reactivex.SingleSource<? extends String> apply(net.openid.appauth.AuthState initialAuthState) throws Exception
                {
                    Timber.v("request token flatmap called with: initialAuthState = [%s]", initialAuthState);

                    // Anonymous tokens are never returned here; with only an anonymous token the
                    // flow continues to biometrics or web sign-in, which can merge the anonymous
                    // cart.
                    if (hasCachedSignedInGuestToken(initialAuthState))
                    {
                        Timber.v("hasCachedSignedInGuestToken = true");

                        // Example: force false and an unexpired signed-in token returns it at
                        // once; force true with a refresh token goes to refreshCurrentToken even
                        // if the token is still valid.
                        if (!force && !didTokenExpire(initialAuthState))
                        {
                            Timber.v("Refresh token isn't expired yet");
                            return io.reactivex.Single.just(initialAuthState.getAccessToken());
                        }
                        else if (initialAuthState.getRefreshToken() != null)
                        {
                            // A signed-in token that is expired or forced but has no refresh token
                            // falls through to the sign-in branches below.
                            return refreshCurrentToken(activity);
                        }
                    }

                    // Biometrics is chosen only when a token or stored biometric tokens exist, the
                    // device supports it and the guest opted in; otherwise web sign-in with cart
                    // merge runs.
                    if (shouldTryBiometrics(activity, initialAuthState))
                    {
                        Timber.v("Performing biometrics flow");

                        return performBiometricsFlow(activity);
                    }
                    else
                    {
                        Timber.v("Performing web auth flow");

                        return performRedirectToWebAuth(activity, true);
                    }
                }
            })
            .compose(storeGuestEid());
    }

    private boolean hasCachedSignedInGuestToken(net.openid.appauth.AuthState initialAuthState)
    {
        // A state with an access token but no ID token counts as signed in, because
        // isAnonymousGuest returns false for it.
        return initialAuthState.getAccessToken() != null && !isAnonymousGuest(initialAuthState);
    }

    /**
     * <b>Only supported for signed-out clients</b>
     * Get the auth token for a guest <strong>without</strong> merging cart or wishlist data with the current guest session.
     * <p>
     * If you decide to ignore a session cart or wishlist as an anonymous guest and do not merge it with the current one, <strong>that data will be lost</strong>.
     * <p>
     * This always performs the web sign-in flow.
     *
     * @return a {@link io.reactivex.Single} that emits a valid JWT access token
     */
    public io.reactivex.Single<String> requestTokenWithoutCartMerge(final android.support.v7.app.AppCompatActivity activity)
    {
        Timber.d("requestTokenWithoutCartMerge() called with: activity = [%s]", activity);
        // The guard below fails the Single with a RuntimeException instead of throwing to the
        // caller.
        return authStates
            .observeOn(updateTokenScheduler)
            .take(1) // the latest value, but do not replay to new subscribers (only we will subscribe)
            .firstOrError()
            .flatMap(new io.reactivex.functions.Function<net.openid.appauth.AuthState, io.reactivex.SingleSource<? extends String>>()
            {
                @Override
                public io.reactivex.SingleSource<? extends String> apply(final net.openid.appauth.AuthState initialAuthState) throws Exception
                {
                    if (initialAuthState.getAccessToken() != null && !isAnonymousGuest(initialAuthState))
                    {
                        throw new RuntimeException(
                            "The Auth SDK currently holds signed-in guest tokens. You shouldn't call " +
                                "requestTokenWithoutCartMerge on the current guest session.");
                    }
                    Timber.d("requestTokenWithoutCartMerge flatmap: initialAuthState = [%s]", initialAuthState);
                    // Cart merge is off, so any anonymous token held is sent with merge "save" in
                    // the code exchange rather than "cart".
                    return performRedirectToWebAuth(activity, false);
                }
            });
    }

    /**
     * Get the auth token for a guest only if the auth state is anonymous
     * This <strong>WILL NOT</strong> merge cart or wishlist.
     * <p>
     * If no unexpired token is held, a new anonymous token is requested.
     *
     * @return a {@link io.reactivex.Single} that emits a valid JWT access token, or fails with a
     * {@link RuntimeException} if the auth session is not anonymous
     */
    public io.reactivex.Single<String> requestAnonymousToken(final android.support.v7.app.AppCompatActivity activity)
    {
        // Returns the held anonymous token, or requests a new one when none is usable.
        return authStates
            .observeOn(updateTokenScheduler)
            .take(1) // the latest value, but do not replay to new subscribers (only we will subscribe)
            .firstOrError()
            .flatMap(new io.reactivex.functions.Function<net.openid.appauth.AuthState, io.reactivex.SingleSource<? extends String>>()
            {
                @Override
                public io.reactivex.SingleSource<? extends String> apply(final net.openid.appauth.AuthState initialAuthState) throws Exception
                {
                    // Absence and expiry are checked before anonymity, so an expired signed-in
                    // token yields a new anonymous token instead of the error below.
                    if (initialAuthState.getAccessToken() == null || didTokenExpire(initialAuthState))
                    {
                        return performAnonymousTokenRequest(activity);
                    }
                    else if (!isAnonymousGuest(initialAuthState))
                    {
                        throw new RuntimeException("The Auth SDK currently holds signed-in guest tokens. " +
                            "In order to get an anonymous token, perform Sign-out on the current guest session.");
                    }
                    else
                    {
                        return io.reactivex.Single.just(initialAuthState.getAccessToken());
                    }
                }
            });
    }

    private io.reactivex.Single<String> performAnonymousTokenRequest(final android.support.v7.app.AppCompatActivity activity)
    {
        Timber.d("performAnonymousTokenRequest() called with: activity = [%s]", activity);
        // Requests a token with the custom "anonymous" grant; biometrics handling is skipped after
        // the exchange.
        return keyAliasAndPublicKey()
            .flatMap(new io.reactivex.functions.Function<android.support.v4.util.Pair<String, String>, io.reactivex.SingleSource<? extends String>>()
            {
                @Override
                public io.reactivex.SingleSource<? extends String> apply(android.support.v4.util.Pair<String, String> dataForAnonymous) throws Exception
                {
                    final net.openid.appauth.TokenRequest tokenRequest =
                        new net.openid.appauth.TokenRequest.Builder(regularConfig, clientId)
                            .setGrantType("anonymous")
                            .setAdditionalParameters(MapUtils.of(
                                "client_secret", clientSecret,
                                "key_alias", dataForAnonymous.first,
                                "device_data", dataForAnonymous.second
                            ))
                            .build();
                    // The current state supplies the client authentication; a failure here still
                    // goes through handleInvalidBioTokens and so ends in web sign-in.
                    return performTokenExchange(authStates.getValue(), tokenRequest, activity, false)
                        .compose(handleInvalidBioTokens(activity));
                }
            });
    }

    private net.openid.appauth.AuthorizationService makeAuthorizationService(Context context)
    {
        // Each call makes a new service bound to the context; the caller must dispose it.
        return new net.openid.appauth.AuthorizationService(context, appAuthConfiguration);
    }

    /**
     * Creates an authorization service for each subscription and disposes it once the
     * supplied source is done with it.
     */
    private <T> io.reactivex.Single<T> makeServiceWrapper(final Context activityContext, final io.reactivex.functions.Function<net.openid.appauth.AuthorizationService, io.reactivex.Single<T>> sourceSupplier)
    {
        // The service is created on subscription and disposed when the source terminates or the
        // subscriber disposes.
        return io.reactivex.Single.using(new Callable<net.openid.appauth.AuthorizationService>()
        {
            @Override
            public net.openid.appauth.AuthorizationService call()
                throws Exception
            {
                return makeAuthorizationService(activityContext);
            }
        }, new io.reactivex.functions.Function<net.openid.appauth.AuthorizationService, io.reactivex.SingleSource<? extends T>>()
        {
            @Override
            public io.reactivex.SingleSource<T> apply(net.openid.appauth.AuthorizationService authorizationService)
                throws Exception
            {
                return sourceSupplier.apply(authorizationService);
            }
        }, new io.reactivex.functions.Consumer<net.openid.appauth.AuthorizationService>()
        {
            @Override
            public void accept(net.openid.appauth.AuthorizationService disposedService)
                throws Exception
            {
                // An IllegalArgumentException from dispose is logged and not propagated, so it
                // cannot replace the flow's result.
                try
                {
                    disposedService.dispose();
                }
                catch (IllegalArgumentException e)
                {
                    Timber.e(e, "Ignoring IllegalArgumentException thrown while disposing authorization service");
                }
            }
        });
    }

    private io.reactivex.Single<List<BiometricsToken>> mapTokenResponseItems(List<BioTokenResponse> responses)
    {
        // Keeps the response order; an empty response list yields an empty token list.
        return io.reactivex.Observable.fromIterable(responses)
            .map(new io.reactivex.functions.Function<BioTokenResponse, BiometricsToken>()
            {
                @Override
                public BiometricsToken apply(BioTokenResponse resp) throws Exception
                {
                    return BiometricsToken.create(resp.biometricsToken, resp.expiresBy, resp.clientId);
                }
            }).toList();
    }

    private io.reactivex.Single<List<BiometricsToken>> getBioTokenWithKey(
        android.support.v4.util.Pair<String, String> keyAndData)
    {
        // Sends the access token held at call time together with the key alias and encrypted
        // device data.
        ClientCredentials credentials = new ClientCredentials(clientId, clientSecret);
        return authorizationApi.getBiometricsToken(
            new DeviceTokenRequest(
                getCurrentAccessToken(),
                keyAndData.second,
                keyAndData.first, // it's the key alias
                credentials
            ))
            .flatMap(new io.reactivex.functions.Function<List<BioTokenResponse>, io.reactivex.Single<List<BiometricsToken>>>()
            {
                @Override
                public io.reactivex.Single<List<BiometricsToken>> apply(List<BioTokenResponse> responses) throws Exception
                {
                    return mapTokenResponseItems(responses);
                }
            });
    }

    io.reactivex.Single<List<BiometricsToken>> requestBiometricsToken()
    {
        // Same key fetch and encryption as keyAliasAndPublicKey, without logging, followed by the
        // request for the token list.
        return authorizationApi.getBiometricsKey()
            // Encrypt device data with the returned public key
            .map(new io.reactivex.functions.Function<KeyAliasRecord, android.support.v4.util.Pair<String, String>>()
            {
                @Override
                public android.support.v4.util.Pair<String, String> apply(KeyAliasRecord keyAliasRecord)
                    throws Exception
                {
                    return android.support.v4.util.Pair.create(
                        keyAliasRecord.keyAlias,
                        encryptDeviceData(keyAliasRecord.publicKey)
                    );
                }
            })
            // Flatten out to remote call for retrieving token
            .flatMap(
                new io.reactivex.functions.Function<android.support.v4.util.Pair<String, String>, io.reactivex.SingleSource<List<BiometricsToken>>>()
                {
                    @Override
                    public io.reactivex.SingleSource<List<BiometricsToken>> apply(android.support.v4.util.Pair<String, String> keyAndData)
                        throws Exception
                    {
                        return getBioTokenWithKey(keyAndData);
                    }
                });
    }

    /**
     * Exchanges a biometric token, with the custom "access_from_biometrics" grant, for an access
     * token; shouldGetBiometrics is true, so a later opt-in prompt or silent token fetch can
     * follow.
     */
    io.reactivex.Single<String> performBiometricsExchange(final android.support.v7.app.AppCompatActivity activity, final String encryptedToken)
    {
        Timber.d("performBiometricsExchange() called with: activity = [%s]", activity);
        return keyAliasAndPublicKey()
            .map(new io.reactivex.functions.Function<android.support.v4.util.Pair<String, String>, net.openid.appauth.TokenRequest>()
            {
                @Override
                public net.openid.appauth.TokenRequest apply(android.support.v4.util.Pair<String, String> keyAliasPair)
                    throws Exception
                {
                    return new net.openid.appauth.TokenRequest.Builder(regularConfig, clientId)
                        .setGrantType("access_from_biometrics")
                        .setAdditionalParameters(MapUtils.of(
                            "client_secret", clientSecret,
                            "key_alias", keyAliasPair.first,
                            "device_data", keyAliasPair.second,
                            "biometrics_token", encryptedToken)
                        ).build();
                }
            }).flatMap(new io.reactivex.functions.Function<net.openid.appauth.TokenRequest, io.reactivex.SingleSource<? extends String>>()
            {
                @Override
                public io.reactivex.SingleSource<? extends String> apply(net.openid.appauth.TokenRequest tokenRequest) throws Exception
                {
                    // A rejected biometric token leads, through handleInvalidBioTokens, to
                    // deletion of the stored tokens and a web sign-in.
                    return performTokenExchange(authStates.getValue(), tokenRequest, activity, true)
                        .compose(handleInvalidBioTokens(activity));
                }
            });
    }

    private String encryptDeviceData(String publicKey)
    {
        try
        {
            // The key arrives as Base64 of an X.509 SubjectPublicKeyInfo structure for RSA.
            byte[] encodeByte = Base64.decode(publicKey, Base64.DEFAULT);

            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encodeByte);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey pk = kf.generatePublic(x509KeySpec);

            // RSA-OAEP with SHA-1 caps the plaintext at the key size minus 42 bytes, e.g. 214
            // bytes for a 2048-bit key, which bounds the device id length.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            // Plaintext is the device id, a dash and the current epoch milliseconds, so each
            // encryption differs even for the same device.
            String deviceData = deviceId + "-" + new Date().getTime();
            byte[] cipherText = cipher.doFinal(deviceData.getBytes("UTF-8"));
            // Android's DEFAULT flag wraps the output with line breaks every 76 characters and a
            // trailing newline.
            String encryptedDeviceData = Base64.encodeToString(cipherText, Base64.DEFAULT);
            return encryptedDeviceData;
        }
        catch (Exception e)
        {
            // Any decoding, key or cipher failure surfaces as a RuntimeException, which fails the
            // surrounding Rx map.
            throw new RuntimeException(e);
        }
    }

    /**
     * Authenticate this device by redirecting the user to a sign-in page.
     * <p>
     * The {@link android.support.v7.app.AppCompatActivity} you provide is used to launch the sign-in page and
     * the activities that receive its result.
     */
    io.reactivex.Single<String> performRedirectToWebAuth(final android.support.v7.app.AppCompatActivity activity, final boolean enableCartMerge)
    {
        Timber.d("performRedirectToWebAuth() called with: activity = [%s], enableCartMerge = [%s]", activity, enableCartMerge);

        // Uses the regular configuration with no extra parameters.
        return performGenericWebFlow(activity, regularConfig, enableCartMerge);
    }

    /**
     * A version of {@link #requestToken(android.support.v7.app.AppCompatActivity)} that redirects the user directly to
     * a create account page
     */
    public io.reactivex.Single<String> requestWebCreateAccount(final android.support.v7.app.AppCompatActivity activity)
    {
        // When a guest email is stored, performGenericWebFlow overwrites this acr with the
        // restricted sign-in value.
        final Map<String, String> flowParams = MapUtils.of("acr", "create_session_create_account");
        return performGenericWebFlow(activity, regularConfig, flowParams, true);
    }

    /**
     * A version of {@link #requestToken(android.support.v7.app.AppCompatActivity)} that redirects the user directly to the social
     * sign-in flow, provided a social migration platform was set.
     */
    public io.reactivex.Single<String> requestSocialMigration(final android.support.v7.app.AppCompatActivity activity)
    {
        // Throws at call time, not through the returned Single.
        if (socialConfig == null)
        {
            throw new IllegalStateException("You did not set a social migration platform. Social migration is disabled.");
        }

        return performGenericWebFlow(activity, socialConfig, true);
    }

    private ClientAuthentication transformClientAuthentication(ClientAuthentication clientAuthentication)
    {
        // Example header value: "TealeafAkaSid=<sid>; cartslb=<value>", taken from the last onAuth
        // redirect.
        final HashMap<String, String> headers = new HashMap<>(1);
        headers.put("Cookie", String.format("%s=%s; %s=%s", COOKIE_TEALEAFAKASID, tealeafAkaSid, COOKIE_CARTSLB, tealeafCartslb));

        // Picks a wrapper by the concrete AppAuth authentication type so the cookie header is
        // added alongside secret-post or basic authentication; any other type is replaced by a
        // header-only authentication.
        if (clientAuthentication instanceof net.openid.appauth.ClientSecretPost)
        {
            return new FixedHeadersClientAuthentication(headers, (net.openid.appauth.ClientSecretPost) clientAuthentication);
        }
        else if (clientAuthentication instanceof net.openid.appauth.ClientSecretBasic)
        {
            return new HeaderMergingClientAuthentication(headers, (net.openid.appauth.ClientSecretBasic) clientAuthentication);
        }
        else
        {
            return new HeaderClientAuthentication(headers);
        }
    }

    private io.reactivex.Single<String> performGenericWebFlow(final android.support.v7.app.AppCompatActivity activity, final net.openid.appauth.AuthorizationServiceConfiguration config, final boolean enableCartMerge)
    {
        // Delegates with an empty parameter map.
        return performGenericWebFlow(activity, config, Collections.<String, String>emptyMap(), enableCartMerge);
    }

    private io.reactivex.Single<String> performGenericWebFlow(final android.support.v7.app.AppCompatActivity activity, final net.openid.appauth.AuthorizationServiceConfiguration config,
                                                         final Map<String, String> extraParamsSource, final boolean enableCartMerge)
    {
        Timber.i("performGenericWebFlow() called with: activity = [%s], config = [%s], extraParamsSource = [%s], enableCartMerge = [%s]",
            activity, config, extraParamsSource, enableCartMerge);

        // A mutable copy, so the additions below never change the caller's map.
        final Map<String, String> extraParams = new HashMap<>(extraParamsSource);

        return makeServiceWrapper(activity, new io.reactivex.functions.Function<net.openid.appauth.AuthorizationService, io.reactivex.Single<String>>()
        {
            @Override
            public io.reactivex.Single<String> apply(net.openid.appauth.AuthorizationService service) throws Exception
            {
                net.openid.appauth.AuthorizationRequest.Builder requestBuilder =
                    new net.openid.appauth.AuthorizationRequest.Builder(config, clientId, "code", redirectUri);

                // Optional builder values are sent only when set.
                if (ffid != null)
                {
                    extraParams.put("ffid", ffid);
                }

                if (gspRef != null)
                {
                    extraParams.put("gspref", gspRef);
                }

                // A stored guest email forces the restricted sign-in mode and overrides any acr
                // passed in.
                if (globalPrefs.contains(KEY_GUEST_EID))
                {
                    final String guestId = globalPrefs.getString(KEY_GUEST_EID, null);
                    extraParams.put("email", guestId);
                    extraParams.put("acr", "create_session_signin_restricted");
                }

                // Compared by reference: only requests made with the social configuration take
                // this branch.
                if (socialConfig != null && config == socialConfig)
                {
                    // Build a regular request and copy its values into the social one
                    final net.openid.appauth.AuthorizationRequest template = new net.openid.appauth.AuthorizationRequest.Builder(regularConfig, clientId, "code", redirectUri)
                        .setAdditionalParameters(extraParamsSource)
                        .build();
                    // The social request reuses the template's state and PKCE verifier, so both
                    // requests share them.
                    requestBuilder.setState(template.state);
                    requestBuilder.setCodeVerifier(template.codeVerifier, template.codeVerifierChallenge, template.codeVerifierChallengeMethod);
                    // Then ask for a custom redirect back to us
                    extraParams.put("redirect", template.toUri().toString());
                }

                // Both PendingIntents use the request's hash as request code and differ only by
                // target activity, which carries the client id and redirect URI.
                final net.openid.appauth.AuthorizationRequest req = requestBuilder.setAdditionalParameters(extraParams).build();
                service.performAuthorizationRequest(
                    req,
                    PendingIntent.getActivity(
                        activity,
                        req.hashCode(),
                        new Intent(activity, AuthReceiverActivity.class)
                            .putExtra(AuthReceiverActivity.KEY_CLIENT_ID, clientId)
                            .putExtra(AuthReceiverActivity.KEY_REDIRECT_URI_ID, redirectUri.toString()),
                        0
                    ),
                    PendingIntent.getActivity(
                        activity,
                        req.hashCode(),
                        new Intent(activity, AuthCanceledActivity.class)
                            .putExtra(AuthCanceledActivity.KEY_CLIENT_ID, clientId)
                            .putExtra(AuthCanceledActivity.KEY_REDIRECT_URI_ID, redirectUri.toString()),
                        0
                    ),
                    makeCustomTabsIntent(service)
                );

                // Captured before waiting, so the exchange can tell whether an anonymous token was
                // held when sign-in began and send it for merging.
                final net.openid.appauth.AuthState previousAuthState = authStates.getValue();

                // Waits for either the next state published after this point, normally from
                // onAuth, or a cancellation signal; whichever comes first decides the result, and
                // any other state pushed meanwhile would be taken as the sign-in result.
                return io.reactivex.Observable.merge(

                    authStates
                        .skip(1) // only the next
                        .take(1)
                        .flatMap(new io.reactivex.functions.Function<net.openid.appauth.AuthState, io.reactivex.ObservableSource<String>>()
                        {
                            @Override
                            public io.reactivex.ObservableSource<String> apply(net.openid.appauth.AuthState authState)
                                throws Exception
                            {
                                // The state from before sign-in and the new state are both passed
                                // on; the old one decides whether an anonymous merge is requested.
                                return performAuthCodeTokenExchange(previousAuthState, authState, activity, enableCartMerge)
                                    .toObservable();
                            }
                        }),

                    cancellationSubject.map(new io.reactivex.functions.Function<Boolean, String>()
                    {
                        @Override
                        public String apply(Boolean aBoolean) throws Exception
                        {
                            throw new AuthCanceledException();
                        }
                    })

                ).take(1).firstOrError(); // latch to the first emitted token
            }
        });
    }

    /**
     * Returns true, and signs the guest out locally, only when the state's token carries an email
     * that differs, ignoring case, from the stored one; no token, no stored email or no email in
     * the token yields false.
     */
    private boolean isEmailIdDifferent(final net.openid.appauth.AuthState state)
    {
        if (state.getAccessToken() == null)
        {
            Timber.d("Current auth state does not contain an access token.");
            return false;
        }
        else if (!globalPrefs.contains(KEY_GUEST_EID))
        {
            Timber.i("Data store doesn't contain an existing eid.");
            return false;
        }

        // Called before the response is applied, so this inspects the token the state held before
        // the current exchange.
        final AuthSession session = AuthSession.fromJwt(state.getAccessToken());
        final String storedEmail = globalPrefs.getString(KEY_GUEST_EID, null);
        final String tokenEmail = session.guestEmail();

        if (tokenEmail != null && !tokenEmail.equalsIgnoreCase(storedEmail))
        {
            Timber.w("Eid %s doesn't match new eid %s...", storedEmail, tokenEmail);
            // Clears local data and publishes an empty state, after which the exchange fails with
            // AuthCanceledException.
            clearDataOnSignOut();
            authStates.onNext(new net.openid.appauth.AuthState());
            return true;
        }
        else
        {
            Timber.i("Eids %s and %s are equal!", storedEmail, tokenEmail);
            return false;
        }
    }

    private android.support.customtabs.CustomTabsIntent makeCustomTabsIntent(net.openid.appauth.AuthorizationService service)
    {
        // Uses the service's builder so the tab can use a warmed-up browser session; the title is
        // always shown and the toolbar color only when configured.
        final android.support.customtabs.CustomTabsIntent.Builder builder = service.createCustomTabsIntentBuilder();
        if (actionBarColor != null)
        {
            builder.setToolbarColor(actionBarColor);
        }
        builder.setShowTitle(true);
        return builder.build();
    }

    private io.reactivex.Single<String> performAuthCodeTokenExchange(final net.openid.appauth.AuthState previousAuthState, final net.openid.appauth.AuthState currentAuthState, final android.support.v7.app.AppCompatActivity activity, final boolean enableCartMerge)
        throws ClientAuthentication.UnsupportedAuthenticationMethod
    {
        Timber.d("performAuthCodeTokenExchange() called with: previousAuthState = [%s], currentAuthState = [%s], activity = [%s], enableCartMerge = [%s]",
            previousAuthState, currentAuthState, activity, enableCartMerge);

        // An error recorded by the authorization step fails the Single directly, without the
        // biometrics fallback.
        final AuthorizationException authorizationException = currentAuthState.getAuthorizationException();
        if (authorizationException != null)
        {
            return io.reactivex.Single.error(authorizationException);
        }
        else
        {
            return keyAliasAndPublicKey()
                .flatMap(new io.reactivex.functions.Function<android.support.v4.util.Pair<String, String>, io.reactivex.SingleSource<? extends String>>()
                {
                    @Override
                    public io.reactivex.SingleSource<? extends String> apply(android.support.v4.util.Pair<String, String> keyAliasPair)
                        throws Exception
                    {
                        final Map<String, String> extraParams = new HashMap<>();

                        extraParams.put("client_secret", clientSecret);
                        extraParams.put("key_alias", keyAliasPair.first);
                        extraParams.put("device_data", keyAliasPair.second);

                        // Only an anonymous access token held before sign-in is forwarded; merge
                        // becomes "cart" when cart merge is on and "save" otherwise.
                        if (previousAuthState.getAccessToken() != null && isAnonymousGuest(previousAuthState))
                        {
                            extraParams.put("anon_access_token", previousAuthState.getAccessToken());
                            if (enableCartMerge)
                            {
                                extraParams.put("merge", "cart");
                            }
                            else
                            {
                                extraParams.put("merge", "save");
                            }
                        }

                        // Builds the authorization-code exchange from the stored authorization
                        // response plus the client secret and device parameters.
                        final net.openid.appauth.TokenRequest tokenRequest = currentAuthState.getLastAuthorizationResponse()
                            .createTokenExchangeRequest(extraParams);

                        return performTokenExchange(currentAuthState, tokenRequest, activity, true)
                            .compose(handleInvalidBioTokens(activity));
                    }
                });
        }
    }

    /**
     * Sends one token request and maps its outcome, including any biometrics step, onto a single
     * emitted access token.
     */
    private io.reactivex.Single<String> performTokenExchange(final net.openid.appauth.AuthState authState, net.openid.appauth.TokenRequest tokenRequest, final android.support.v7.app.AppCompatActivity activity, final boolean shouldGetBiometrics)
        throws ClientAuthentication.UnsupportedAuthenticationMethod
    {
        Timber.v("performTokenExchange() called with: authState = [%s], tokenRequest = [%s], activity = [%s], shouldGetBiometrics = [%s]",
            authState, tokenRequest, activity, shouldGetBiometrics);

        // The request is sent as soon as this method runs, not when the returned Single is
        // subscribed; its outcome is relayed through this subject.
        final io.reactivex.subjects.Subject<String> responseSubject = io.reactivex.subjects.PublishSubject.create();

        final net.openid.appauth.AuthorizationService authService = makeAuthorizationService(activity);

        // Client authentication comes from the passed state and is extended with the cookie
        // header.
        authService.performTokenRequest(tokenRequest, transformClientAuthentication(authState.getClientAuthentication()), new net.openid.appauth.AuthorizationService.TokenResponseCallback()
        {
            @Override
            public void onTokenRequestCompleted(net.openid.appauth.TokenResponse response, AuthorizationException exception)
            {
                Timber.v("onTokenRequestCompleted() called with: tokenResponse = [%s], e = [%s]", response, exception);
                try
                {
                    // The service is disposed in the callback since this path does not use
                    // makeServiceWrapper.
                    authService.dispose();
                }
                catch (IllegalArgumentException e)
                {
                    Timber.e(e, "Ignoring IllegalArgumentException thrown while disposing authorization service");
                }
                if (exception != null)
                {
                    responseSubject.onError(exception);
                }
                else
                {
                    // A changed guest email signs out locally and fails the exchange instead of
                    // storing the new tokens.
                    if (isEmailIdDifferent(authState))
                    {
                        responseSubject.onError(new AuthCanceledException());
                        return;
                    }

                    // The same state object is updated and republished, which persists it and lets
                    // getAccessTokenInfo observers see the new token.
                    authState.update(response, null);
                    authStates.onNext(authState);

                    // Three outcomes: no stored opt-in choice shows the opt-in dialog; opted in
                    // without stored tokens fetches them silently; otherwise the token is emitted
                    // at once.
                    if (supportsBiometrics(activity) && shouldGetBiometrics)
                    {
                        if (shouldPromptForBiometrics(activity))
                        {
                            attemptBiometricsOptIn(activity, responseSubject, authState);
                        }
                        else if (isBiometricsOptedIn() && !getSecureDataStore().has(KEY_GSP_FINGERPRINT_TOKEN_NEW))
                        {
                            retrieveBiometricsTokensHeadless(responseSubject, authState);
                        }
                        else
                        {
                            responseSubject.onNext(authState.getAccessToken());

                            responseSubject.onComplete();
                        }
                    }
                    else
                    {
                        responseSubject.onNext(authState.getAccessToken());

                        responseSubject.onComplete();
                    }
                }
            }
        });

        // The first token emitted, or the first error, becomes the result.
        return responseSubject.firstOrError();
    }

    static io.reactivex.Single<BiometricsToken> getBioTokenForClientId(List<BiometricsToken> tokensList, final String clientId)
    {
        // Returns the first token for this client id; a list without one fails with
        // NoSuchElementException.
        return io.reactivex.Observable.fromIterable(tokensList)
            .filter(new io.reactivex.functions.Predicate<BiometricsToken>()
            {
                @Override
                public boolean test(BiometricsToken token) throws Exception
                {
                    return token.clientId().equals(clientId);
                }
            }).firstOrError();
    }

    /**
     * Authenticate this device by initiating a biometrics dialog, or with cached biometrics tokens
     * while the shared biometrics session lasts.
     * <p>
     * If the guest chooses the password fallback, the web sign-in flow is performed instead.
     */
    public io.reactivex.Single<String> performBiometricsFlow(final android.support.v7.app.AppCompatActivity activity)
    {
        Timber.d("performBiometricsFlow() called with: activity = [%s]", activity);
        // Fired before the returned Single is subscribed, so it can only end an earlier biometrics
        // race that is still waiting, not this one.
        bioSignInDismissSubject.onNext(Boolean.valueOf(true));

        // An unexpired shared cache skips the fingerprint dialog and exchanges the cached token
        // directly.
        if (biometricsTokenCache != null && !biometricsTokenCache.isExpired())
        {
            return biometricsTokenCache.getTokenForClientId(clientId)
                .flatMap(new io.reactivex.functions.Function<BiometricsToken, io.reactivex.SingleSource<String>>()
                {
                    @Override
                    public io.reactivex.SingleSource<String> apply(BiometricsToken bioToken) throws Exception
                    {
                        return performBiometricsExchange(activity, bioToken.biometricsToken());
                    }
                });
        }
        else
        {
            activity.getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack((String) null);

            // A presenter per flow: its holder replays the last dialog's stream, and an earlier
            // dialog's decrypted tokens would sign the guest in without a fingerprint.
            signInPresenter = new BiometricsSignInPresenter();

            final android.support.v4.app.DialogFragment dialog = BiometricsSignInDialog.newInstance(clientId);
            // Flag shared between the decryption branch and the dismiss-signal filter below.
            final AtomicBoolean tokensDecrypted = new AtomicBoolean(false);

            // Commit schedules the dialog to be added; it is dismissed when the race ends.
            activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, BiometricsSignInDialog.class.getSimpleName())
                .commit();

            // The first source to emit wins the race. Decrypted tokens lead to a biometrics
            // exchange, cancel fails with AuthCanceledException, password fallback closes the
            // dialog and starts web sign-in, and a dismiss signal before decryption ends with an
            // empty string. The
            // dialog is dismissed when the race ends.
            return io.reactivex.Single.merge(signInPresenter.decryptedTokens()
                .take(1)
                .firstOrError()
                .flatMap(new io.reactivex.functions.Function<List<BiometricsToken>, io.reactivex.Single<BiometricsToken>>()
                {
                    @Override
                    public io.reactivex.Single<BiometricsToken> apply(List<BiometricsToken> biometricsTokenList) throws Exception
                    {
                        tokensDecrypted.set(true);
                        // With a lifespan set, the cache expires at now plus lifespan, e.g. 300000
                        // ms later for five minutes.
                        if (sharedBioSessionLifespan != SHARED_BIO_SESSION_LIFESPAN_NONE)
                        {
                            // Reset cache to hold newly decrypted tokens
                            biometricsTokenCache = BiometricsTokenCache2
                                .create(biometricsTokenList, System
                                    .currentTimeMillis() + sharedBioSessionLifespan);
                        }
                        // Decryption may yield tokens for several clients; only this client's
                        // token is exchanged.
                        return getBioTokenForClientId(biometricsTokenList, clientId);
                    }
                })
                .flatMap(new io.reactivex.functions.Function<BiometricsToken, io.reactivex.SingleSource<? extends String>>()
                {
                    @Override
                    public io.reactivex.SingleSource<? extends String> apply(BiometricsToken bioToken) throws Exception
                    {
                        return performBiometricsExchange(activity, bioToken.biometricsToken());
                    }
                }), signInPresenter.isCancelled()
                .take(1)
                .firstOrError()
                .map(new io.reactivex.functions.Function<Object, String>()
                {
                    // Cancelling the dialog fails the flow with AuthCanceledException.
                    @Override
                    public String apply(Object ignore) throws Exception
                    {
                        throw new AuthCanceledException();
                    }
                }), signInPresenter.isPasswordFallback()
                .take(1)
                .firstOrError()
                .doOnSuccess(new io.reactivex.functions.Consumer<Object>()
                {
                    // The dialog is closed before web sign-in starts; the later dismiss in
                    // doFinally may then fail, which is ignored.
                    @Override
                    public void accept(Object o) throws Exception
                    {
                        dialog.dismiss();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<Object, io.reactivex.SingleSource<? extends String>>()
                {
                    @Override
                    public io.reactivex.SingleSource<? extends String> apply(Object ignore) throws Exception
                    {
                        return performRedirectToWebAuth(activity, true);
                    }
                }), bioSignInDismissSubject.filter(new io.reactivex.functions.Predicate<Boolean>()
                {
                    @Override
                    public boolean test(Boolean signal) throws Exception
                    {
                        // Once tokens are decrypted, a failed exchange falls back to web sign-in
                        return !tokensDecrypted.get();
                    }
                }).firstOrError()
                .flatMap(new io.reactivex.functions.Function<Boolean, io.reactivex.SingleSource<? extends String>>()
                {
                    // A dismiss signal received before decryption completes the flow with an empty
                    // string instead of a token.
                    @Override
                    public io.reactivex.SingleSource<? extends String> apply(Boolean isInvalid) throws Exception
                    {
                        return io.reactivex.Single.just("");
                    }
                }))
                .take(1)
                .firstOrError()
                .doFinally(new io.reactivex.functions.Action()
                {
                    // Runs on success, error or disposal, so the dialog does not outlive the flow.
                    @Override
                    public void run() throws Exception
                    {
                        try
                        {
                            dialog.dismiss();
                        }
                        catch (Exception ignored)
                        {
                            // dismiss failures are ignored
                        }

                    }
                });
        }
    }

    /**
     * Shows the opt-in dialog and, whatever the guest chooses, completes responseSubject with the
     * access token once the choice is handled.
     */
    private void attemptBiometricsOptIn(final android.support.v7.app.AppCompatActivity activity, final io.reactivex.subjects.Subject<String> responseSubject, final net.openid.appauth.AuthState authState)
    {
        // Created once per instance and reused by later opt-in prompts.
        if (optInPresenter == null)
        {
            optInPresenter = new BiometricsViewModel(this);
        }

        final android.support.v4.app.DialogFragment dialog = BiometricsOptInDialog.newInstance(
            clientId,
            bioOptInUiParams
        );

        activity.getSupportFragmentManager()
            .beginTransaction()
            .add(dialog, BiometricsOptInDialog.class.getSimpleName())
            .commit();

        loggableEvents.onNext(LOG_BIOMETRICS_OPT_IN_SHOWN);

        // Only the first result is handled; the token is released from doOnComplete.
        optInPresenter.response()
            .take(1)
            .flatMap(new io.reactivex.functions.Function<BiometricsOptInResult, io.reactivex.ObservableSource<String>>()
            {
                @Override
                public io.reactivex.ObservableSource<String> apply(BiometricsOptInResult result) throws Exception
                {
                    // A decline stores false, so shouldPromptForBiometrics stays false until
                    // sign-out clears the choice.
                    if (result.optOut())
                    {
                        loggableEvents.onNext(LOG_BIOMETRICS_OPT_IN_DECLINE);
                        storeOptInChoice(false);
                        return io.reactivex.Observable.empty();
                    }
                    else if (result.failure())
                    {
                        // A failure stores no choice, so the next exchange that checks for
                        // biometrics prompts again.
                        return io.reactivex.Observable.empty();
                    }
                    else
                    {
                        storeOptInChoice(true);
                        loggableEvents.onNext(LOG_BIOMETRICS_OPT_IN_SUCCESS);

                        if (sharedBioSessionLifespan != SHARED_BIO_SESSION_LIFESPAN_NONE)
                        {
                            // Expiry is now plus lifespan, e.g. now + 300000 ms for five minutes.
                            long timeMilli = System.currentTimeMillis() + sharedBioSessionLifespan;
                            // Reset cache to hold newly obtained tokens
                            biometricsTokenCache = BiometricsTokenCache2
                                .create(result.bioTokens(), timeMilli);
                        }

                        String bioTokensJSONArray = GSON.toJson(result.bioTokens());
                        // The encrypted write must complete before doOnComplete releases the
                        // token.
                        return secureDataStore.putString(KEY_GSP_FINGERPRINT_TOKEN_NEW,
                            bioTokensJSONArray).toObservable();
                    }
                }
            }).doOnComplete(new io.reactivex.functions.Action()
        {
            @Override
            public void run() throws Exception
            {
                dialog.dismiss();
                // Reached after a decline, a failure or a stored opt-in alike.
                responseSubject.onNext(authState.getAccessToken());

                responseSubject.onComplete();
            }
        }).subscribe(new io.reactivex.functions.Consumer<String>()
        {
            @Override
            public void accept(String s) throws Exception
            { // Do nothing
            }
        });
    }

    /**
     * Fetches biometric tokens without a dialog for a guest who already opted in, then releases
     * the access token; a failure fails the whole exchange instead.
     */
    private void retrieveBiometricsTokensHeadless(final io.reactivex.subjects.Subject<String> responseSubject, final net.openid.appauth.AuthState authState)
    {
        Timber.d("retrieveBiometricsTokensHeadless()");
        // Runs on the computation scheduler.
        requestBiometricsToken().toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .flatMap(new io.reactivex.functions.Function<List<BiometricsToken>, io.reactivex.ObservableSource<String>>()
            {
                @Override
                public io.reactivex.ObservableSource<String> apply(List<BiometricsToken> bioTokens)
                    throws Exception
                {
                    if (sharedBioSessionLifespan != SHARED_BIO_SESSION_LIFESPAN_NONE)
                    {
                        Timber.d("retrieveBiometricsTokensHeadless() - bio tokens cache recreated");
                        // Reset cache to hold newly obtained tokens
                        biometricsTokenCache = BiometricsTokenCache2
                            .create(bioTokens, System
                                .currentTimeMillis() + sharedBioSessionLifespan);
                    }
                    String bioTokensJSONArray = GSON.toJson(bioTokens);
                    return secureDataStore.putString(KEY_GSP_FINGERPRINT_TOKEN_NEW,
                        bioTokensJSONArray).toObservable();
                }
            })
            .doOnError(new io.reactivex.functions.Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable error) throws Exception
                {
                    Timber.e(error, "retrieveBiometricsTokensHeadless() error - %s", error.getMessage());
                    // The error fails the exchange, which handleInvalidBioTokens then turns into
                    // web sign-in.
                    responseSubject.onError(error);
                }
            })
            .doOnComplete(new io.reactivex.functions.Action()
            {
                @Override
                public void run() throws Exception
                {
                    Timber.d("retrieveBiometricsTokensHeadless() - success");
                    // Emitted only after the tokens are written to the encrypted store.
                    responseSubject.onNext(authState.getAccessToken());

                    responseSubject.onComplete();
                }
            })
            .subscribe(new io.reactivex.functions.Consumer<String>()
            {
                @Override
                public void accept(String s) throws Exception
                { // Do nothing
                }
            }, new io.reactivex.functions.Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable error) throws Exception
                { // Already passed on in doOnError
                }
            });
    }

    /**
     * Perform the http request to refresh the access token.
     * This returns a {@link io.reactivex.Single} that emits the new token.
     * <p>
     * The new token is also published as part of a new {@link net.openid.appauth.AuthState}.
     */
    public io.reactivex.Single<String> refreshCurrentToken(final android.support.v7.app.AppCompatActivity activity)
    {
        Timber.v("refreshCurrentToken() called with: activity = [%s]", activity);
        // Reads the latest state again, which may differ from the one requestToken inspected.
        return authStates.observeOn(updateTokenScheduler)
            .take(1)
            .firstOrError()
            .doOnSuccess(new io.reactivex.functions.Consumer<net.openid.appauth.AuthState>()
            {
                @Override
                public void accept(net.openid.appauth.AuthState initialState) throws Exception
                {
                    Timber.d("refreshCurrentToken() initial authState = [%s]", initialState);
                }
            })
            .flatMap(new io.reactivex.functions.Function<net.openid.appauth.AuthState, io.reactivex.SingleSource<String>>()
            {
                @Override
                public io.reactivex.SingleSource<String> apply(final net.openid.appauth.AuthState initialAuthState) throws Exception
                {
                    return keyAliasAndPublicKey()
                        .flatMap(new io.reactivex.functions.Function<android.support.v4.util.Pair<String, String>, io.reactivex.SingleSource<String>>()
                        {
                            @Override
                            public io.reactivex.SingleSource<String> apply(android.support.v4.util.Pair<String, String> dataForSrq)
                                throws Exception
                            {
                                Timber.d("apply() in refreshCurrentToken called with: " +
                                        "aliasDataPair = [%s]",
                                    dataForSrq);
                                final net.openid.appauth.TokenRequest request;

                                // Anonymous states are refreshed with a request built on the
                                // regular configuration; signed-in states use AppAuth's refresh
                                // request built from the state itself.
                                if (isAnonymousGuest(initialAuthState))
                                {
                                    Timber.v("isAnonymousGuestToken = true");
                                    request = createAnonymousRefreshTokenRequest(initialAuthState,
                                        dataForSrq);
                                }
                                else
                                {
                                    request = createSignedInRefreshTokenRequest(initialAuthState,
                                        dataForSrq);
                                }

                                // Biometrics handling is skipped after a refresh; a failed refresh
                                // drops the stored biometric tokens and falls back to web sign-in
                                // with cart merge.
                                return performTokenExchange(initialAuthState, request, activity, false)
                                    .compose(handleInvalidBioTokens(activity));
                            }
                        });
                }
            });
    }

    private net.openid.appauth.TokenRequest createAnonymousRefreshTokenRequest(final net.openid.appauth.AuthState initialAuthState,
                                                   final android.support.v4.util.Pair<String, String> aliasDataPair)
    {
        Timber.d("createAnonymousRefreshTokenRequest() called with: authState = [%s], keyAliasAndPublicKey = [%s]",
            initialAuthState, aliasDataPair);
        // Explicit refresh grant with the state's refresh token and the device parameters.
        return new net.openid.appauth.TokenRequest.Builder(regularConfig, clientId)
            .setGrantType("refresh_token")
            .setRefreshToken(initialAuthState.getRefreshToken())
            .setAdditionalParameters(MapUtils.of(
                "client_secret", clientSecret,
                "key_alias", aliasDataPair.first,
                "device_data", aliasDataPair.second))
            .build();
    }

    private net.openid.appauth.TokenRequest createSignedInRefreshTokenRequest(final net.openid.appauth.AuthState initialAuthState,
                                                  final android.support.v4.util.Pair<String, String> aliasDataPair)
    {
        Timber.d("createSignedInRefreshTokenRequest() called with: authState = [%s], keyAliasAndPublicKey = [%s]",
            initialAuthState, aliasDataPair);
        // AppAuth takes the configuration and refresh token from the state rather than from
        // regularConfig.
        return initialAuthState.createTokenRefreshRequest(
            MapUtils.of(
                "client_secret", clientSecret,
                "key_alias", aliasDataPair.first,
                "device_data", aliasDataPair.second
            ));
    }

    /**
     * Entry point for the sign-in result: a parameter missing from the redirect sets its cookie
     * value to null.
     */
    void onAuth(net.openid.appauth.AuthState state, Uri authUri)
    {
        // keep the cookies from the redirect for the token request headers
        tealeafCartslb = authUri.getQueryParameter(COOKIE_CARTSLB);
        tealeafAkaSid = authUri.getQueryParameter(COOKIE_TEALEAFAKASID);

        // Publishing the state persists it and releases the web flow that is waiting for the next
        // state.
        authStates.onNext(state);
    }

    /**
     * A convenience to retrieve the current access token, e.g. to use in other network calls
     * whose lifetimes match this Auth's token.
     *
     * @return the current auth token, or null
     *
     * @deprecated Use {@link #getAccessTokenInfo()} or {@link #requestToken(android.support.v7.app.AppCompatActivity)} instead
     */
    @Deprecated
    public String getCurrentAccessToken()
    {
        // Never null itself, since the subject is seeded in the constructor; the token can be
        // null.
        return authStates.getValue().getAccessToken();
    }

    /**
     * @return refresh token, if any
     */
    public io.reactivex.Single<String> getRefreshToken()
    {
        // Waits for a state holding both tokens: when none is held now, the Single stays pending
        // until one is published.
        return authStates
            .filter(new io.reactivex.functions.Predicate<net.openid.appauth.AuthState>()
            {
                @Override
                public boolean test(net.openid.appauth.AuthState authState) throws Exception
                {
                    return authState.getAccessToken() != null && authState.getRefreshToken() != null;
                }
            })
            .take(1)
            .map(new io.reactivex.functions.Function<net.openid.appauth.AuthState, String>()
            {
                @Override
                public String apply(net.openid.appauth.AuthState authState) throws Exception
                {
                    return authState.getRefreshToken();
                }
            })
            .firstOrError();
    }

    /**
     * Return details of the current session for each auth state that holds an access token.
     * This session reflects the same state managed internally by the sdk.
     * e.g. if you request a token from the sdk, you may then immediately query its details
     * via this method.
     */
    public io.reactivex.Observable<AuthSession> getAccessTokenInfo()
    {
        // Skips states without an access token.
        return getAccessTokenInfo(false);
    }

    /**
     * Return details of the current session.
     * This session reflects the same state managed internally by the sdk.
     * e.g. if you request a token from the sdk, you may then immediately query its details
     * via this method.
     *
     * @param allowEmpty true to also emit for auth states without an access token, false to skip them (as in {@link #getAccessTokenInfo()})
     */
    public io.reactivex.Observable<AuthSession> getAccessTokenInfo(final boolean allowEmpty)
    {
        // Emits for every state published, including the same updated object pushed again after
        // each exchange.
        return authStates
            .filter(new io.reactivex.functions.Predicate<net.openid.appauth.AuthState>()
            {
                @Override
                public boolean test(net.openid.appauth.AuthState authState) throws Exception
                {
                    return allowEmpty || authState.getAccessToken() != null;
                }
            })
            .map(new io.reactivex.functions.Function<net.openid.appauth.AuthState, AuthSession>()
            {
                @Override
                public AuthSession apply(net.openid.appauth.AuthState authState) throws Exception
                {
                    return AuthSession.fromJwt(authState.getAccessToken());
                }
            });
    }

    /* CONVENIENCE, just in case you find them useful */

    /**
     * @return whether biometrics are enabled for this instance and the device supports
     * biometrics sign-in
     */
    public boolean supportsBiometrics(Context context)
    {
        // The builder's disable flag overrides device support.
        return !disableBiometrics && com.mtramin.rxfingerprint.RxFingerprint.isAvailable(context);
    }

    /**
     * @return whether this device supports biometrics sign-in but the guest hasn't opted in
     */
    public boolean biometricsAvailableButNotOptedIn(Context context)
    {
        return supportsBiometrics(context) && !isBiometricsOptedIn();
    }

    /**
     * @return whether biometrics are enabled and supported by the device, but no fingerprint
     * can be used
     */
    public boolean supportsBiometricsButNoFingerprint(Context context)
    {
        // True only for devices with fingerprint hardware but no enrolled fingerprint, and only
        // when biometrics are not disabled.
        return !disableBiometrics &&
            com.mtramin.rxfingerprint.RxFingerprint.isHardwareDetected(context)
            && !com.mtramin.rxfingerprint.RxFingerprint.hasEnrolledFingerprints(context);

    }


    /**
     * @return the stored choice to allow biometrics sign-in, false if none was stored
     */
    public boolean isBiometricsOptedIn()
    {
        // A missing choice reads as not opted in.
        return globalPrefs.getBoolean(KEY_DIALOG_OPT_IN, false);
    }


    /**
     * @return whether a dialog is triggered internally by the SDK
     */
    private boolean shouldPromptForBiometrics(Context activityContext)
    {
        // Only the absence of any stored choice triggers the prompt; a stored false counts as a
        // choice.
        return supportsBiometrics(activityContext) && !globalPrefs.contains(KEY_DIALOG_OPT_IN);
    }

    boolean shouldTryBiometrics(Context activityContext, net.openid.appauth.AuthState initialAuthState)
    {
        // Example: after sign-out the opt-in choice is cleared, so this returns false and web
        // sign-in runs.
        boolean canAuthWithCredentials = initialAuthState.getAccessToken() != null
            || getSecureDataStore().has(KEY_GSP_FINGERPRINT_TOKEN_NEW);

        return canAuthWithCredentials
            && supportsBiometrics(activityContext)
            && isBiometricsOptedIn();
    }

    /**
     * Updates internal state to opt in or out of biometrics.
     */
    public void storeOptInChoice(boolean optIn)
    {
        // Written asynchronously with apply; a stored choice suppresses later opt-in prompts.
        globalPrefs.edit().putBoolean(KEY_DIALOG_OPT_IN, optIn).apply();
    }

    private void clearDataOnSignOut()
    {
        Timber.d("clearDataOnSignOut() called");
        // Destroys the encrypted store's key before removing the token entries and the guest email
        // from both preference files.
        secureDataStore.destroyKey();
        prefs.edit()
            .remove(KEY_AUTH_STATE)
            .remove(KEY_GSP_FINGERPRINT_TOKEN_OLD)
            .remove(KEY_GSP_FINGERPRINT_TOKEN_NEW)
            .apply();
        globalPrefs.edit()
            .remove(KEY_DIALOG_OPT_IN)
            .remove(KEY_GSP_FINGERPRINT_TOKEN_NEW)
            .remove(KEY_GUEST_EID)
            .apply();
    }

    void onCancelled()
    {
        // Has an effect only while a web flow is waiting; the signal is not kept for later flows.
        cancellationSubject.onNext(true);
    }
}
