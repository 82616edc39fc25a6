/*
 * AppAuth client authentication that sends a fixed header map, the same for every client id, and
 * adds only a client_id request parameter.
 */
package com.elvivik.android.gsp.sdk;

import java.util.Collections;
import java.util.Map;

import net.openid.appauth.ClientAuthentication;

class HeaderClientAuthentication implements ClientAuthentication {

    private final Map<String, String> headers;

    public HeaderClientAuthentication(final Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getRequestHeaders(String clientId) {
        return headers;
    }

    @Override
    public Map<String, String> getRequestParameters(String clientId) {
        // singletonMap is immutable, so callers cannot add parameters to it.
        return Collections.singletonMap("client_id", clientId);
    }
}
