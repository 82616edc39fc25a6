/*
 * Sends each Logger level to the matching android.util.Log call, passing the tag and message
 * through unchanged.
 */
package com.belmenia.sdk;

import android.util.Log;

/**
 * Logger that writes to logcat.
 */
class DefaultLogger implements Logger {

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
