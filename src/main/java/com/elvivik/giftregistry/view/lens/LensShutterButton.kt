/*
 * An image button showing the shutter drawable. It grows to 110% while pressed and shrinks back on
 * release or cancel, each over 100 ms. Touch handling only starts these animations and then defers
 * to the normal ImageView touch logic, so click handling stays as usual.
 */
package com.elvivik.giftregistry.view.lens

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewPropertyAnimator
import com.elvivik.GuestRegistry.R

class LensShutterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the running scale animation and is cleared when it finishes, so the next press or
     * release can stop it first.
     */
    private var currentAnimator: ViewPropertyAnimator? = null

    init {
        setImageResource(R.drawable.shutter_button)
        // Removes the background so only the drawable is visible.
        background = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val actionCode = event?.action

        when (actionCode) {
            MotionEvent.ACTION_DOWN -> animatePress()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animateRelease()
        }

        // Returns the default result, so click listeners and pressed state still work.
        return super.onTouchEvent(event)
    }

    private fun animatePress() {
        // Stops a release that is still running; the new animation starts from whatever scale the
        // view has reached.
        currentAnimator?.run { cancel() }
        currentAnimator = animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(100)
                .withEndAction { currentAnimator = null }
                .apply { start() }
    }

    private fun animateRelease() {
        // Stops a press that is still running, so a quick tap shrinks back from its partial scale.
        currentAnimator?.run { cancel() }
        currentAnimator = animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100)
                .withEndAction { currentAnimator = null }
                .apply { start() }
    }

}
