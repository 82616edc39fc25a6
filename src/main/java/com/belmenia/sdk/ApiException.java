package com.belmenia.sdk;

import java.io.IOException;

/**
 * An unsuccessful HTTP answer; the status code is kept for the callbacks (404 makes fetchDevice
 * register the device again).
 */
class ApiException extends IOException {

    private final int statusCode;

    ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    int getStatusCode() {
        return statusCode;
    }
}
