package com.elvivik.android.gsp.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the cancellation of the web sign-in and tells the GspAuth instance of the client ID.
 */
public class AuthCanceledActivity extends Activity {

    static final String KEY_CLIENT_ID = "com.elvivik.android.gsp.sdk.KEY_CLIENT_ID";
    static final String KEY_REDIRECT_URI_ID = "com.elvivik.android.gsp.sdk.KEY_REDIRECT_URI_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GspAuth auth = GspAuth.getAuthInstance(getIntent().getStringExtra(KEY_CLIENT_ID));
        if (auth != null) {
            auth.onCancelled();
        }
        finish();
    }
}
