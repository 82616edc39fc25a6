/*
 * Gives package code the application Context and its SharedPreferences, throwing
 * IllegalStateException while the singleton has no Context yet.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SdkPreferences {
    private static Context appContext;
    private SharedPreferences prefs;

    /**
     * The first Context found is cached in a static field shared by every instance, so later calls
     * skip the lookup.
     */
    protected static Context getAppContext() {

        if(appContext == null) {
            appContext = Carnival.getInstance().getAppContext();
            if(appContext == null) {
                throw new IllegalStateException("Carnival has not been initialised. " +
                        "Make sure startEngine() is being called from your Application#onCreate() method");
            }

        }

        return appContext;
    }

    /**
     * The private "CorePushPrefs" file is opened once per instance and then reused.
     */
    protected SharedPreferences getPrefs() {
        Context context = getAppContext();

        if(this.prefs == null) {
            this.prefs = context.getSharedPreferences("CorePushPrefs", Context.MODE_PRIVATE);
        }

        return this.prefs;
    }

    /**
     * Fetched on every call rather than cached.
     */
    protected SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }
}
