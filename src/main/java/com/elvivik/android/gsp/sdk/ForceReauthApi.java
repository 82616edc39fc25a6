package com.elvivik.android.gsp.sdk;

import io.reactivex.Completable;

/**
 * Internal API to make a force_reauth request.
 */
interface ForceReauthApi {

    /**
     * Returns a Completable: callers learn only whether the call succeeded, not any response
     * value.
     */
    @retrofit2.b.o(
            a = "/gsp/authentications/v1/force_reauthentication"
    )
    Completable invalidateWebSessions(@retrofit2.b.t(a = "member_id") String memberID, @retrofit2.b.t(a = "client_id") String clientID);
}
