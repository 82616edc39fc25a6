/*
 * Decides whether a RecyclerView can scroll, but only when it has a LinearLayoutManager and an
 * adapter; any other setup reports false. It gives false when nothing is visible and true once the
 * first visible position is past 0. At position 0 it gives true only while the last item is not
 * yet visible.
 */
package com.elvivik.giftregistry.view.scroll

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class RecyclerViewScrollTarget(private val recyclerView: RecyclerView) : ScrollTarget {

    override fun canScroll(): Boolean {
        val layoutManager = recyclerView.layoutManager
        val adapter = recyclerView.adapter
        // Example: first visible 0, last visible 4 and 10 items gives 4 < 9, so true. If all ten
        // fit, last visible 9 gives false.
        return if (layoutManager is LinearLayoutManager && adapter != null) {
            when {
                //no views visible
                layoutManager.findFirstVisibleItemPosition() == -1 -> false
                //At first view
                layoutManager.findFirstVisibleItemPosition() <= 0 -> {
                    //Not at last view
                    layoutManager.findLastVisibleItemPosition() < adapter.itemCount - 1
                }
                //Past first view
                else -> true
            }
        } else {
            false
        }
    }
}
