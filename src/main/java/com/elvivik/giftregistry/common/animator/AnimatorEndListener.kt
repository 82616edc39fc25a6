package com.elvivik.giftregistry.common.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animator listener that runs [action] when the animation ends.
 */
class AnimatorEndListener(
    private val action: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}
