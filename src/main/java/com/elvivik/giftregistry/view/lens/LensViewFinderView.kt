/*
 * Fills the whole view with a mask color and cuts a circular transparent hole sized to the padded
 * area. The hole is punched with a CLEAR paint on a hardware layer, and its radius is scaled by
 * viewFinderOpenPercent. shutterAnimation builds a fresh animator that closes the hole to nothing
 * and reopens it, showing the shutter color behind the shrinking hole. It always restores the
 * fully open state when it ends or is cancelled. While the view is disabled, only the mask is
 * drawn.
 */
package com.elvivik.giftregistry.view.lens

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.elvivik.GuestRegistry.R

class LensViewFinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val maskColor: Int = ContextCompat.getColor(context, R.color.scan_mask)
    private val shutterColor: Int
    private val viewFinderPaint: Paint
    private val shutterPaint: Paint
    private val center: PointF

    /**
     * Set only by onSizeChanged to half the smaller padded dimension. For example, 400x600 with
     * 20px padding on every side gives min(560, 360) / 2 = 180.
     */
    var radius: Float = 0f
        get() {
            return field
        }
        private set

    /**
     * Ranges from 1 (fully open) to 0 (closed), and each change triggers a redraw.
     */
    private var viewFinderOpenPercent: Float = 1f
        set(value: Float) {
            field = value
            invalidate()
        }

    init {
        // A hardware layer lets the CLEAR paint cut a transparent hole into the mask
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        shutterColor = ContextCompat.getColor(context, R.color.lens_viewfinder_shutter)

        viewFinderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        shutterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = shutterColor
        }

        center = PointF()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        radius = Math.min(h - paddingTop - paddingBottom, w - paddingLeft - paddingRight).toFloat() / 2f
        // The center is the middle of the full view, not of the padded area.
        center.x = w / 2f
        center.y = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The mask is painted first so the circles below draw over it on the layer.
        canvas.drawColor(maskColor)
        // While the shutter is closing, fill the viewfinder with the shutter color
        if (isEnabled && viewFinderOpenPercent < 1f) {
            // The full shutter circle shows as a ring around the shrinking hole, closing the view
            // in shutter color.
            canvas.drawCircle(center.x, center.y, radius, shutterPaint)
        }
        if (isEnabled) {
            // CLEAR erases the mask to transparent; at 0.5 the hole has half the radius.
            canvas.drawCircle(center.x, center.y, radius * viewFinderOpenPercent, viewFinderPaint)
        }
    }

    /**
     * Each read builds a new, unstarted animator that the caller must start. Values run from 1 to
     * 0 over 100 ms, then back to 1 through one reversed repeat, for 200 ms in total.
     */
    val shutterAnimation: Animator
        get() = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator: ValueAnimator ->
                viewFinderOpenPercent = animator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // Guarantees the hole ends fully open even if the last frame stops short of 1.
                    viewFinderOpenPercent = 1f
                }

                override fun onAnimationCancel(animator: Animator) {
                    // A cancelled animation also leaves the viewfinder fully open rather than
                    // partly closed.
                    viewFinderOpenPercent = 1f
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
}
