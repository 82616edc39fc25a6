/*
 * Fills the whole view with the mask color and cuts a white-outlined circular hole at its center,
 * whose bounds callers can read. onSizeChanged sets the center and radius that drawing, hover
 * handling and getCircleBounds all read, so their results only mean something once layout has
 * sized the view. While accessibility is on, each hover event is classed as inside or outside the
 * circle, and speech is announced on entering the view and on crossing the circle's edge.
 */
package com.elvivik.giftregistry.view.photo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.extensions.announceResource

class CropPhotoMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    private val scanMaskColor = ContextCompat.getColor(context, R.color.scan_mask)
    private val whiteColor = ContextCompat.getColor(context, R.color.just_white)
    private val borderWidth = context.resources.getDimensionPixelSize(R.dimen.photo_crop_border_width)

    // Clears the mask inside the crop circle
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR erases pixels already drawn in the same layer, which is why init puts this view on
        // its own hardware layer.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = borderWidth.toFloat()
        color = whiteColor
        style = Paint.Style.STROKE
    }

    private val center = PointF()
    /**
     * Inside/outside result of the previous hover event, compared with the current one so only
     * edge crossings are announced.
     */
    private var insideRegion = false

    /**
     * Stays 0 until the first size change.
     */
    var radius = 0f
        private set

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the smaller padded dimension, e.g. 400x300 with 10px padding on every side gives
        // min(280, 380) / 2 = 140; the center below ignores padding, so uneven padding leaves the
        // circle off-center within the padded area.
        radius = Math.min(h - paddingTop - paddingBottom, w - paddingLeft - paddingRight) / 2f
        center.x = w / 2f
        center.y = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(scanMaskColor)

        // A disabled view shows only the plain mask, with no hole or border.
        if (isEnabled) {
            canvas.drawCircle(center.x, center.y, radius, clearPaint)
            // The stroke is drawn after the clear so it stays visible; it straddles the edge, half
            // inside the hole.
            canvas.drawCircle(center.x, center.y, radius, strokePaint)
        }
    }

    // Announces the pointer's position relative to the crop circle while exploring by touch
    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        if (accessibilityManager.isEnabled) {

            val dx = event.x - center.x
            val dy = event.y - center.y
            // Squared distances avoid a square root, and points exactly on the edge count as
            // inside: radius 100 and offset (60, 80) give 3600 + 6400 = 10000, which is inside.
            val inside = dx * dx + dy * dy <= radius * radius

            when (event.action) {
                MotionEvent.ACTION_HOVER_ENTER -> {
                    if (!inside) {
                        announceResource(R.string.photo_crop_outside_region)
                    } else {
                        announceResource(R.string.photo_crop_inside_region)
                    }
                }
                MotionEvent.ACTION_HOVER_MOVE -> {
                    if (!insideRegion && inside) {
                        announceResource(R.string.photo_crop_entered_region)
                    } else if (insideRegion && !inside) {
                        announceResource(R.string.photo_crop_exited_region)
                    }
                }
            }

            // Stored for every action, not just enter and move, so the next move compares against
            // the latest position.
            insideRegion = inside
        }

        // Always delegates so the standard hover and accessibility handling still runs.
        return super.dispatchHoverEvent(event)
    }

    /**
     * Square enclosing the circle, e.g. center (200, 150) and radius 140 give (60, 10, 340, 290).
     */
    fun getCircleBounds() = RectF(
        center.x - radius,
        center.y - radius,
        center.x + radius,
        center.y + radius
    )
}
