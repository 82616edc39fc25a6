/*
 * Moves the app bar during nested scrolls by calling private support-library methods through
 * reflection. A start is refused for a NestedScrollable child that reports it cannot nested
 * scroll. Pre-scroll and unconsumed scroll move the bar within computed offset ranges, and a
 * non-touch scroll of the target is halted once the bar reaches a limit. The type saved at start
 * decides whether the stop snaps the bar.
 */
package com.elvivik.giftregistry.view.behavior

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import com.elvivik.giftregistry.view.scroll.NestedScrollable
import java.lang.reflect.Method

/**
 * App bar behavior that drives the support library's private scrolling methods through reflection, so that the
 * nested scroll of the scrolling view is stopped once the app bar has reached its limit during a non-touch scroll,
 * and that doesn't start nested scrolling for views which don't allow it.
 */
class AppBarBehavior : AppBarLayout.Behavior {

    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Looked up two superclass levels above this class, the parent of AppBarLayout.Behavior. The
     * first method named scroll is taken, and !! throws if there is none.
     */
    val behaviorScroll: Method by lazy {
        javaClass.superclass
                .superclass
                .declaredMethods
                .firstOrNull { it.name == "scroll" }!!
                .apply { isAccessible = true }
    }

    val topBottomOffsetForScrollingSibling: Method by lazy {
        javaClass.superclass
                .getDeclaredMethod("getTopBottomOffsetForScrollingSibling")
                .apply { isAccessible = true }
    }

    val snapToChildIfNeeded: Method by lazy {
        javaClass.superclass
                .declaredMethods
                .firstOrNull { it.name == "snapToChildIfNeeded" }!!
                .apply { isAccessible = true }
    }

    /**
     * Type from the latest onStartNestedScroll, read by onStopNestedScroll.
     */
    private var nestedScrollType: Int = 0

    override fun onStartNestedScroll(parent: CoordinatorLayout, abl: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        nestedScrollType = type

        if (directTargetChild is NestedScrollable && !directTargetChild.canNestedScroll()) {
            return false
        }

        return super.onStartNestedScroll(parent, abl, directTargetChild, target, nestedScrollAxes, type)
    }

    /**
     * Snaps when the last started scroll was touch (0) or this stop is non-touch. Example: a drag
     * starts, then a fling start overwrites the type with 1; the drag's stop does not snap, and
     * the fling's stop does.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        // 1 is ViewCompat.TYPE_NON_TOUCH
        if (nestedScrollType == 0 || type == 1) {
            snapToChildIfNeeded.invoke(this, coordinatorLayout, abl)
        }
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy != 0) {
            val min: Int
            val max: Int
            // Offsets run from -totalScrollRange (collapsed) to 0 (expanded). Example: a range of
            // 300 and a pre-scroll range of 100 give -300 to -200, so the bar expands only partly
            // before the target scrolls.
            if (dy < 0) {
                min = -child.totalScrollRange
                max = min + invokeDownNestedPreScrollRange(child)
            } else {
                min = -child.totalScrollRange
                max = 0
            }
            // Equal bounds leave nothing to move, so consumed stays untouched.
            if (min != max) {
                // The private scroll's result counts as consumed, so the target scrolls only the
                // rest.
                consumed[1] = invokeBehaviorScroll(coordinatorLayout, child, dy, min, max)
                applyScrollState(dy, child, target, type)
            }
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (dyUnconsumed < 0) {
            // If the scrolling view is scrolling down but not consuming, it's probably at
            // the top of its content
            invokeBehaviorScroll(coordinatorLayout, child, dyUnconsumed, -invokeDownNestedScrollRange(child), 0)
            applyScrollState(dyUnconsumed, child, target, type)
        }
    }

    private fun applyScrollState(dy: Int, child: AppBarLayout, target: View, type: Int) {
        // Stop the non-touch nested scroll of the scrolling view once the AppBarLayout has reached its limit
        if (type == 1) {
            val offset = topBottomOffsetForScrollingSibling.invoke(this) as Int
            // The limits are offset 0 while expanding, or -downNestedScrollRange while collapsing,
            // e.g. -300 for a range of 300.
            if (dy < 0 && offset == 0 || dy > 0 && offset == -invokeDownNestedScrollRange(child)) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }

    lateinit var appBarGetDownNestedPreScrollRange: Method

    private fun invokeDownNestedPreScrollRange(layout: AppBarLayout): Int {
        if (!this::appBarGetDownNestedPreScrollRange.isInitialized) {
            // getDeclaredMethod doesn't search superclasses, so the layout's own runtime class
            // must declare it. The Method is then cached and reused for later layouts.
            appBarGetDownNestedPreScrollRange = layout.javaClass.getDeclaredMethod("getDownNestedPreScrollRange")
            appBarGetDownNestedPreScrollRange.isAccessible = true
        }
        return appBarGetDownNestedPreScrollRange.invoke(layout) as Int
    }

    lateinit var appBarGetDownNestedScrollRange: Method

    private fun invokeDownNestedScrollRange(layout: AppBarLayout): Int {
        if (!this::appBarGetDownNestedScrollRange.isInitialized) {
            appBarGetDownNestedScrollRange = layout.javaClass.getDeclaredMethod("getDownNestedScrollRange")
            appBarGetDownNestedScrollRange.isAccessible = true
        }
        return appBarGetDownNestedScrollRange.invoke(layout) as Int
    }

    private fun invokeBehaviorScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, dy: Int, min: Int, max: Int): Int {
        return behaviorScroll.invoke(this, coordinatorLayout, child, dy, min, max) as Int
    }
}
