package com.elvivik.giftregistry.view.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Adds horizontal spacing around each item: the full spacing before the first item and after the last item,
 * and half of it on each side between items.
 */
class SpacingItemDecoration(private val horizontalSpacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Integer division drops an odd remainder. With spacing 9 each side gets 4, so the gap between
     * items is 8, not 9.
     */
    private val halfSpacing = horizontalSpacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Branches are checked in order, so in a single-item list position 0 wins and the item
        // gets full spacing on the left and only half on the right.
        when (position) {
            // first item
            0 -> {
                outRect.left = horizontalSpacing
                outRect.right = halfSpacing
            }
            // last item
            parent.adapter!!.itemCount - 1 -> {
                outRect.left = halfSpacing
                outRect.right = horizontalSpacing
            }
            else -> {
                outRect.left = halfSpacing
                outRect.right = halfSpacing
            }
        }
    }
}
