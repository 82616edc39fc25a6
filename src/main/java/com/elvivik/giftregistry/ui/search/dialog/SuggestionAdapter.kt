/*
 * Feeds suggestion rows to a data-binding RecyclerView adapter. In HISTORY mode a non-empty list
 * gets one extra last row at position items.size. That row is bound as a clear-history click
 * listener with its own layout. TYPE_AHEAD mode shows terms only. The position checks in
 * getVariableId, createItemData and getLayoutId must match getItemCount.
 */
package com.elvivik.giftregistry.ui.search.dialog

import android.content.res.Resources
import android.view.View
import com.elvivik.GuestRegistry.BR
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder

internal class SuggestionAdapter(
    private val clickListener: (String) -> Unit,
    private val clearHistoryListener: () -> Unit
) : BindingRecyclerAdapter() {

    private var mode: SuggestionMode = SuggestionMode.HISTORY
    private var items: List<String> = emptyList()

    fun setMode(value: SuggestionMode) {
        // The list refreshes only on a real mode change, while setItems always refreshes.
        if (mode != value) {
            mode = value
            notifyDataSetChanged()
        }
    }

    fun setItems(value: List<String>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // Example: three history terms give four rows, with the clear row fourth. An empty
            // list gives zero rows, so no clear row is shown.
            SuggestionMode.HISTORY -> if (!items.isEmpty()) items.size + 1 else items.size
            SuggestionMode.TYPE_AHEAD -> items.size
        }
    }

    override fun getVariableId(position: Int): Int {
        return when (mode) {
            SuggestionMode.HISTORY -> if (position == items.size) BR.onClickListener else BR.data
            SuggestionMode.TYPE_AHEAD -> BR.data
        }
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return when (mode) {
            SuggestionMode.HISTORY -> {
                if (position == items.size) {
                    View.OnClickListener { clearHistoryListener.invoke() }
                } else {
                    SearchSuggestionViewModel(mode, clickListener, items[position])
                }
            }
            SuggestionMode.TYPE_AHEAD -> SearchSuggestionViewModel(mode, clickListener, items[position])
        }
    }

    override fun getLayoutId(position: Int): Int {
        return when (mode) {
            SuggestionMode.HISTORY -> {
                if (position == items.size) {
                    R.layout.item_clear_search_history
                } else {
                    R.layout.item_search_suggestion
                }
            }
            SuggestionMode.TYPE_AHEAD -> R.layout.item_search_suggestion
        }
    }
}
