/*
 * Forwards Timber logs to Crashlytics. INFO, WARN and ERROR messages become Crashlytics log lines,
 * and for WARN and ERROR an attached throwable is also reported as an exception. All other
 * priorities are dropped.
 */
package com.elvivik.giftregistry.logging

import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.WARN

import com.crashlytics.android.Crashlytics

import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            INFO -> Crashlytics.log(priority, tag, message)
            WARN, ERROR -> {
                Crashlytics.log(priority, tag, message)
                if (t != null) {
                    Crashlytics.logException(t)
                }
            }
        }
    }
}
