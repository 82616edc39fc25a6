package com.elvivik.giftregistry.transitions

import android.support.transition.Transition

/**
 * Transition listener that runs [action] when [a] is called.
 */
class ActionTransitionListener(
    private val action: () -> Unit
) : Transition.TransitionListener {

    override fun d(transition: Transition) {
        // Not needed
    }

    override fun c(transition: Transition) {
        // Not needed
    }

    /**
     * action runs on every call of a and never from the other three callbacks.
     */
    override fun a(transition: Transition) {
        action.invoke()
    }

    override fun b(transition: Transition) {
        // Not needed
    }
}
