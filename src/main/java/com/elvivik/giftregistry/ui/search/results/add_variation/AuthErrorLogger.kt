/*
 * Error handler for the auth event stream in AddVariationPresenter; each failure is logged at
 * error level.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation

import timber.log.Timber
import io.reactivex.functions.Consumer

object AuthErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logAuthError(e)
    }

    private fun logAuthError(e: Throwable) {
        Timber.e(e, "AuthEvents error")
    }
}
