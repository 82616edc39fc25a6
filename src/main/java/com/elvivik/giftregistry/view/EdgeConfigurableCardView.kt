package com.elvivik.giftregistry.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.cardview.RoundRectDrawable

/**
 * A card with rounded corners and a shadow whose edges can be shown or hidden individually.
 *
 * @see android.support.v7.widget.CardView
 */
class EdgeConfigurableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.CardView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Read from attributes and only returned by the getters. It is never applied as view padding
     * here.
     */
    private val contentPadding = Rect()
    private val cardPadding = Rect()
    private var minWidth = 0
    private var minHeight = 0

    /**
     * Each edge is one bit of the background's cornerFlags: left 1, top 2, right 4, bottom 8. The
     * setter returns early when nothing changes.
     */
    var showLeftShadow: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updateShadowFlag(value, 1)
        }

    var showTopShadow: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updateShadowFlag(value, 2)
        }

    var showRightShadow: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updateShadowFlag(value, 4)
        }

    var showBottomShadow: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updateShadowFlag(value, 8)
        }

    init {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, defStyleRes)
        val backgroundColor = if (ta.hasValue(R.styleable.CardView_cardBackgroundColor)) {
            ta.getColorStateList(R.styleable.CardView_cardBackgroundColor)
        } else { // There isn't one set, so we'll compute our own based on the theme
            // Index 0 is colorBackground, the only entry asked for. If the theme lacks it, 0 is
            // used.
            val aa = context.obtainStyledAttributes(colorBackgroundAttr)
            val themeColorBackground = aa.getColor(0, 0)
            aa.recycle()
            // If the theme colorBackground is light, use our own light color, otherwise dark
            val hsv = FloatArray(3)
            Color.colorToHSV(themeColorBackground, hsv)
            // An HSV value above 0.5 counts as a light theme. White has value 1.0 and gets the
            // light card color, and black has 0 and gets the dark one.
            ColorStateList.valueOf(if (hsv[2] > 0.5f) {
                val color = ResourcesCompat.getColor(resources, R.color.cardview_light_background,
                    context.theme)
                color
            } else {
                val color = ResourcesCompat.getColor(resources, R.color.cardview_dark_background,
                    context.theme)
                color
            })
        }

        val radius = ta.getDimension(R.styleable.CardView_cardCornerRadius, 0f)
        val elevation = ta.getDimension(R.styleable.CardView_cardElevation, 0f)
        val maxElevation = ta.getDimension(R.styleable.CardView_cardMaxElevation, 0f)
        // contentPadding is the default for every side, and a side-specific attribute overrides
        // it.
        val defaultPadding = ta.getDimensionPixelSize(R.styleable.CardView_contentPadding, 0)
        contentPadding.left = ta.getDimensionPixelSize(R.styleable.CardView_contentPaddingLeft, defaultPadding)
        contentPadding.top = ta.getDimensionPixelSize(R.styleable.CardView_contentPaddingTop, defaultPadding)
        contentPadding.right = ta.getDimensionPixelSize(R.styleable.CardView_contentPaddingRight, defaultPadding)
        contentPadding.bottom = ta.getDimensionPixelSize(R.styleable.CardView_contentPaddingBottom, defaultPadding)

        // The maximum elevation is never below the elevation, so a smaller configured maximum is
        // raised to it.
        val elevationMax = if (elevation > maxElevation) elevation else maxElevation

        minWidth = ta.getDimensionPixelSize(R.styleable.CardView_android_minWidth, 0)
        minHeight = ta.getDimensionPixelSize(R.styleable.CardView_android_minHeight, 0)

        // Every attribute read has to come before this recycle.
        ta.recycle()

        // getCardBackground casts the background, so it must remain a RoundRectDrawable or every
        // card method throws ClassCastException.
        background = RoundRectDrawable(context, backgroundColor!!, radius, elevation, elevationMax)

        refreshPadding()
    }

    /**
     * Clips each child to the card's corner path so content stays inside the rounded corners, and
     * an empty path means no clip. save and restore keep one child's clip from carrying over to
     * the next.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val cardBackground = getCardBackground()
        val path = cardBackground.getCornerPath()
        canvas.save()
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }
        val draw = super.drawChild(canvas, child, drawingTime)
        canvas.restore()
        return draw
    }

    /**
     * The minimum size is raised to the shadow's minimum only when that exceeds the configured
     * minimum. Sizes are rounded up, so 10.2 becomes 11.
     */
    private fun refreshPadding() {
        val padding = Rect()
        getCardBackground().fillPadding(padding)
        val shadowMinWidth = Math.ceil(getCardBackground().getMinWidth().toDouble()).toInt()
        if (shadowMinWidth > minWidth) {
            super.setMinimumWidth(shadowMinWidth)
        }
        val shadowMinHeight = Math.ceil(getCardBackground().getMinHeight().toDouble())
            .toInt()
        if (shadowMinHeight > minHeight) {
            super.setMinimumHeight(shadowMinHeight)
        }
        cardPadding.set(padding)
        // super is called directly because this class's setPadding does nothing, so view padding
        // always stays zero.
        super.setPadding(0, 0, 0, 0)
    }

    /**
     * Keeps minWidth matching the minimum set by callers, so refreshPadding compares against the
     * latest value.
     */
    override fun setMinimumWidth(width: Int) {
        minWidth = width
        super.setMinimumWidth(width)
    }

    override fun setMinimumHeight(height: Int) {
        minHeight = height
        super.setMinimumHeight(height)
    }

    /**
     * Padding set by callers is ignored.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // NO OP
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // NO OP
    }

    /**
     * Updates the background color of the CardView
     *
     * @param color The new color to set for the card background
     */
    fun setCardBackgroundColor(color: Int) {
        getCardBackground().backgroundColor = ColorStateList.valueOf(color)
    }

    /**
     * Updates the background ColorStateList of the CardView
     *
     * @param color The new ColorStateList to set for the card background
     */
    fun setCardBackgroundColor(color: ColorStateList) {
        getCardBackground().backgroundColor = color
    }

    fun getCardBackgroundColor(): ColorStateList? {
        return getCardBackground().backgroundColor
    }

    /**
     * Returns the inner padding after the Card's left edge
     *
     * @return the inner padding after the Card's left edge
     */
    fun getContentPaddingLeft(): Int {
        return contentPadding.left
    }

    /**
     * Returns the inner padding before the Card's right edge
     *
     * @return the inner padding before the Card's right edge
     */
    fun getContentPaddingRight(): Int {
        return contentPadding.right
    }

    /**
     * Returns the inner padding after the Card's top edge
     *
     * @return the inner padding after the Card's top edge
     */
    fun getContentPaddingTop(): Int {
        return contentPadding.top
    }

    /**
     * Returns the inner padding before the Card's bottom edge
     *
     * @return the inner padding before the Card's bottom edge
     */
    fun getContentPaddingBottom(): Int {
        return contentPadding.bottom
    }

    /**
     * Sets the corner radius of the Card.
     *
     * @param radius The radius in pixels of the corners of the rectangle shape
     */
    fun setRadius(radius: Float) {
        getCardBackground().cornerRadius = radius
    }

    /**
     * Returns the corner radius of the Card.
     *
     * @return the corner radius of the Card
     */
    fun getRadius(): Float {
        return getCardBackground().cornerRadius
    }

    /**
     * Sets the shadow size for this card and refreshes its padding.
     *
     * @param elevation The size of the shadow
     */
    fun setCardElevation(elevation: Float) {
        getCardBackground().shadowSize = elevation
        refreshPadding()
    }

    /**
     * Returns the height of the shadow
     *
     * @return the height of the shadow
     */
    fun getCardElevation(): Float {
        return getCardBackground().shadowSize
    }

    /**
     * Sets the maximum shadow size for this card and refreshes its padding.
     *
     * @param maxElevation The maximum size of the shadow in pixels
     */
    fun setMaxCardElevation(maxElevation: Float) {
        getCardBackground().maxShadowSize = maxElevation
        refreshPadding()
    }

    /**
     * Returns the maximum size of the card's shadow
     *
     * @return the maximum size of the card's shadow
     */
    fun getMaxCardElevation(): Float {
        return getCardBackground().maxShadowSize
    }

    private fun getCardBackground(): RoundRectDrawable {
        return background as RoundRectDrawable
    }

    companion object {
        private val colorBackgroundAttr = intArrayOf(android.R.attr.colorBackground)
    }

    /**
     * Sets or clears a single bit. Example: flags 15 with the right edge (4) cleared gives 11.
     */
    private fun updateShadowFlag(value: Boolean, flag: Int) {
        with (getCardBackground()) {
            cornerFlags = if (value) cornerFlags or flag else cornerFlags and flag.inv()
        }
    }
}
