/*
 * Sends all log lines through one replaceable AndroidLogger held by this singleton; setLogger
 * swaps it for every later call, so a subclass overriding debug or error can redirect the output.
 */
package elvoro.httpclient.logging

import android.util.Log

object Logger {

    private var logger: AndroidLogger = AndroidLogger()

    fun setLogger(logger: AndroidLogger) {
        this.logger = logger;
    }

    fun log(message: String) {
        logger.debug(message)
    }

    /**
     * Logs at error level, but with no throwable attached.
     */
    fun logMessage(message: String) {
        logger.error(message, null)
    }

    fun logError(message: String, exception: Throwable) {
        logger.error(message, exception)
    }

    open class AndroidLogger(private val tag: String = "elvoro-httpclient") {

        open fun debug(message: String) {
            Log.d(tag, message)
        }

        open fun error(message: String, e: Throwable?) {
            Log.e(tag, message, e)
        }

    }
}
