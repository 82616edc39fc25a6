package com.elvivik.giftregistry.view.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws a divider of the given color and height at the bottom of each item. The line travels the full width
 * of the RecyclerView, unless it clips to its padding; then it is kept inside the padding and additionally
 * inset on the left by {@code padding}.
 */
class DividerItemDecoration(private val color: Int, private val height: Int, private val padding: Int) : RecyclerView.ItemDecoration() {
    private val bounds: Rect = Rect()
    private var drawable: Drawable = ColorDrawable(color)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(canvas, parent)
    }

    private fun drawDividers(canvas: Canvas, rv: RecyclerView) {
        // Saving and restoring the canvas keeps the padding clip from applying to later drawing on
        // this canvas.
        canvas.save()
        val left: Int
        val right: Int
        if (rv.clipToPadding) {
            left = rv.paddingLeft + padding
            right = rv.width - rv.paddingRight
            canvas.clipRect(left, rv.paddingTop, right, rv.height - rv.paddingBottom)
        } else {
            left = 0
            right = rv.width
        }

        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)

            rv.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps each divider attached to its item while the item is
            // animating.
            val bottom = bounds.bottom + Math.round(child.translationY)
            // The divider fills the bottom offset reserved in getItemOffsets. With bounds.bottom
            // 200 and height 2 it spans 198 to 200.
            val top = bottom - height
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item, including the last, reserves room for its divider, so a divider never
        // overlaps item content.
        outRect.set(0, 0, 0, height)
    }
}
