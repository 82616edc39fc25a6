package androidx.viewext

import android.view.View

/**
 * Sets the same padding on all four sides of the view.
 * @param padding the padding applied to each side
 * @see [setPadding]
 */
inline fun View.setUniformPadding(padding: Int): Unit = setPadding(padding, padding, padding, padding)

/**
 * Posts [function] to run after [delayMillis] and returns the posted [Runnable].
 */
inline fun View.postDelayedRunnable(delayMillis: Long, noinline function: () -> Unit): Runnable {
    // The same Runnable instance is returned so callers can pass it to removeCallbacks to cancel
    // the post.
    val invokeRunnable = Runnable(function)
    postDelayed(invokeRunnable, delayMillis)
    return invokeRunnable
}
