package com.elvivik.android.gsp.sdk;

/**
 * A response had status 403.
 */
public class ForbiddenException extends RuntimeException {
}
