package com.elvivik.android.gsp.sdk;

/**
 * A response had status 401.
 */
public class UnauthorizedException extends RuntimeException {
}
