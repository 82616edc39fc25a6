package com.elvivik.giftregistry.transitions

import android.support.transition.Transition

/**
 * Transition listener that runs [action] when the transition ends.
 */
class ActionTransitionListener(
    private val action: () -> Unit
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        // Not needed
    }

    override fun onTransitionCancel(transition: Transition) {
        // Not needed
    }

    /**
     * action runs on every end of the transition and never from the other callbacks.
     */
    override fun onTransitionEnd(transition: Transition) {
        action.invoke()
    }

    override fun onTransitionPause(transition: Transition) {
        // Not needed
    }

    override fun onTransitionResume(transition: Transition) {
        // Not needed
    }
}
