/*
 * Draws a solid colored line along the bottom of each recycler row whose binding is
 * CellItemBaseBinding, and reserves that much space below those rows. getItemOffsets and onDraw
 * use the same check, so the reserved space and the drawn line always match. The line spans from
 * leftMargin to the RecyclerView's full width.
 */
package com.elvivik.giftregistry.ui.registry.add_item.listing

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.databinding.CellItemBaseBinding

class ColorDividerDecoration(private val dividerColor: Int,
                             private val dividerHeight: Int,
                             private val leftMargin: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = ColorDrawable(dividerColor)
    /**
     * Reused for every child's bounds, so no Rect is allocated while drawing.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(canvas, parent)
    }

    private fun drawDividers(canvas: Canvas, view: RecyclerView) {
        // Saved and restored so the clip below does not affect other drawing on the canvas.
        canvas.save()

        val left = leftMargin
        val right = view.width

        // With clipToPadding set, lines of partly scrolled rows stay out of the top and bottom
        // padding; the left edge of the clip is leftMargin, not the left padding.
        if (view.clipToPadding) {
            canvas.clipRect(
                    left,
                    view.paddingTop,
                    right,
                    view.height - view.paddingBottom
            )
        }

        (0..view.childCount - 1).forEach { i ->
            val child = view.getChildAt(i)
            if (shouldDrawDivider(child, view)) {
                view.getDecoratedBoundsWithMargins(child, bounds)

                // Adding translationY keeps the line on rows that are moving; for example,
                // bounds.bottom 200 with translationY 3.4 gives bottom 203 and, with height 2, top
                // 201, inside the space getItemOffsets reserved.
                val bottom = bounds.bottom + Math.round(child.translationY)
                val top = bottom - dividerHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }

        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldDrawDivider(view, parent)) {
            // Only the bottom inset is used, and rows that fail the check get no extra space.
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    private fun shouldDrawDivider(view: View, parent: RecyclerView): Boolean {
        // Holders that are not BindingViewHolder never get a divider.
        return when (val viewHolder = parent.getChildViewHolder(view)) {
            is BindingViewHolder -> {
                val binding = viewHolder.binding
                binding is CellItemBaseBinding
            }
            else -> false
        }
    }
}
