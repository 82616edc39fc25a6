package com.elvivik.giftregistry.view.behavior

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

/**
 * Scales the dependent view based on the collapsing app bar; it responds to changes in the visible range of the
 * app bar, from full size when expanded down to nothing (i.e., 0) when fully collapsed.
 */
class CollapsingAppBarViewBehavior : CoordinatorLayout.Behavior<View> {

    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            updateScale(dependency, child)
        } else {
            super.onDependentViewChanged(parent, child, dependency)
        }
        // False tells CoordinatorLayout that the child's size and position are unchanged; only its
        // scale is.
        return false
    }

    private fun updateScale(appBarLayout: AppBarLayout, view: View) {
        // This is the fraction of the scroll range still visible. With measuredHeight 400, bottom
        // 250 and range 300, the result is 1 - 150/300 = 0.5. A range of 0 gives Infinity or NaN
        // instead of throwing.
        val scaleProgress = 1f - (appBarLayout.measuredHeight - appBarLayout.bottom) / appBarLayout.totalScrollRange.toFloat()
        view.scaleX = scaleProgress
        view.scaleY = scaleProgress
    }
}
