package com.elvivik.giftregistry.view

import android.support.v7.widget.StaggeredGridLayoutManager

class StaggeredPositionTracker(private val layoutManager: StaggeredGridLayoutManager) {
    private val spanCount = layoutManager.spanCount
    /**
     * One slot per span, sized from layoutManager.spanCount once at construction.
     */
    private val spanPositions = IntArray(spanCount)
    private var lastSpan = -1
    private var firstVisiblePosition = 0

    var listener: ((Int) -> Unit)? = null

    /**
     * The listener fires only when the position actually changes.
     */
    private fun updatePosition(position: Int) {
        if (firstVisiblePosition != position) {
            firstVisiblePosition = position
            listener?.invoke(firstVisiblePosition)
        }
    }

    fun onScrolled() {
        layoutManager.findFirstVisibleItemPositions(spanPositions)

        // Only the last span's position is tracked
        val span = spanPositions[spanCount - 1]
        // The first scroll only records a baseline, so no step is reported.
        if (lastSpan == -1) {
            lastSpan = span
            return
        }
        // A -1 entry is skipped and lastSpan is kept.
        if (span == -1) {
            return
        }

        // Compare the lastSpan with the current span.  If the current span index is less than
        // before, the position decreases; if it's greater, the position increases
        if (span < lastSpan) {
            // Moves one step per call however far the value jumped. For example, lastSpan 4 and
            // span 9 still add just 1.
            updatePosition(firstVisiblePosition - 1)
        } else if (span > lastSpan) {
            updatePosition(firstVisiblePosition + 1)
        }
        lastSpan = span
    }
}
