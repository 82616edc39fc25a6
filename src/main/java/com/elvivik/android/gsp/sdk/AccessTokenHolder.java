/*
 * Wraps one access token string in a final field named access_token.
 */
package com.elvivik.android.gsp.sdk;

class AccessTokenHolder {

    private final String access_token;

    AccessTokenHolder(final String accessToken) {
        this.access_token = accessToken;
    }
}
