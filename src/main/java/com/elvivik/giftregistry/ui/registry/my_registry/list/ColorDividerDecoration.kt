/*
 * Draws a solid strip of the given color under each row whose holder is a BindingViewHolder bound
 * to a RegistryItemBinding or RegistryListBinding, and reserves that strip's height as bottom
 * space. getItemOffsets and onDraw both ask shouldDrawDivider, so the space reserved and the
 * strips drawn always match. Each strip is painted inside the reserved space, across the list's
 * width.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.databinding.RegistryItemBinding
import com.elvivik.giftregistry.databinding.RegistryListBinding

class ColorDividerDecoration(private val color: Int, private val dividerHeight: Int) : RecyclerView.ItemDecoration() {

    /**
     * Built once from the color and reused for every row; only its bounds change per draw.
     */
    private val divider: Drawable = ColorDrawable(color)
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(canvas, parent)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) = canvas.run {
        // Paired with restore so that clipRect does not affect any drawing done after the
        // dividers.
        save()

        val left: Int
        val right: Int

        // With clipToPadding, strips are narrowed to the padded width and clipped to the padded
        // area, so they never paint over padding; otherwise they span the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight

            val view: View = parent

            clipRect(left, view.paddingTop, right, view.height - view.paddingBottom)
        } else {
            left = 0
            right = parent.getWidth()
        }

        for (i in 0..parent.childCount - 1) {
            val child: View = parent.getChildAt(i)

            if (shouldDrawDivider(child, parent)) {

                // These bounds include the bottom offset set in getItemOffsets, so bounds.bottom
                // is the bottom of the reserved strip.
                parent.getDecoratedBoundsWithMargins(child, bounds)

                // Move the divider to the very bottom of the view
                val bottom: Int = bounds.bottom + Math.round(child.translationY)
                // Example: bounds.bottom 300, translationY 0.4 rounds to 0, dividerHeight 2, so
                // the strip covers y 298 to 300.
                val top = bottom - dividerHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(this)
            }
        }

        restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldDrawDivider(view, parent)) {
            // Adds space below the row only; the other sides stay 0.
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    /**
     * Any other holder type, or any other binding, gets no divider and no space.
     */
    fun shouldDrawDivider(view: View, parent: RecyclerView): Boolean =
            parent.getChildViewHolder(view)
                .let {
                    when (it) {
                        is BindingViewHolder -> it.binding is RegistryItemBinding || it.binding is RegistryListBinding
                        else -> false
                    }
                }
}
