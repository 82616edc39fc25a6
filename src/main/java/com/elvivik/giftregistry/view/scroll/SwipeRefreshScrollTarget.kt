/*
 * Finds the scroll target inside a SwipeRefreshLayout and forwards canScroll to it. The first
 * child is used unless it is an ImageView, in which case the second child is taken. A found target
 * is kept for the lifetime of this object. While none is found, each call searches again and
 * answers false.
 */
package com.elvivik.giftregistry.view.scroll

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.ImageView
import timber.log.Timber

class SwipeRefreshScrollTarget(private val swipeRefreshLayout: SwipeRefreshLayout) : ScrollTarget {

    private var innerTarget: ScrollTarget? = null

    override fun canScroll(): Boolean {
        val target = if (innerTarget != null) {
            innerTarget
        } else {
            findInnerTarget().also { innerTarget = it }
        }
        return target?.canScroll() ?: false
    }

    private fun findInnerTarget(): ScrollTarget? {
        var firstChild: View? = swipeRefreshLayout.getChildAt(0)

        if (firstChild is ImageView) {
            Timber.d("First child of SwipeRefreshLayout is ImageView, using second child for nested scrolling.")
            firstChild = swipeRefreshLayout.getChildAt(1)
        }

        return ScrollTargetFactory.scrollTargetFor(firstChild)
    }
}
