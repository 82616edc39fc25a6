/*
 * Shows a paged list of reviews and can add one loading row after them. hasFooter decides the item
 * count, the view type and whether a position is bound, so the footer is always the last position,
 * one past the paged items. Callers switch the footer through setFooterVisible, so that
 * RecyclerView gets the matching insert or remove notice.
 */
package com.elvivik.giftregistry.ui.reviews

import android.arch.paging.PagedListAdapter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.databinding.LoadingRowBaseBinding

class ReviewsAdapter : PagedListAdapter<ReviewViewModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var hasFooter = false

    companion object {

        val VIEW_POST = 2
        val VIEW_FOOTER = 1

        // Never reports two reviews as the same item or as having the same content
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReviewViewModel>() {
            override fun areItemsTheSame(oldItem: ReviewViewModel, newItem: ReviewViewModel): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: ReviewViewModel, newItem: ReviewViewModel): Boolean {
                return false
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder = createBindingViewHolder(viewGroup, i)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) = bindItem(holder as BindingViewHolder, i)

    /**
     * Sends a notice only when the state really changes. Example: with 10 reviews, showing the
     * footer makes itemCount 11 and inserts at 10; hiding it makes itemCount 10 and removes at 10,
     * the old footer index.
     */
    fun setFooterVisible(visible: Boolean) {
        val hadFooter = hasFooter
        hasFooter = visible
        if (hadFooter && !visible) {
            notifyItemRemoved(itemCount)
        } else if (!hadFooter && visible) {
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * The view type from getItemViewType picks the layout: the loading row for VIEW_FOOTER and the
     * review layout for everything else.
     */
    fun createBindingViewHolder(parent: ViewGroup, i: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = when (i) {
            VIEW_FOOTER -> LoadingRowBaseBinding.inflate(inflater, parent, false)
            else -> DataBindingUtil.inflate(inflater, R.layout.item_review, parent, false)
        }
        return BindingViewHolder(binding)
    }

    fun bindItem(holder: BindingViewHolder, i: Int) {
        if(!hasFooter || i != itemCount - 1) { //Don't actually bind the footer views
            holder.bindVariable(127, getItem(i))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasFooter && position == itemCount - 1) VIEW_FOOTER else VIEW_POST
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return if(hasFooter) count + 1 else count
    }
}
