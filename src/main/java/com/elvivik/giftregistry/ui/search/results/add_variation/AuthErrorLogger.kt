package com.elvivik.giftregistry.ui.search.results.add_variation

import d.a.a_2
import io.reactivex.functions.Consumer

/**
 * Error handler for the auth event stream; after an error the stream ends.
 */
object AuthErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logAuthError(e)
    }

    private fun logAuthError(e: Throwable) {
        a_2.e(e, "AuthEvents error")
    }
}
