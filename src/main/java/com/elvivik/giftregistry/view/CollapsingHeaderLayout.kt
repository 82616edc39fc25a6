/*
 * Stacks its visible children top to bottom inside an AppBarLayout and moves them as the bar
 * scrolls. The first Toolbar child stays pinned while the other children slide at half the scroll
 * speed. onMeasure sums the children's heights and uses the Toolbar's height as the minimum.
 * onLayout places each child and records its resting top in childOffsets. The offset listener uses
 * those tops to reposition children on each scroll event. It also relies on the index that
 * onLayout stores to draw the Toolbar above the rest.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class CollapsingHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by onLayout but not read anywhere else in this class.
     */
    private var toolbar: android.support.v7.widget.Toolbar? = null
    private var toolbarIndex = -1
    /**
     * Maps each child index to its top edge right after layout, before any scroll offset is
     * applied.
     */
    private val childOffsets = mutableMapOf<Int, Int>()
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    init {
        // Without this, getChildDrawingOrder would never be consulted and the Toolbar could be
        // drawn underneath later children.
        setChildrenDrawingOrderEnabled(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            // The listener is created once and reused, so onDetachedFromWindow removes the same
            // instance that was added.
            if (offsetListener == null) {
                offsetListener = VerticalOffsetListener()
            }
            parent.addOnOffsetChangedListener(offsetListener)
        }
    }

    override fun onDetachedFromWindow() {
        val parent = parent
        if (offsetListener != null && parent is AppBarLayout) {
            parent.removeOnOffsetChangedListener(offsetListener)
        }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0
        var childState = 0

        (0 until childCount)
            .map { getChildAt(it) }
            .filter { it.visibility != View.GONE }
            .forEach { child ->
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val layoutParams = child.layoutParams as FrameLayout.LayoutParams
                maxWidth = Math.max(maxWidth,
                    child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin)
                // Heights add up rather than taking a maximum, because onLayout stacks the
                // children vertically instead of overlapping them as FrameLayout would.
                maxHeight += child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
                childState = View.combineMeasuredStates(childState, child.measuredState)
                if (child is android.support.v7.widget.Toolbar) {
                    setMinimumHeight(child.getHeightWithMargins())
                }
            }

        maxWidth += paddingLeft + paddingRight
        maxHeight += paddingTop + paddingBottom
        maxHeight = Math.max(maxHeight, suggestedMinimumHeight)
        maxWidth = Math.max(maxWidth, suggestedMinimumWidth)

        setMeasuredDimension(
            View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(maxHeight, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val parentLeft = paddingLeft
        var parentTop = paddingTop

        (0 until childCount).forEach { index ->
            val child = getChildAt(index)
            // Only the first Toolbar is recorded, and once it is set later layouts do not replace
            // it.
            if (child is android.support.v7.widget.Toolbar && toolbar == null) {
                toolbar = child
                toolbarIndex = index
            }
            if (child.visibility != View.GONE) {
                val layoutParams = child.layoutParams as FrameLayout.LayoutParams
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val childLeft = parentLeft + layoutParams.leftMargin
                val childTop = parentTop + layoutParams.topMargin
                // The next child starts below this one's bottom margin; GONE children take no
                // space.
                parentTop = childTop + childHeight + layoutParams.bottomMargin
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
            }
            // Recorded for every index, GONE children included, so the listener can find a resting
            // top for any child.
            childOffsets[index] = child.top
        }
    }

    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        if (toolbarIndex < 0) return i
        return when (i) {
            // The Toolbar is moved to the last draw slot and later children shift up one slot. For
            // example, with 4 children and toolbarIndex 1, draw slots 0 to 3 map to children 0, 2,
            // 3, 1.
            childCount - 1 -> toolbarIndex
            in toolbarIndex..childCount - 1 -> i + 1
            else -> i
        }
    }

    // Measured height including the vertical margins, when the view has them.
    private fun View.getHeightWithMargins(): Int {
        val layoutParams = layoutParams
        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
        } else {
            measuredHeight
        }
    }

    private inner class VerticalOffsetListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            (0 until childCount).forEach {
                val child = getChildAt(it)
                if (it == toolbarIndex) {
                    // verticalOffset is zero or negative as the bar scrolls up. Each child is
                    // moved to its resting top plus a target shift, minus its current
                    // displacement, so repeating the same offset moves nothing. For the Toolbar,
                    // an offset of -100 and a resting top of 200 place it at 300, which cancels
                    // the scroll exactly.
                    ViewCompat.offsetTopAndBottom(child, -verticalOffset - (child.top - (childOffsets[toolbarIndex] ?: 0)))
                } else {
                    // Other children shift by half the scroll, so an offset of -100 lowers a child
                    // resting at 0 to 50.
                    ViewCompat.offsetTopAndBottom(child,
                        Math.round(-verticalOffset.toFloat() * 0.5f) - (child.top - (childOffsets[it] ?: 0)))
                }
            }
        }
    }
}
