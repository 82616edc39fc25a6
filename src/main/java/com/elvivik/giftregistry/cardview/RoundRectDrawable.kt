/*
 * Draws a card background: a filled rectangle with rounded corners and a soft shadow band around
 * it, where each side can take or drop the shadow and rounding through cornerFlags. Changes to
 * size, radius, color or flags record values and mark the geometry dirty. draw() then calls
 * updateBounds, which insets contentBounds by the shadow on flagged sides and rebuilds the
 * corner-shadow path, both gradient shaders and the outline path. draw() paints the shadow shifted
 * down by half the shadow size, then the background, then square patches over corners whose two
 * sides are not both rounded. Padding and minimum sizes use the same rounded radius, max shadow
 * size and inset, so a host can leave room for the shadow.
 */
package com.elvivik.giftregistry.cardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat

import com.elvivik.GuestRegistry.R

import kotlin.math.ceil

/**
 * The constructor does not run the setters. The shadow sizes go through updateShadowSize, which
 * throws for negatives, while the initial radius is only rounded.
 */
class RoundRectDrawable(
    context: Context,
    initialBackgroundColor: ColorStateList,
    initialRadius: Float,
    initialShadowSize: Float,
    initialMaxShadowSize: Float
) : Drawable() {

    companion object Companion {
        /**
         * Scales the shadow at the top and bottom. Vertical insets, vertical padding and minimum
         * height use 1.5 times the max shadow size, where the horizontal ones use it once.
         * shadowBlur is also 1.5 times the raw shadow size.
         */
        private const val SHADOW_MULTIPLIER = 1.5f

        /**
         * Used as (1 - cos 45°) ≈ 0.293. For a corner of radius r, the arc's 45° point lies r(1 -
         * cos 45°) inside the bounding square's corner on each axis, and the compat padding adds
         * that amount.
         */
        private val COS_45_DEGREES = Math.cos(Math.toRadians(45.0))

        /**
         * Rounds the value to the nearest integer and lowers odd results to the even integer below.
         */
        private fun roundToEven(value: Float): Int {
            // For 3.0: 3.5 truncates to 3, which is odd, so the result is 2. For 5.5: 6.0 gives 6.
            // Callers pass only values already checked to be non-negative, so truncation rounds to
            // nearest.
            val i = (value + 0.5f).toInt()
            return if (i % 2 == 1) i - 1 else i
        }
    }

    /**
     * Holds the sizes as last passed to the shadowSize and maxShadowSize setters, before rounding.
     */
    private var rawShadowSize = 0f
    private var rawMaxShadowSize = 0f
    /**
     * Width of the gradient band outside the radius, used by both the corner and edge shadows. For
     * a raw shadow size of 3 and insetShadow 1, it is (4.5 + 1 + 0.5).toInt() = 6.
     */
    private var shadowBlur = 0f
    private var maxShadowBlur = 0f
    // Starts below any valid size, so the first updateShadowSize always sets the sizes and blur.
    private var currentShadowSize = -1f
    /**
     * Rounded, even max shadow size. It drives the contentBounds insets, the padding and the
     * minimum sizes.
     */
    private var currentMaxShadowSize = 0f

    /**
     * Null until the first buildCornerShadow. drawCorners dereferences it with !!, relying on draw
     * running updateBounds first.
     */
    private var cornerPath: Path? = null

    var backgroundColor: ColorStateList = initialBackgroundColor
        set(value) {
            field = value

            // Applies the new list for the drawable's current state right away. Only the paint
            // changes, so dirty is left alone.
            backgroundPaint.color = value.getColorForState(state, value.defaultColor)
            invalidateSelf()
        }

    var cornerRadius: Float = initialRadius
        set(value) {
            if (value < 0) {
                throw IllegalArgumentException("Invalid radius $value. Must be >= 0.")
            }
            // Rounds to the nearest integer: 2.5 becomes 3.0 and 2.4 becomes 2.0. A value that
            // rounds to the current radius returns without a rebuild.
            val roundedValue = (value + 0.5f).toInt().toFloat()
            if (cornerRadius == roundedValue) {
                return
            }
            field = roundedValue
            roundedRadius = roundedValue
            dirty = true
            invalidateSelf()
        }

    // Bit 0x1 rounds the left side, 0x2 the top, 0x4 the right and 0x8 the bottom.
    var cornerFlags = 15
        set(flags) {
            // The setter alone does not redraw edges: dirty makes the next draw rebuild
            // contentBounds, the shadow path and the outline for the new sides.
            field = flags
            roundLeft = flags and 0x1 == 0x1
            roundTop = flags and 0x2 == 0x2
            roundRight = flags and 0x4 == 0x4
            roundBottom = flags and 0x8 == 0x8
            dirty = true
            invalidateSelf()
        }

    /**
     * Start color fills the area next to the card and the end color the outer rim of the blur
     * band. Both are resolved from resources with the context's theme.
     */
    private val shadowStartColor: Int = ResourcesCompat.getColor(context.resources,
            R.color.card_view_shadow_start_color, context.theme)

    private val shadowEndColor: Int = ResourcesCompat.getColor(context.resources,
            R.color.card_view_shadow_end_color, context.theme)

    /**
     * Pixel inset added to the blur width, the shadow offsets, the padding and the minimum sizes,
     * and used three times over to shrink the outline path's corner boxes.
     */
    private val insetShadow: Int = context.resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow)

    private val backgroundPaint: Paint =
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val cornerShadowPaint: Paint =
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
                style = Paint.Style.FILL
            }

    /**
     * Copies cornerShadowPaint's flags and FILL style, then turns anti-aliasing off for the
     * straight edge bands.
     */
    private val edgeShadowPaint: Paint =
            Paint(cornerShadowPaint).apply {
                isAntiAlias = false
            }

    /**
     * Set from cornerFlags in init and in its setter. A corner gets a shadow arc and stays rounded
     * only when both of its sides are set.
     */
    private var roundLeft = false
    private var roundTop = false
    private var roundRight = false
    private var roundBottom = false
    /**
     * The card face inside bounds. The background, the shadow offsets and the outline path are all
     * positioned against it.
     */
    private val contentBounds = RectF()

    /**
     * Integer radius used for all geometry, kept in step with cornerRadius by init and the setter.
     */
    private var roundedRadius = 0f

    /**
     * Set by every geometry-affecting change and cleared only in draw after updateBounds has run.
     */
    private var dirty = true

    private var useCompatPadding: Boolean = true
    /**
     * Outline returned by getCornerPath. It is rebuilt in place, never replaced.
     */
    private val contentPath = Path()

    /**
     * Property initializers don't run setters, so init repeats their side effects: the paint color
     * from the current drawable state, the flag booleans from the default 15, and the rounded
     * radius.
     */
    init {

        backgroundPaint.color =
                initialBackgroundColor.getColorForState(state, initialBackgroundColor.defaultColor)

        roundLeft = cornerFlags and 0x1 == 0x1
        roundTop = cornerFlags and 0x2 == 0x2
        roundRight = cornerFlags and 0x4 == 0x4
        roundBottom = cornerFlags and 0x8 == 0x8

        roundedRadius = (cornerRadius + 0.5f).toInt().toFloat()
        dirty = true
        useCompatPadding = true

        // currentShadowSize starts at -1, so this first call never returns early: even sizes
        // that round to 0 get a blur of at least the inset shadow.
        updateShadowSize(initialShadowSize, initialMaxShadowSize)
    }

    /**
     * The getter returns the rounded, capped size. The setter pairs the new raw size with the
     * current rounded max, so a shadowSize above maxShadowSize is clamped to it.
     */
    var shadowSize: Float
        get() = currentShadowSize
        set(size) {
            rawShadowSize = size
            updateShadowSize(size, maxShadowSize)
        }

    /**
     * The setter pairs the new max with the current rounded shadowSize, so lowering the max below
     * it clamps the shadow too.
     */
    var maxShadowSize: Float
        get() = currentMaxShadowSize
        set(size) {
            rawMaxShadowSize = size
            updateShadowSize(shadowSize, size)
        }

    /**
     * Reaches the background and both shadow paints but does not invalidate, so the new alpha
     * shows on the next draw.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        cornerShadowPaint.alpha = alpha
        edgeShadowPaint.alpha = alpha
    }

    /**
     * Rebuilds the geometry at once for the new bounds and still sets dirty, so the next draw
     * rebuilds it again from bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
        dirty = true
    }

    /**
     * Example: with a max shadow of 4 and radius 8, vertical is ceil(6 + 2.343) = 9 and horizontal
     * is ceil(4 + 2.343) = 7, giving (7, 9, 7, 9). The same padding applies whatever cornerFlags
     * says.
     */
    override fun getPadding(padding: Rect): Boolean {
        val vOffset = ceil(calculateVerticalPadding(currentMaxShadowSize).toDouble()).toInt()
        val hOffset = ceil(calculateHorizontalPadding(currentMaxShadowSize).toDouble()).toInt()
        padding.set(hOffset, vOffset, hOffset, vOffset)
        return true
    }

    /**
     * Only the background takes the filter; the shadow paints keep their colors.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
    }

    /**
     * Returns the live contentPath, which is empty until updateBounds first runs. It is reset and
     * retraced on each rebuild, so a held reference follows later bounds and flag changes.
     */
    fun getCornerPath(): Path {
        return contentPath
    }

    fun fillPadding(padding: Rect) {
        getPadding(padding)
    }

    /**
     * Example: max shadow 4, radius 8 and inset 1 give 2 * max(4, 8 + 1 + 2) = 22, plus (4 + 1) *
     * 2 = 10, for 32.
     */
    fun getMinWidth(): Float {
        val content = 2 * Math.max(currentMaxShadowSize, roundedRadius + insetShadow + currentMaxShadowSize / 2)
        return content + (currentMaxShadowSize + insetShadow) * 2
    }

    /**
     * Same as the width but with the shadow scaled by 1.5. The same numbers give 2 * max(4, 12) =
     * 24, plus (6 + 1) * 2 = 14, for 38.
     */
    fun getMinHeight(): Float {
        val content =
                2 * Math.max(currentMaxShadowSize,
                        roundedRadius + insetShadow + currentMaxShadowSize * SHADOW_MULTIPLIER / 2)
        return content + (currentMaxShadowSize * SHADOW_MULTIPLIER + insetShadow) * 2
    }

    /**
     * Returns true only when the resolved color actually changes, which tells the framework a
     * redraw is needed.
     */
    override fun onStateChange(state: IntArray): Boolean {
        val newColor = backgroundColor.getColorForState(state, backgroundColor.defaultColor)
        if (backgroundPaint.color == newColor) {
            return false
        }
        backgroundPaint.color = newColor
        dirty = true
        invalidateSelf()
        return true
    }

    @SuppressWarnings("PMD.NPathComplexity")
    override fun draw(canvas: Canvas) {
        // dirty starts true, so the first draw always runs updateBounds and creates cornerPath
        // before drawCorners uses it.
        if (dirty) {
            updateBounds(bounds)
            dirty = false
        }

        // Shifts the shadow down by half the current shadow size (2px for size 4). The shift is
        // undone before painting the face, so the face stays on contentBounds.
        canvas.translate(0f, currentShadowSize / 2)
        drawShadowLayers(canvas)
        canvas.translate(0f, -currentShadowSize / 2)

        // All four corners are drawn rounded here; the patches below square off the ones that
        // should not be.
        canvas.drawRoundRect(contentBounds, roundedRadius, roundedRadius, backgroundPaint)

        // Each patch is a full corner diameter wide, enough to cover the rounded region of radius
        // r.
        val iWidth = roundedRadius * 2

        // A corner stays rounded only when both of its sides are flagged; otherwise a square patch
        // hides the curve. The other three corners follow the same rule.
        if (!roundTop || !roundLeft) {
            canvas.drawRect(RectF(contentBounds.left, contentBounds.top, contentBounds.left + iWidth,
                    contentBounds.top + iWidth), backgroundPaint)
        }

        if (!roundTop || !roundRight) {
            canvas.drawRect(RectF(contentBounds.right - iWidth, contentBounds.top,
                    contentBounds.right, contentBounds.top + iWidth), backgroundPaint)
        }

        if (!roundBottom || !roundRight) {
            canvas.drawRect(RectF(contentBounds.right - iWidth, contentBounds.bottom - iWidth,
                    contentBounds.right, contentBounds.bottom), backgroundPaint)
        }

        if (!roundBottom || !roundLeft) {
            canvas.drawRect(RectF(contentBounds.left, contentBounds.bottom - iWidth,
                    contentBounds.left + iWidth, contentBounds.bottom), backgroundPaint)
        }
    }

    private fun drawShadowLayers(canvas: Canvas) {
        // Example: radius 8, inset 1 and shadow 4 give 11. Corner and edge origins sit this far
        // inside contentBounds.
        val edgeShadowOffset = roundedRadius + insetShadow + currentShadowSize / 2

        drawCorners(canvas, edgeShadowOffset)
        drawEdges(canvas, edgeShadowOffset)
    }

    @SuppressWarnings("PMD.NestedBlockDepth", "PMD.NPathCompleity")
    private fun drawCorners(canvas: Canvas, edgeShadowOffset: Float) {

        // Every corner reuses the one cornerPath built in the upper-left quadrant around the
        // origin. Translating to the corner's center and rotating by 0, 90, 180 or 270 degrees
        // turns it outward. restoreToCount in finally undoes the transform even if drawing throws.
        if (roundTop && roundLeft) {
            var saved = canvas.save()

            try {
                canvas.translate(contentBounds.left + edgeShadowOffset,
                        contentBounds.top + edgeShadowOffset)
                canvas.drawPath(cornerPath!!, cornerShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        if (roundTop && roundRight) {
            var saved = canvas.save()

            try {
                canvas.translate(contentBounds.right - edgeShadowOffset,
                        contentBounds.top + edgeShadowOffset)
                canvas.rotate(90f)
                canvas.drawPath(cornerPath!!, cornerShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        if (roundBottom && roundRight) {
            var saved = canvas.save()

            try {
                canvas.translate(contentBounds.right - edgeShadowOffset,
                        contentBounds.bottom - edgeShadowOffset)
                canvas.rotate(180f)
                canvas.drawPath(cornerPath!!, cornerShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        if (roundBottom && roundLeft) {
            var saved = canvas.save()

            try {
                canvas.translate(contentBounds.left + edgeShadowOffset,
                        contentBounds.bottom - edgeShadowOffset)
                canvas.rotate(270f)
                canvas.drawPath(cornerPath!!, cornerShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }

    @SuppressWarnings("PMD.NestedBlockDepth")
    private fun drawEdges(canvas: Canvas, edgeShadowOffset: Float) {
        // Edge bands span y = -r - blur to y = -r in each edge's rotated frame, just outside the
        // radius. With r 8 and blur 6 that is -14 to -8.
        val top: Float = -roundedRadius - shadowBlur
        // Straight length left between two corner shadows. When it is zero or negative the corners
        // meet, and that pair of edges is skipped.
        val horizontalEdgesWidth = contentBounds.width() - 2 * edgeShadowOffset
        val verticalEdgesHeight = contentBounds.height() - 2 * edgeShadowOffset

        val horizontalPositive = horizontalEdgesWidth > 0
        val verticalPositive = verticalEdgesHeight > 0

        if (verticalPositive) {
            if (roundLeft) {
                drawLeftEdge(canvas, edgeShadowOffset, top)
            }
            if (roundRight) {
                drawRightEdge(canvas, edgeShadowOffset, top)
            }
        }

        if (horizontalPositive) {
            if (roundTop) {
                drawTopEdge(canvas, edgeShadowOffset, top)
            }
            if (roundBottom) {
                drawBottomEdge(canvas, edgeShadowOffset, top)
            }
        }
    }

    @SuppressWarnings("PMD.NestedBlockDepth")
    private fun drawLeftEdge(canvas: Canvas, edgeShadowOffset: Float, top: Float) {
        var saved = canvas.save()

        try {
            // The origin is at the bottom end of the straight segment. Rotating 270 degrees points
            // local x up the left side and local negative y to the left, outside the card.
            canvas.translate(contentBounds.left + edgeShadowOffset, contentBounds.bottom - edgeShadowOffset)
            canvas.rotate(270f)

            canvas.drawRect(0f, top, contentBounds.height() - 2 * edgeShadowOffset, -roundedRadius,
                    edgeShadowPaint)
        } finally {
            canvas.restoreToCount(saved)
        }

        // With no top-left corner shadow, the band is extended from the segment's top end by
        // edgeShadowOffset plus half the shadow size. The downward shift in draw brings that end
        // back to contentBounds.top.
        if (!roundTop) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.left + edgeShadowOffset, contentBounds.top + edgeShadowOffset)
                canvas.rotate(270f)

                canvas.drawRect(0f, top, edgeShadowOffset + currentShadowSize / 2, -roundedRadius,
                        edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        // With no bottom-left corner shadow, the band also covers the edgeShadowOffset-long
        // stretch up from contentBounds.bottom.
        if (!roundBottom) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.left + edgeShadowOffset, contentBounds.bottom)
                canvas.rotate(270f)

                canvas.drawRect(0f, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }

    @SuppressWarnings("PMD.NestedBlockDepth")
    private fun drawTopEdge(canvas: Canvas, edgeShadowOffset: Float, top: Float) {
        var saved = canvas.save()

        try {
            // No rotation: the band sits above the top segment, starting edgeShadowOffset in from
            // both ends.
            canvas.translate(contentBounds.left + edgeShadowOffset, contentBounds.top + edgeShadowOffset)

            canvas.drawRect(0f, top, contentBounds.width() - 2 * edgeShadowOffset, -roundedRadius,
                    edgeShadowPaint)
        } finally {
            canvas.restoreToCount(saved)
        }

        // Without a rounded left side, the band continues from contentBounds.left over the corner
        // stretch. The right-hand case below runs from the segment's end to contentBounds.right.
        if (!roundLeft) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.left, contentBounds.top + edgeShadowOffset)

                canvas.drawRect(0f, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        if (!roundRight) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.right - edgeShadowOffset, contentBounds.top + edgeShadowOffset)

                canvas.drawRect(0f, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }

    @SuppressWarnings("PMD.NestedBlockDepth")
    private fun drawRightEdge(canvas: Canvas, edgeShadowOffset: Float, top: Float) {
        var saved = canvas.save()

        try {
            // Rotating 90 degrees points local x down the right side and local negative y outward
            // to the right.
            canvas.translate(contentBounds.right - edgeShadowOffset, contentBounds.top + edgeShadowOffset)
            canvas.rotate(90f)

            canvas.drawRect(0f, top, contentBounds.height() - 2 * edgeShadowOffset, -roundedRadius,
                    edgeShadowPaint)
        } finally {
            canvas.restoreToCount(saved)
        }

        if (!roundTop) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.right - edgeShadowOffset, contentBounds.top)
                canvas.rotate(90f)

                // Covers from half a shadow size above contentBounds.top to the start of the main
                // segment, so after the shift in draw it begins at contentBounds.top.
                canvas.drawRect(-currentShadowSize / 2, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        if (!roundBottom) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.right - edgeShadowOffset, contentBounds.bottom - edgeShadowOffset)
                canvas.rotate(90f)

                canvas.drawRect(0f, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }

    @SuppressWarnings("PMD.NestedBlockDepth")
    private fun drawBottomEdge(canvas: Canvas, edgeShadowOffset: Float, top: Float) {
        var saved = canvas.save()

        try {
            // The origin is at the right end of the bottom segment. Rotating 180 degrees runs
            // local x leftward and local negative y downward, below the card.
            canvas.translate(contentBounds.right - edgeShadowOffset, contentBounds.bottom - edgeShadowOffset)
            canvas.rotate(180f)

            canvas.drawRect(0f, top, contentBounds.width() - 2 * edgeShadowOffset, -roundedRadius,
                    edgeShadowPaint)
        } finally {
            canvas.restoreToCount(saved)
        }

        if (!roundLeft) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.left + edgeShadowOffset, contentBounds.bottom - edgeShadowOffset)
                canvas.rotate(180f)

                canvas.drawRect(0f, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        if (!roundRight) {
            saved = canvas.save()

            try {
                canvas.translate(contentBounds.right, contentBounds.bottom - edgeShadowOffset)
                canvas.rotate(180f)

                canvas.drawRect(0f, top, edgeShadowOffset, -roundedRadius, edgeShadowPaint)
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }

    private fun updateBounds(bounds: Rect) {
        // Example: bounds (0, 0, 100, 50) with a max shadow of 4 and all flags set give
        // contentBounds (4, 6, 96, 44). With cornerFlags 5 (left and right only) they give (4, 0,
        // 96, 50).
        val verticalCushion = currentMaxShadowSize * SHADOW_MULTIPLIER

        contentBounds.set(
                if (roundLeft)
                    bounds.left + currentMaxShadowSize
                else
                    bounds.left.toFloat(),
                if (roundTop)
                    bounds.top + verticalCushion
                else
                    bounds.top.toFloat(),
                if (roundRight)
                    bounds.right - currentMaxShadowSize
                else
                    bounds.right.toFloat(),
                if (roundBottom)
                    bounds.bottom - verticalCushion
                else
                    bounds.bottom.toFloat()
        )

        // Must follow the contentBounds update: buildContentPath traces the new contentBounds.
        buildCornerShadow()
        buildContentPath()
    }

    private fun buildCornerShadow() {
        // Corner geometry around the origin: the inner box has the corner radius, and the outer
        // box adds shadowBlur on every side.
        val innerRect = RectF(-roundedRadius, -roundedRadius, roundedRadius, roundedRadius)
        val outerRect = RectF(innerRect)
        outerRect.inset(-shadowBlur, -shadowBlur)

        if (cornerPath == null) {
            cornerPath = Path()
        } else {
            cornerPath?.reset()
        }

        // Traces a quarter ring from radius r out to r + blur in the negative-x, negative-y
        // quadrant, closed back along the inner arc.
        cornerPath?.apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(-roundedRadius, 0f)
            rLineTo(-shadowBlur, 0F)

            // Top left corner
            arcTo(outerRect, 180f, 90f, false)
            arcTo(innerRect, 270f, -90f, false)
            close()
        }

        // Example: r 8 and blur 6 give 8 / 14 ≈ 0.571, so the color stays solid up to radius 8 and
        // fades to the end color at 14.
        val startRatio: Float = roundedRadius / (roundedRadius + shadowBlur)

        cornerShadowPaint.shader = RadialGradient(0f, 0f, roundedRadius + shadowBlur, intArrayOf(
                shadowStartColor, shadowStartColor,
                shadowEndColor
        ), floatArrayOf(0f, startRatio, 1f),
                Shader.TileMode.CLAMP)

        // Runs outward along negative y: solid from y = -r + blur through the midpoint y = -r,
        // then fading to the end color at y = -r - blur, the outer side of the edge rects.
        edgeShadowPaint.shader = LinearGradient(0f, -roundedRadius + shadowBlur, 0f,
                -roundedRadius - shadowBlur, intArrayOf(
                shadowStartColor, shadowStartColor,
                shadowEndColor
        ), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
        edgeShadowPaint.isAntiAlias = false
    }

    private fun buildContentPath() {
        val offset = RectF(contentBounds)
        // Example: contentBounds (4, 6, 96, 44) with inset 1 gives offset (7, 9, 93, 41).
        offset.inset(insetShadow * 3f, insetShadow * 3f)

        contentPath.reset()
        // Starts on the top edge at offset.left + r even when the top-left corner is square.
        // close() joins the last point back along the top edge.
        contentPath.moveTo(offset.left + roundedRadius, contentBounds.top)
        // A rounded corner's arc box spans from the content edge to offset plus r. With the
        // numbers above, the top-right box is (85, 6) to (96, 17). arcTo with forceMoveTo false
        // links the arc to the preceding line; a square corner goes straight to the content
        // corner.
        if (roundTop && roundRight) {
            contentPath.lineTo(offset.right - roundedRadius, contentBounds.top)
            contentPath
                    .arcTo(offset.right - roundedRadius, contentBounds.top, contentBounds.right,
                            offset.top + roundedRadius, 270f, 90f, false)
        } else {
            contentPath.lineTo(contentBounds.right, contentBounds.top)
        }
        if (roundBottom && roundRight) {
            contentPath.lineTo(contentBounds.right, offset.bottom - roundedRadius)
            contentPath.arcTo(offset.right - roundedRadius, offset.bottom - roundedRadius,
                    contentBounds.right, contentBounds.bottom, 0f, 90f, false)
        } else {
            contentPath.lineTo(contentBounds.right, contentBounds.bottom)
        }
        if (roundBottom && roundLeft) {
            contentPath.lineTo(offset.left + roundedRadius, contentBounds.bottom)
            contentPath.arcTo(contentBounds.left, offset.bottom - roundedRadius,
                    offset.left + roundedRadius, contentBounds.bottom, 90f, 90f, false)
        } else {
            contentPath.lineTo(contentBounds.left, contentBounds.bottom)
        }
        if (roundTop && roundLeft) {
            contentPath.lineTo(contentBounds.left, offset.top + roundedRadius)
            contentPath.arcTo(contentBounds.left, contentBounds.top, offset.left + roundedRadius,
                    offset.top + roundedRadius, 180f, 90f, false)
        } else {
            contentPath.lineTo(contentBounds.left, contentBounds.top)
        }
        contentPath.close()
    }

    private fun updateShadowSize(shadowSize: Float, maxShadowSize: Float) {
        var uShadowSize = shadowSize
        var uMaxShadowSize = maxShadowSize
        // Checked before rounding, so -0.4, which would round to 0, still throws.
        if (uShadowSize < 0 || uMaxShadowSize < 0) {
            throw IllegalArgumentException(
                    "Shadow size must be >= 0. Received size $uShadowSize, max size $uMaxShadowSize")
        }

        // 3.0 becomes 2 and 5.5 becomes 6.
        uShadowSize = roundToEven(uShadowSize).toFloat()
        uMaxShadowSize = roundToEven(uMaxShadowSize).toFloat()

        // The cap is applied after rounding: a shadow of 6 with a max of 4 becomes 4.
        if (uShadowSize > uMaxShadowSize) {
            uShadowSize = uMaxShadowSize
        }

        // Compares rounded values only. A new raw size that rounds to the same pair keeps the
        // shadowBlur derived from the earlier raw value.
        if (currentShadowSize == uShadowSize && currentMaxShadowSize == uMaxShadowSize) {
            return
        }

        currentShadowSize = uShadowSize
        currentMaxShadowSize = uMaxShadowSize
        // The blur sizes are derived from the sizes as passed in, before rounding.
        shadowBlur = (shadowSize * SHADOW_MULTIPLIER + insetShadow + 0.5f).toInt().toFloat()
        maxShadowBlur = maxShadowSize + insetShadow
        dirty = true
        invalidateSelf()
    }

    /**
     * With compat padding this is 1.5 times the max shadow plus the corner's 45 degree inset; the
     * horizontal version uses the max shadow once. Without compat padding both are the bare max
     * shadow.
     */
    private fun calculateVerticalPadding(maxShadowSize: Float): Float {
        return if (useCompatPadding)
            (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45_DEGREES) * roundedRadius).toFloat()
        else
            maxShadowSize
    }

    private fun calculateHorizontalPadding(maxShadowSize: Float): Float {
        return if (useCompatPadding)
            (maxShadowSize + (1 - COS_45_DEGREES) * roundedRadius).toFloat()
        else
            maxShadowSize
    }

    /**
     * Translucent is returned in every case, since rounded corners and the shadow insets can leave
     * parts of bounds unpainted.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
