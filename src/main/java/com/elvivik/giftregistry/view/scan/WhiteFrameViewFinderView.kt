/*
 * Paints a scanner overlay. On every draw it sets a frame rectangle that is inset by the padding
 * on the left, top and right, and ends at half the view's height. It fills the four bands around
 * that frame with the mask color, then strokes a white rounded rectangle along the frame edge. The
 * frame is recomputed in each onDraw, so it follows size changes. Result points reported through
 * ViewfinderCallback are ignored, so nothing is drawn for them.
 */
package com.elvivik.giftregistry.view.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.ViewfinderCallback
import com.elvivik.GuestRegistry.R

/**
 * Scanner viewfinder that draws a white rounded frame and masks the area around it.
 */
class WhiteFrameViewFinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), ViewfinderCallback {

    private val framePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.scan_frame_stroke).toFloat()
        style = Paint.Style.STROKE
    }

    private val frameRect = RectF()
    private val maskColor: Int = ContextCompat.getColor(context, R.color.scan_mask)
    private val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = maskColor
    }
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.scan_frame_stroke).toFloat()
    private val framePadding = context.resources.getDimensionPixelSize(R.dimen.default_5x_padding_margin)

    override fun addPossibleResultPoint(point: ResultPoint?) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: width 1080, height 1920 and padding 80 give a frame with left 80, top 80, right
        // 1000 and bottom 960.
        frameRect.set(framePadding.toFloat(), framePadding.toFloat(), (width - framePadding).toFloat(), height * 0.5f)
        canvas.apply {
            drawRect(0f, 0f, width.toFloat(), frameRect.top, maskPaint)
            // The side and bottom bands run to bottom + 1, and the right band starts at right + 1.
            // With the example, the bottom band starts at 961 and the right band at 1001.
            drawRect(0f, frameRect.top, frameRect.left, frameRect.bottom + 1f, maskPaint)
            drawRect(frameRect.right + 1f, frameRect.top, width.toFloat(), frameRect.bottom + 1f, maskPaint)
            drawRect(0f, frameRect.bottom + 1f, width.toFloat(), height.toFloat(), maskPaint)
            // Drawn last so the white stroke sits on top of the mask. The corner radius reuses the
            // stroke width, and the stroke is centred on the frame edge.
            drawRoundRect(frameRect, strokeWidth, strokeWidth, framePaint)
        }
    }

    companion object
}
