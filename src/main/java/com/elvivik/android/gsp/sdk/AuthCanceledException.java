package com.elvivik.android.gsp.sdk;

/**
 * The guest left the sign-in flow without signing in.
 */
public class AuthCanceledException extends RuntimeException {
}
