package com.elvivik.giftregistry.ui.create

/**
 * Presenter of a create-flow screen: holds the flow flags and closes the flow on close or back.
 */
abstract class BaseCreatePresenter<V : CreateFlowView> : CreateFlowActions {
    private var flowView: V? = null
    private var started = false
    private var signOutOnClose = false

    open fun attach(presentation: V) {
        flowView = presentation
    }

    open fun detach() {
        flowView = null
    }

    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun isStarted(): Boolean = started

    fun setSignOutOnClose(signOutOnClose: Boolean) {
        this.signOutOnClose = signOutOnClose
    }

    fun isSignOutOnClose(): Boolean = signOutOnClose

    override fun onClose() {
        flowView?.popCreateFlow()
    }

    override fun onBack() {
        flowView?.popCreateFlow()
    }
}
