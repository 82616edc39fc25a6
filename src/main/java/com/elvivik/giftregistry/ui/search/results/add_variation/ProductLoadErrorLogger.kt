/*
 * Error handler for the product fetch in AddVariationPresenter; each failure is logged as a
 * warning with its throwable.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation

import timber.log.Timber
import io.reactivex.functions.Consumer

object ProductLoadErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logProductLoadError(t)
    }

    private fun logProductLoadError(t: Throwable) {
        Timber.w(t, "Failed to load product details")
    }
}
