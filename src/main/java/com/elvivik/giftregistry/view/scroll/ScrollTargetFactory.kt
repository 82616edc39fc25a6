package com.elvivik.giftregistry.view.scroll

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Cases are checked in order, so a RecyclerView that also implements NestedScrollable gets the
 * RecyclerView target. Null and unsupported views give null.
 */
object ScrollTargetFactory {
    /**
     * Creates a [ScrollTarget] for the view if its type is supported
     *
     * @param view the view to build the [ScrollTarget] from
     * @return a [ScrollTarget] or null for invalid targets
     */
    fun scrollTargetFor(view: View?): ScrollTarget? =
            when (view) {
                is SwipeRefreshLayout -> SwipeRefreshScrollTarget(view)
                is RecyclerView -> RecyclerViewScrollTarget(view)
                is NestedScrollable -> NestedScrollableTarget(view)
                else -> null
            }
}
