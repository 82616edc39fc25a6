/*
 * Draws one laser line centred in its view, either horizontal or vertical, with a soft rounded
 * glow at both ends. updateGradient must run with the view size before draw, because draw only
 * reuses the rectangle and shaders built there. A linear gradient across the line's thickness
 * fades from transparent-looking edges to a bright core, and a radial gradient of the same colours
 * forms each end cap. The glow oval is built around the origin, and draw moves the canvas onto
 * each end before painting it.
 */
package com.elvivik.android.barcodescanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.support.v4.content.ContextCompat
import com.elvivik.android.barcodescanner.R

internal class LaserLine(
        private val orientation: Int,
        context: Context
) {
    private val laserRect = RectF()
    private val glowBounds = RectF()
    private val linePaint = Paint()
    private val glowPaint = Paint()
    /**
     * The three colours are reused by both gradients, edge to core, so the caps blend with the
     * line body.
     */
    private val edgeColor = ContextCompat.getColor(context, R.color.scan_laser_0)
    private val midColor = ContextCompat.getColor(context, R.color.scan_laser_30)
    private val coreColor = ContextCompat.getColor(context, R.color.scan_laser_85)
    private val thickness = context.resources.getDimensionPixelSize(R.dimen.scan_laser_thickness)


    init {
        linePaint.isAntiAlias = true
        linePaint.color = Color.BLACK
        glowPaint.isAntiAlias = true
        glowPaint.color = Color.BLACK
    }

    companion object {
        const val HORIZONTAL = 2
        const val VERTICAL = 1

        /**
         * Shared by every instance. Both orientations scale it by the view width, so a vertical
         * line's length also follows width, not height.
         */
        var lengthRatio = 2.0f/3.0f //Laser length as a fraction of the view width
    }

    fun updateGradient(w: Int, h: Int) {
        // Example with w=900, h=1200 and thickness=12: length is 600, so the horizontal rectangle
        // spans left 150, top 594, right 750, bottom 606.
        val laserLineLength = (lengthRatio * w)
        var gradient: Shader
        if (orientation == HORIZONTAL) {
            laserRect.top = (h / 2.0f) - (1.0f * thickness)/2.0f
            laserRect.left = w/2.0f - laserLineLength/2.0f
            laserRect.right = laserRect.left + laserLineLength
            laserRect.bottom = laserRect.top + thickness
            // The gradient runs across the thickness, not along the length: the core colour fills
            // 47% to 53% of the width, mid at 33% and 66%, edges at 0 and 1.
            gradient = LinearGradient(
                    laserRect.left,
                    laserRect.top,
                    laserRect.left,
                    laserRect.bottom,
                    intArrayOf(edgeColor, midColor, coreColor, coreColor, midColor, edgeColor),
                    floatArrayOf(0.0f, 0.33f, 0.47f, 0.53f, 0.66f, 1.0f),
                    Shader.TileMode.CLAMP
            )
        } else {
            // For the same 900x1200 view, the vertical rectangle spans left 444, top 300, right
            // 456, bottom 900.
            laserRect.top = h / 2.0f - laserLineLength/2.0f
            laserRect.left = w / 2.0f - thickness/2.0f
            laserRect.right = laserRect.left + thickness
            laserRect.bottom = laserRect.top + laserLineLength
            gradient = LinearGradient(
                    laserRect.left,
                    laserRect.top,
                    laserRect.right,
                    laserRect.top,
                    intArrayOf(edgeColor, midColor, coreColor, coreColor, midColor, edgeColor),
                    floatArrayOf(0.0f, 0.33f, 0.47f, 0.53f, 0.66f, 1.0f),
                    Shader.TileMode.CLAMP
            )
        }
        linePaint.shader = gradient
        val radius = thickness / 2.0f
        // Centred at the origin with diameter equal to the thickness, so each cap is exactly as
        // wide as the line.
        glowBounds.left = -radius
        glowBounds.top = -radius
        glowBounds.right = radius
        glowBounds.bottom = radius
        gradient = RadialGradient(
                0f,
                0f,
                radius,
                intArrayOf(coreColor, coreColor, midColor, edgeColor),
                floatArrayOf(0.0f, 0.06f, 0.33f, 1.0f),
                Shader.TileMode.CLAMP
        )
        glowPaint.shader = gradient
    }

    fun draw(canvas: Canvas?) {
        if (canvas != null) {
            canvas.drawRect(laserRect, linePaint)
            canvas.save()
            // Clipping out the line rectangle leaves only the half of each oval that sticks out
            // past the end, forming the rounded caps; save and restore undo both the clip and the
            // translations.
            canvas.clipRect(laserRect, Region.Op.DIFFERENCE)
            if (orientation == HORIZONTAL) {
                // Moves the origin to the centre of the first end: the left end when horizontal,
                // the top end when vertical.
                canvas.translate(laserRect.left, laserRect.centerY())
            } else {
                canvas.translate(laserRect.centerX(), laserRect.top)
            }
            canvas.drawOval(glowBounds, glowPaint)
            if (orientation == HORIZONTAL) {
                // Translations add up, so this moves from the first end to the opposite end of the
                // line.
                canvas.translate(laserRect.width(), 0f)
            } else {
                canvas.translate(0f, laserRect.height())
            }
            canvas.drawOval(glowBounds, glowPaint)
            canvas.restore()
        }
    }
}
