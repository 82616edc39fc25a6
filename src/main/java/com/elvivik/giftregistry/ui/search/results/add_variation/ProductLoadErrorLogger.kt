package com.elvivik.giftregistry.ui.search.results.add_variation

import d.a.a_2
import io.reactivex.functions.Consumer

/**
 * Error handler for the product load; it logs and does not tell the view.
 */
object ProductLoadErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logProductLoadError(t)
    }

    private fun logProductLoadError(t: Throwable) {
        a_2.d(t, "Failed to load product details")
    }
}
