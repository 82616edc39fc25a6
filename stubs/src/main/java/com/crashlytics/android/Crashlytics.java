// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves.
// Each call is logged with android.util.Log and does nothing more.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /** Records a log line for the next crash report; here it is written to the log. */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, TAG, "log: " + tag + ": " + msg);
    }

    /** Records a non-fatal exception; here it is written to the log. */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }
}
