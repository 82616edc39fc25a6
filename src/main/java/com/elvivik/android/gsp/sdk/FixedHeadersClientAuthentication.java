/*
 * Adapts AppAuth client authentication so requests carry a fixed header map. The body parameters
 * still come from the wrapped ClientSecretPost, which puts the client ID and secret into the form.
 * The header map is returned as given for any client ID, and the delegate's own headers are not
 * consulted.
 */
package com.elvivik.android.gsp.sdk;

import java.util.Map;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretPost;

/**
 * Sends the fixed headers, and the body parameters of the wrapped client_secret_post
 * authentication.
 */
class FixedHeadersClientAuthentication implements ClientAuthentication {

    private final Map<String, String> headers;
    private final ClientSecretPost delegate;

    FixedHeadersClientAuthentication(final Map<String, String> headers, final ClientSecretPost delegate) {
        this.headers = headers;
        this.delegate = delegate;
    }

    @Override
    public Map<String, String> getRequestHeaders(String clientId) {
        return headers;
    }

    @Override
    public Map<String, String> getRequestParameters(String clientId) {
        return delegate.getRequestParameters(clientId);
    }
}
