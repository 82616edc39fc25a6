/*
 * Runs GspAuth and AuthInterceptor against a MockWebServer whose dispatcher answers by path. The
 * key path serves a freshly generated RSA public key; the token path counts the call, keeps its
 * body and issues freshToken; the registry API accepts only freshToken as bearer and answers 401
 * otherwise. buildAuth stores an AppAuth state with a chosen access token and refresh token
 * refresh1 before building GspAuth, so each test decides whether that token is expired or merely
 * rejected. Results arrive asynchronously, so await pumps the main looper; tokenRequests and
 * lastTokenRequestBody, written on the server's thread, are read only after that.
 */
package com.elvivik.android.gsp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An expired token is refreshed before use, and a 401 from an API call makes AuthInterceptor's
 * re-auth flow refresh the token and retry the call with the new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {

    private static final String TOKEN_PATH = "/gsp/oauth_tokens/v2/tokens";
    private static final String KEY_PATH = "/gsp/oauth_tokens/v2/keys/egs.auth.encryption";

    private final MockWebServer server = new MockWebServer();
    /**
     * Issued now with an hour's lifetime, so the token the server hands out stays unexpired for
     * the whole test.
     */
    private final String freshToken = jwt(System.currentTimeMillis() / 1000, 3600, "fresh");
    private String publicKey;
    private int tokenRequests;
    private String lastTokenRequestBody;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // A real RSA key pair is made so the key endpoint can serve a well-formed Base64 X.509
        // public key; only the public half is sent.
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        publicKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                final String path = request.getPath();
                // startsWith lets a request path carry a query string and still match.
                if (path.startsWith(KEY_PATH)) {
                    return new MockResponse().setBody("{\"key_alias\":\"alias1\",\"public_key\":\"" + publicKey + "\"}");
                }
                if (path.startsWith(TOKEN_PATH)) {
                    // Each test expects exactly one token call, so a second refresh shows up as a
                    // count of 2.
                    tokenRequests++;
                    lastTokenRequestBody = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"access_token\":\"" + freshToken + "\",\"token_type\":\"Bearer\","
                        + "\"expires_in\":3600,\"refresh_token\":\"refresh2\"}");
                }
                if (path.startsWith("/api/registry")) {
                    // Only the token that the token endpoint issues is accepted; any other bearer,
                    // even an unexpired one, gets 401, and that is what drives the re-auth flow.
                    return ("Bearer " + freshToken).equals(request.getHeader("Authorization"))
                        ? new MockResponse().setBody("registry")
                        : new MockResponse().setResponseCode(401);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // requestToken and withReauthFlow both take an activity; a fully set-up Robolectric
        // AppCompatActivity serves.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void expiredTokenIsRefreshedWithTheRefreshToken() {
        // Issued two hours ago with a one-hour lifetime, so exp is an hour in the past: at now =
        // 10000 s, iat = 2800 and exp = 6400.
        final long issuedAt = System.currentTimeMillis() / 1000 - 7200;
        final GspAuth auth = buildAuth(jwt(issuedAt, 3600, "expired"));

        final TestObserver<String> token = auth.requestToken(activity).test();
        await(token);

        token.assertValue(freshToken);
        assertEquals(1, tokenRequests);
        // The refresh must be a refresh_token grant that sends the stored refresh1, not a new
        // authorization-code exchange.
        assertTrue(lastTokenRequestBody, lastTokenRequestBody.contains("grant_type=refresh_token"));
        assertTrue(lastTokenRequestBody, lastTokenRequestBody.contains("refresh_token=refresh1"));
        assertEquals(freshToken, auth.getCurrentAccessToken());
    }

    @Test
    public void unauthorizedResponseRefreshesTokenAndRetriesTheCall() throws Exception {
        // Unexpired, so it is sent as is, but the server no longer accepts it.
        final String rejected = jwt(System.currentTimeMillis() / 1000, 3600, "rejected");
        final GspAuth auth = buildAuth(rejected);
        final OkHttpClient apiClient = new OkHttpClient.Builder()
            .addInterceptor(new AuthInterceptor(auth))
            .build();

        // The call is wrapped in an Observable so that it can be composed with withReauthFlow,
        // which deals with the 401 and the refresh; the value asserted is the body of the accepted
        // call.
        final TestObserver<String> call = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return apiClient.newCall(new Request.Builder().url(server.url("/api/registry")).build())
                    .execute().body().string();
            }
        }).compose(AuthInterceptor.<String>withReauthFlow(auth, activity)).test();
        await(call);

        call.assertValue("registry");
        assertEquals(1, tokenRequests);
        assertTrue(lastTokenRequestBody.contains("grant_type=refresh_token"));
        // Drains every recorded request in arrival order and keeps the first API call, skipping
        // key and token requests; that call must have carried the rejected token.
        RecordedRequest first = null;
        for (int i = 0, n = server.getRequestCount(); i < n; i++) {
            final RecordedRequest recorded = server.takeRequest(1, TimeUnit.SECONDS);
            if (first == null && recorded.getPath().startsWith("/api/registry")) {
                first = recorded;
            }
        }
        assertNotNull(first);
        assertEquals("Bearer " + rejected, first.getHeader("Authorization"));
    }

    /**
     * The stored state's token endpoint points at the mock server, so a refresh by GspAuth lands
     * in the dispatcher above.
     */
    private GspAuth buildAuth(final String accessToken) {
        final Context context = RuntimeEnvironment.getApplication();
        final Uri redirect = Uri.parse("com.elvivik.test:/auth");
        final AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
            Uri.parse(server.url("/gsp/authentications/v1/auth_codes").toString()),
            Uri.parse(server.url(TOKEN_PATH).toString()));
        final AuthorizationRequest request = new AuthorizationRequest.Builder(config, "client", "code", redirect).build();
        final AuthorizationResponse response = new AuthorizationResponse.Builder(request)
            .setAuthorizationCode("code1")
            .build();
        final TokenResponse tokens = new TokenResponse.Builder(response.createTokenExchangeRequest())
            .setAccessToken(accessToken)
            .setRefreshToken("refresh1")
            .setTokenType("Bearer")
            .setAdditionalParameters(Collections.<String, String>emptyMap())
            .build();
        // commit writes synchronously, so the state is stored before GspAuth is built from the
        // same preferences file.
        context.getSharedPreferences("gsp-test", Context.MODE_PRIVATE).edit()
            .putString(GspAuth.KEY_AUTH_STATE, new AuthState(response, tokens, null).jsonSerializeString())
            .commit();
        return new AuthBuilder()
            .prefs(context, "gsp-test")
            .httpClient(new OkHttpClient())
            .baseUrl(server.url("/"))
            .redirectUri(redirect.toString())
            .clientId("client")
            .clientSecret("secret")
            .build();
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s), idling the main looper each round so that
     * work posted to it runs; stops at the first value or error, then fails on any error.
     */
    private static void await(TestObserver<?> observer) {
        for (int i = 0; i < 1000 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        observer.assertNoErrors();
    }

    /** An unsigned JWT with the claims AuthSession reads. */
    static String jwt(long issuedAtSeconds, long lifetimeSeconds, String id) {
        // exp is iat plus the lifetime, so iat 1000 with lifetime 3600 gives exp 4600.
        final String payload = "{\"jti\":\"" + id + "\",\"sub\":\"guest1\",\"iat\":" + issuedAtSeconds
            + ",\"exp\":" + (issuedAtSeconds + lifetimeSeconds)
            + ",\"asl\":\"M\",\"cli\":\"client\",\"sut\":\"R\"}";
        // The header declares alg none and the signature part is the fixed text sig; the three
        // parts are joined with dots.
        return b64("{\"alg\":\"none\"}") + "." + b64(payload) + ".sig";
    }

    private static String b64(String s) {
        // URL-safe, unwrapped and unpadded Base64, the base64url form JWT segments use.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8),
            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
