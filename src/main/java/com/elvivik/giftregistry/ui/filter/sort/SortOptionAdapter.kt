/*
 * Supplies a RecyclerView with one SortOptionViewModel per sort option and marks as selected the
 * row whose position equals selectedIndex. setOptions replaces the whole list and redraws every
 * row. selectOption and setSelectedIndex move the marker and refresh only the previous and the new
 * row. Row clicks go to the listener passed to the constructor.
 */
package com.elvivik.giftregistry.ui.filter.sort

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.gram.model.product.SortOption

class SortOptionAdapter(private val sortSelectionListener: (SortOption) -> Unit) : BindingRecyclerAdapter() {

    private var options: List<SortOption> = emptyList()
    /**
     * Starts at 0, so the first row shows as selected until a selection is made.
     */
    private var selectedIndex: Int = 0

    override fun createItemData(holder: BindingViewHolder, position: Int, res: Resources): Any {
        // A fresh item model is built on every bind. Its selected flag is fixed at creation, so a
        // row only changes its highlight when it is rebound.
        return SortOptionViewModel(options[position], position == selectedIndex, sortSelectionListener)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_sort_option
    }

    // Generated data binding variable id of the item model.
    override fun getVariableId(position: Int): Int {
        return 127
    }

    override fun getItemCount(): Int {
        return options.count()
    }

    fun selectOption(option: SortOption) {
        // Options are matched by value rather than by instance, so an equal option from another
        // list still finds its row. When no option matches, the index is -1 and the current
        // selection stays as it is.
        val index = options.indexOfFirst { it.value == option.value }
        if (index >= 0) {
            setSelectedIndex(index)
        }
    }

    fun setOptions(value: List<SortOption>) {
        options = value
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index

        // Both rows must be rebound so the old highlight clears and the new one appears. If the
        // index did not change, the same row is simply refreshed twice.
        notifyItemChanged(previousIndex)
        notifyItemChanged(selectedIndex)
    }
}
