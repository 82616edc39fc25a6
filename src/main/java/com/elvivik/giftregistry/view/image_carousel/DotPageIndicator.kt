/*
 * Draws a horizontal row of dots, one per page, and marks the dot of the current page as selected.
 * Setting noOfPages rebuilds the dots at the size read from XML during construction, then resets
 * the selection to the first page. Setting selectedPage afterwards toggles each dot's selected
 * state. Only noOfPages children are visited, so noOfPages must be set before selectedPage has any
 * effect.
 */
package com.elvivik.giftregistry.view.image_carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.elvivik.GuestRegistry.R

class DotPageIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var dotSize: Int = 0

    /**
     * Each set discards all dots and adds value new squares of dotSize, each with a right margin
     * of dotSize. For example, 3 pages at 8px take 48px of width. Zero or a negative value leaves
     * the row empty.
     */
    var noOfPages: Int = 0
        set(value) {
            field = value
            removeAllViews()

            (1..value).forEach { i: Int ->
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.indicator_dot)
                val imageParams = LayoutParams(dotSize, dotSize)
                imageParams.setMargins(0, 0, dotSize, 0)
                imageView.layoutParams = imageParams

                addView(imageView)
            }
            // Resets the selection so the first new dot is marked and no stale index survives the
            // rebuild.
            selectedPage = 0
            requestLayout()
        }

    var selectedPage: Int = 0
        set(value) {
            field = value

            (0 until noOfPages).forEach { i: Int ->
                val imageView = getChildAt(i)
                // Only the child at value is selected, so a value outside 0 until noOfPages leaves
                // every dot unselected.
                imageView.isSelected = i == value
            }
        }

    init {
        orientation = LinearLayout.HORIZONTAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotPageIndicator, defStyleAttr, defStyleRes)
        try {
            // Index 0 of the DotPageIndicator styleable holds the dot size
            dotSize = typedArray.getDimensionPixelSize(0, DEFAULT_INDICATOR_SIZE)

        } finally {
            typedArray.recycle()
        }
    }

    companion object {
        /**
         * Fallback dot size in pixels, used when the layout gives no size attribute.
         */
        private val DEFAULT_INDICATOR_SIZE = 0
    }

}
