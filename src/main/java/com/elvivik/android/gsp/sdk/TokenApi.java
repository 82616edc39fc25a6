/*
 * Retrofit endpoints for fetching device biometrics tokens, invalidating an access token at
 * logout, and fetching the biometrics encryption key record.
 */
package com.elvivik.android.gsp.sdk;

import java.util.List;

import io.reactivex.Completable;

/**
 * Retrofit service API for fetching tokens.
 */
interface TokenApi {
    @retrofit2.http.POST("/gsp/oauth_tokens/v3/biometric_tokens")
    io.reactivex.Single<List<BioTokenResponse>> getBiometricsToken(@retrofit2.http.Body DeviceTokenRequest request);

    /**
     * The fixed query in the path also sends reason_type=logout and asks that the refresh token
     * not be kept; client_id is appended as a further parameter.
     */
    @retrofit2.http.POST(
            "/gsp/oauth_tokens/v2/tokens/access_invalidate?reason_type=logout&preserve_refresh_token=false"
    )
    Completable invalidate(
            @retrofit2.http.Query("client_id") String clientId,
            @retrofit2.http.Body AccessTokenHolder tokenHolder
    );

    @retrofit2.http.GET(
            "/gsp/oauth_tokens/v2/keys/egs.auth.encryption"
    )
    io.reactivex.Single<KeyAliasRecord> getBiometricsKey();
}
