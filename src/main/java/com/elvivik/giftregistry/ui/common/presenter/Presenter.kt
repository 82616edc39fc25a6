package com.elvivik.giftregistry.ui.common.presenter

/**
 * Interface for Presenter pattern implementations with optional lifecycle hooks
 */
interface Presenter<in Presentation> {

    /**
     * Every hook defaults to a no-op, so implementers override only what they need.
     */
    fun onStart() {}

    fun attachView(view: Presentation) {}

    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun onPause() {}

    fun onDestroy() {}

    fun attach(view: Presentation) {}

    fun detach() {}

    fun onResume() {}
}
