/*
 * Measures the scrolling child under its AppBarLayout dependency, adding the bar's total scroll
 * range to its height and enabling dragging of the bar only while the child can nested scroll.
 * Whether scrolling was enabled is remembered after each measure of a laid-out child. It is saved
 * in a SavedState and restored, so measures after recreation use the restored value until the
 * child has been laid out.
 */
package com.elvivik.giftregistry.view.behavior

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.view.scroll.NestedScrollable
import com.elvivik.gram.parcel.readBoolean as readBooleanByte
import com.elvivik.gram.parcel.writeBoolean as writeBooleanByte

/**
 * Sizes the scrolling view below the app bar and lets the app bar be dragged only while the view can nested scroll.
 */
class ScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Last known scroll state; it is updated only once the child is laid out.
     */
    private var lastScrollEnabled = false

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: View): Parcelable {
        // The parent's state is wrapped so it can be handed back on restore; !! throws if it is
        // null.
        val state = SavedState(super.onSaveInstanceState(parent, child)!!)
        state.setScrollEnabled(lastScrollEnabled)
        return state
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: View, state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(parent, child, state)
            return
        }

        // A missing super state is replaced by EMPTY_STATE, since super needs a non-null value.
        super.onRestoreInstanceState(parent, child, state.superState ?: AbsSavedState.EMPTY_STATE)
        lastScrollEnabled = state.isScrollEnabled()
    }

    override fun onMeasureChild(parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int): Boolean {
        val childLpHeight = child.layoutParams.height
        // Fixed heights return false, leaving measurement to CoordinatorLayout's default.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val appBarLayout = parent.getDependencies(child)
                    .firstOrNull { it is AppBarLayout } as AppBarLayout?
            if (appBarLayout != null) {
                // When the bar fits system windows and the child doesn't, the flag is set. If it
                // took effect, a new layout is requested and returning true skips this measure
                // pass.
                if (ViewCompat.getFitsSystemWindows(appBarLayout) && !ViewCompat.getFitsSystemWindows(child)) {
                    child.fitsSystemWindows = true
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        // Ensure that the fitsSystemWindow's applies
                        child.requestLayout()
                        return true
                    }
                }

                // A zero-size spec falls back to the parent's current height. Example: a height of
                // 1920 and a bar of 560 give 1360. With nested scrolling and a scroll range of 400
                // it becomes 1760, filling the space as the bar collapses.
                var parentHeightMeasureSpecFixed = View.MeasureSpec.getSize(parentHeightMeasureSpec)
                if (parentHeightMeasureSpecFixed == 0) {
                    parentHeightMeasureSpecFixed = parent.height
                }
                var height = parentHeightMeasureSpecFixed - appBarLayout.measuredHeight

                val isNestedScrolling = (child is NestedScrollable) && child.canNestedScroll()

                // Before the first layout, keep the scroll state restored from the saved state
                val hasNotBeenLaidOut = !child.isLaidOut && lastScrollEnabled

                if (isNestedScrolling || hasNotBeenLaidOut) {
                    // Dragging the bar is allowed only when the child can scroll its content.
                    setDragCallbackEnabled(appBarLayout, true)
                    height += appBarLayout.totalScrollRange
                } else {
                    setDragCallbackEnabled(appBarLayout, false)
                }

                if (child.isLaidOut) {
                    lastScrollEnabled = isNestedScrolling
                }

                // MATCH_PARENT is measured exactly, WRAP_CONTENT up to the computed height.
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                            View.MeasureSpec.EXACTLY
                        } else {
                            View.MeasureSpec.AT_MOST
                        })

                // Returning true tells CoordinatorLayout the child is measured.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed)
                return true
            }
            return false
        }
        return false
    }

    /**
     * Sets a drag callback that allows or blocks dragging of the app bar.
     */
    private fun setDragCallbackEnabled(appBarLayout: AppBarLayout, enabled: Boolean) {
        // Nothing happens unless the bar has a CoordinatorLayout.LayoutParams with an
        // AppBarLayout.Behavior. Each call installs a new callback, replacing the previous one.
        val childLp = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = childLp?.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setDragCallback(EnabledDragCallback(enabled))
        }
    }

    /**
     * canDrag returns the fixed flag for any app bar.
     */
    private class EnabledDragCallback(private val enabled: Boolean) : AppBarLayout.Behavior.DragCallback() {

        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return enabled
        }
    }

    private class SavedState : View.BaseSavedState {

        private var scrollEnabled: Boolean = false

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads in the order writeToParcel writes: the parent's state first, then the flag.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            scrollEnabled = parcel.readBooleanByte()
        }

        fun setScrollEnabled(scrollEnabled: Boolean) {
            this.scrollEnabled = scrollEnabled
        }

        fun isScrollEnabled(): Boolean {
            return scrollEnabled
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            if (dest != null) {
                dest.writeBooleanByte(scrollEnabled)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object
}
