/*
 * Draws horizontal separators along the bottom edge of RecyclerView rows, picking the style for
 * each row from the type of its data binding. onDraw walks the attached children and asks
 * getDecorationType for a code: code 1 gets a flat stroke and code 2 gets a drop-shadow drawable.
 * Both drawables and the scratch Rect are created once and reused for every row and every frame.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.databinding.ImageTwoTextBinding
import com.elvivik.giftregistry.databinding.SearchResultBinding
import com.elvivik.giftregistry.databinding.SingleTextBinding

class ClpItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val strokeColor = ContextCompat.getColor(context, R.color.stroke_gray)
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.clp_item_divider_height)
    private val strokeDrawable: Drawable = ColorDrawable(strokeColor)

    private val shadowDrawable: Drawable = context.getDrawable(R.drawable.drop_shadow_bottom)
    private val headerDividerHeight = context.resources.getDimensionPixelSize(R.dimen.clp_header_divider_height)

    /**
     * Scratch rectangle that getDecoratedBoundsWithMargins overwrites for each child; only its
     * bottom edge is read.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The save lets restore at the end undo the padding clip, so the clip does not carry into
        // later drawing on the same canvas.
        canvas.save()

        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val itemCount = parent.childCount

        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)

            // Set the bounds according to the decoration type and draw it
            when (getDecorationType(child, parent)) {
                1 -> {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // The stroke fills the last dividerHeight pixels above the decorated bottom
                    // edge and follows translationY so it moves with animated rows. For example,
                    // bottom 300, translationY 12.6 and a 2 px divider give top 311 and bottom
                    // 313.
                    val bottom = bounds.bottom + Math.round(child.translationY)
                    val top = bottom - dividerHeight
                    strokeDrawable.setBounds(left, top, right, bottom)
                    strokeDrawable.draw(canvas)
                }
                2 -> {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    val bottom = bounds.bottom + Math.round(child.translationY)
                    val top = bottom - headerDividerHeight
                    shadowDrawable.setBounds(left, top, right, bottom)
                    shadowDrawable.draw(canvas)
                }
            }
        }

        canvas.restore()
    }

    /**
     * Returns 1 (stroke) for search-result and single-text bindings and 2 (shadow) for
     * image-two-text bindings. Any other binding, or a holder that is not a BindingViewHolder,
     * gets 0, which onDraw skips.
     */
    private fun getDecorationType(child: View, parent: RecyclerView): Int {
        val viewHolder = parent.getChildViewHolder(child)

        if (viewHolder is BindingViewHolder) {

            val binding = viewHolder.binding

            return when (binding) {
                is SearchResultBinding, is SingleTextBinding -> 1
                is ImageTwoTextBinding -> 2
                else -> 0
            }
        } else {
            return 0
        }
    }
}
