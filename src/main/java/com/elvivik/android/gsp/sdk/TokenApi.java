package com.elvivik.android.gsp.sdk;

import java.util.List;

import io.reactivex.Completable;

/**
 * Retrofit service API for fetching tokens.
 */
interface TokenApi {
    @retrofit2.b.o(a = "/gsp/oauth_tokens/v3/biometric_tokens")
    io.reactivex.t<List<BioTokenResponse>> getBiometricsToken(@retrofit2.b.a_2 DeviceTokenRequest request);

    /**
     * reason_type and preserve_refresh_token are fixed in the path string, so callers cannot
     * change them.
     */
    @retrofit2.b.o(
            a = "/gsp/oauth_tokens/v2/tokens/access_invalidate?reason_type=logout&preserve_refresh_token=false"
    )
    Completable invalidate(
            @retrofit2.b.t(a = "client_id") String clientId,
            @retrofit2.b.a_2 AccessTokenHolder tokenHolder
    );

    /**
     * Takes no arguments; the key name is fixed in the path.
     */
    @retrofit2.b.f(
            a = "/gsp/oauth_tokens/v2/keys/egs.auth.encryption"
    )
    io.reactivex.t<KeyAliasRecord> getBiometricsKey();
}
