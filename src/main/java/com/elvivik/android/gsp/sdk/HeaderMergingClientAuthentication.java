/*
 * Adapts AppAuth client authentication so requests carry the Basic authorization header of the
 * wrapped ClientSecretBasic together with a fixed header map. Body parameters pass through from
 * the delegate unchanged.
 */
package com.elvivik.android.gsp.sdk;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretBasic;

/**
 * Sends the headers of the wrapped client_secret_basic authentication together with the fixed
 * headers.
 */
class HeaderMergingClientAuthentication implements ClientAuthentication {

    private final Map<String, String> headers;
    private final ClientSecretBasic delegate;

    HeaderMergingClientAuthentication(final Map<String, String> headers, final ClientSecretBasic delegate) {
        this.headers = headers;
        this.delegate = delegate;
    }

    @Override
    public Map<String, String> getRequestHeaders(String clientId) {
        final Map<String, String> merged = new HashMap<>(delegate.getRequestHeaders(clientId));
        // putAll runs last, so a fixed header with the same name as a delegate header replaces it.
        // A new map is built on each call, so neither source map is changed.
        merged.putAll(headers);
        return merged;
    }

    @Override
    public Map<String, String> getRequestParameters(String clientId) {
        return delegate.getRequestParameters(clientId);
    }
}
