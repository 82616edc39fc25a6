/*
 * Declares optional presentation lifecycle and view-binding hooks, each with an empty default
 * body, so implementers override only what they need; no hook calls another, and nothing here
 * enforces any order among the attach, bind, start and detach calls.
 */
package com.elvivik.giftregistry.ui.common.presenter

/**
 * Interface for a Presenter pattern implementation with optional override
 * methods for lifecycle hooks.
 */
interface PresenterHooks<in Presentation> {

    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun onResume() {}

    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun attachView(view: Presentation) {}

    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun onPause() {}

    fun detachView() {}

    fun attach(view: Presentation) {}

    fun detach() {}

    fun start() {}

    fun onStart() {}

    fun onAttach() {}

    fun initialize() {}

    fun setView(view: Presentation) {}

    fun bind(view: Presentation) {}

    fun bindView() {}

    fun bindProduct() {}

    fun attachPresentation(view: Presentation) {}

    fun detachPresentation() {}

    fun bindPresentation(view: Presentation) {}

    fun unbindPresentation() {}
}
