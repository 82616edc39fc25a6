package com.elvivik.android.gsp.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Client id and secret, sent by Gson inside a request body.
 */
class ClientCredentials {

    @SerializedName("client_id")
    final String clientId;

    @SerializedName("client_secret")
    final String clientSecret;

    ClientCredentials(final String clientId, final String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
