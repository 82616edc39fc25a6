/*
 * Passes every message straight to Timber: log, debug and d all log at Timber's debug level, warn
 * logs at warning level and error at error level.
 */
package util.logging

import timber.log.Timber

/**
 * The app's own small logger, a facade over Timber.
 */
object Logger {

    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun log(t: Throwable?, message: String) {
        Timber.d(t, message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun d(t: Throwable?, message: String) {
        Timber.d(t, message)
    }

    fun warn(t: Throwable?) {
        Timber.w(t)
    }

    fun error(t: Throwable?) {
        Timber.e(t)
    }
}
