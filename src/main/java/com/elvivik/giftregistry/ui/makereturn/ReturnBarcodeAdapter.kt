/*
 * Builds a flat list of rows for the return-barcode screen and binds each one. Every list starts
 * with a details row, followed by two sections, each with a header and then either its items
 * sorted by description or an empty-message row. updateItems rebuilds the whole list and refreshes
 * it. getLayoutId, getVariableId and createItemData each look up the same row by position, so a
 * row's layout, binding variable and bound value stay matched. The details row binds a click
 * listener that calls the constructor callback.
 */
package com.elvivik.giftregistry.ui.makereturn

import android.content.res.Resources
import android.support.annotation.StringRes
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.grws.RegistryItem

class ReturnBarcodeAdapter(private val returnPolicyClickListener: () -> Unit) :
    BindingRecyclerAdapter() {

    /**
     * Cleared and rebuilt on every updateItems; every position-based lookup indexes into this
     * list.
     */
    private var rows: MutableList<ReturnRow> = mutableListOf()

    /**
     * Reads the first pair as returned items and the second as ineligible items; each pair is a
     * section title plus its items. An empty list leaves only the details row, so the item count
     * is 1.
     */
    fun updateItems(items: List<Pair<ResourceText, List<RegistryItem>>>) {
        rows.clear()
        rows.add(ReturnRow.BarcodeDetailsRow)
        if (items.isNotEmpty()) {
            val returnedItems = items[0]
            val returnIneligibleItems = items[1]

            addSection(returnedItems, R.string.no_items_returned)
            addSection(returnIneligibleItems, R.string.no_items_return_eligible)
        }
        notifyDataSetChanged()
    }

    private fun addSection(itemList: Pair<ResourceText, List<RegistryItem>>, @StringRes noItemsStrRes: Int) {
        rows.add(ReturnRow.Category(itemList.first))
        if (itemList.second.isEmpty()) {
            rows.add(ReturnRow.EmptyItems(ResourceText(noItemsStrRes)))
        } else {
            // sortedWith returns a new sorted list and leaves the caller's order untouched, so
            // descriptions "Vase" and "Bowl" come out as Bowl, then Vase.
            itemList.second.sortedWith(ProductDescriptionComparator()).forEach { product ->
                rows.add(ReturnRow.Item(product))
            }
        }
    }

    // Data binding variable ids for each row type
    override fun getVariableId(position: Int): Int {
        // Item rows fall through to the else branch.
        return when (rows[position]) {
            ReturnRow.BarcodeDetailsRow -> 97
            is ReturnRow.Category -> 208
            is ReturnRow.EmptyItems -> 118
            else -> 127
        }
    }

    override fun createItemData(viewHolder: BindingViewHolder, position: Int, resources: Resources): Any {
        return when (val row = rows[position]) {
            ReturnRow.BarcodeDetailsRow -> object : View.OnClickListener {
                override fun onClick(view: View?) {
                    returnPolicyClickListener()
                }
            }
            is ReturnRow.Category -> row.name
            is ReturnRow.Item -> ReturnBarcodeItemRowViewModel(row.product)
            is ReturnRow.EmptyItems -> row.returnItemMessage
        }
    }

    override fun getLayoutId(position: Int): Int {
        return when (rows[position]) {
            ReturnRow.BarcodeDetailsRow -> R.layout.item_return_barcode_details
            is ReturnRow.Category -> R.layout.item_return_barcode_category_row
            is ReturnRow.Item -> R.layout.item_return_barcode
            is ReturnRow.EmptyItems -> R.layout.item_return_none_available
        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Each argument is cast to RegistryItem, so elements must be RegistryItem. compareValues
     * orders a null description before any non-null one.
     */
    class ProductDescriptionComparator<T> : Comparator<T> {
        override fun compare(item1: T, item2: T): Int {
            return compareValues((item1 as RegistryItem).description, (item2 as RegistryItem).description)
        }
    }
}
