/*
 * Retrofit call that POSTs a forced re-authentication for the member and client given as query
 * parameters, completing without a response body.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.Completable;

/**
 * Internal API to make a force_reauth request.
 */
interface ForceReauthApi {

    @retrofit2.http.POST(
            "/gsp/authentications/v1/force_reauthentication"
    )
    Completable invalidateWebSessions(@retrofit2.http.Query("member_id") String memberID, @retrofit2.http.Query("client_id") String clientID);
}
