// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves.
// An event is logged with android.util.Log and goes nowhere else.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static final String TAG = "Answers";

    private static Answers instance;

    public Answers() {
        synchronized (Answers.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /** The first Answers made (the one handed to Fabric), or a new one. */
    public static synchronized Answers getInstance() {
        return instance != null ? instance : new Answers();
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "logCustom: " + event);
    }
}
