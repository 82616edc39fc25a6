/*
 * Ends the web sign-in by finding the GspAuth instance for the client ID carried in the intent. It
 * wraps the AppAuth response and exception read from the same intent in a new AuthState, and
 * either of them may be null. It then passes that state and the redirect URI to onAuth. The
 * activity finishes whether or not an instance was found.
 */
package com.elvivik.android.gsp.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

/**
 * Receives the result of the web sign-in and hands it to the GspAuth instance of the client ID.
 */
public class AuthReceiverActivity extends Activity {

    static final String KEY_CLIENT_ID = "com.elvivik.android.gsp.sdk.KEY_CLIENT_ID";
    static final String KEY_REDIRECT_URI_ID = "com.elvivik.android.gsp.sdk.KEY_REDIRECT_URI_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final GspAuth auth = GspAuth.getAuthInstance(intent.getStringExtra(KEY_CLIENT_ID));
        if (auth != null) {
            // The intent's data URI is used when present; otherwise the redirect URI string stored
            // in the extras is parsed.
            final Uri authUri = intent.getData() != null
                    ? intent.getData()
                    : Uri.parse(intent.getStringExtra(KEY_REDIRECT_URI_ID));
            auth.onAuth(new AuthState(AuthorizationResponse.fromIntent(intent),
                    AuthorizationException.fromIntent(intent)), authUri);
        }
        finish();
    }
}
