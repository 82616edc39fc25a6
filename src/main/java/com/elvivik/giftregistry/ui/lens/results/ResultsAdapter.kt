/*
 * Binds lens search results into a RecyclerView. The first two positions are a result-count row
 * and a header row, followed by one product row per result. setResults rebuilds the row models.
 * Setting inStoreTcins walks the existing rows and sets each row's added flag to whether any
 * variation of its product is in the list, notifying only rows that change.
 */
package com.elvivik.giftregistry.ui.lens.results

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.common.AdapterProperty
import com.elvivik.giftregistry.mapping.isSelectable
import com.elvivik.giftregistry.ui.search.results.ProductListingRowViewModel
import com.elvivik.gram.model.product.ProductDetail

/**
 * Both callbacks are passed, in this order, into every row model built by setResults.
 */
class ResultsAdapter(
    private val addProductListener: (ProductDetail) -> Unit,
    private val rowClickListener: (ProductDetail) -> Unit
) : BindingRecyclerAdapter() {
    /**
     * Row models indexed from 0; a row at index i sits at adapter position i + 2.
     */
    private val items: MutableList<ProductListingRowViewModel> = mutableListOf()

    var inStore: Boolean by AdapterProperty(false)

    var inStoreTcins: List<String> = emptyList()
        set(value) {
            // field is assigned first because hasInStoreVariation reads inStoreTcins. For example,
            // with inStoreTcins = ["123"], a row at index 0 whose product has a variation with
            // tcin 123 and added = false becomes added = true, and position 2 is notified. A row
            // that already matches is left untouched.
            field = value
            val iterator = items.listIterator()
            while (iterator.hasNext()) {
                val index = iterator.nextIndex()
                val item = iterator.next()
                var updated = item
                // Adapter positions are offset by the count and header rows
                if (item.product.hasInStoreVariation()) {
                    if (!item.added) {
                        notifyItemChanged(index + 2)
                        updated = item.copy(added = true)
                    }
                } else if (item.added) {
                    notifyItemChanged(index + 2)
                    updated = item.copy(added = false)
                }
                // An identity check: only rows replaced by a copy are written back.
                if (updated !== item) {
                    iterator.set(updated)
                }
            }
        }

    fun setResults(products: List<ProductDetail>) {
        items.clear()
        // Each new row takes its added flag from the current inStoreTcins and the current inStore
        // value.
        val newItems = products.map { product ->
            ProductListingRowViewModel(product, product.isSelectable, product.hasInStoreVariation(), inStore,
                    addProductListener,
                    rowClickListener)
        }
        items.addAll(newItems)
        // A full refresh also redraws the count row.
        notifyDataSetChanged()
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return when (position) {
            // items.size is both the plural quantity and the format argument. An empty list still
            // yields two rows, with the count showing zero.
            0 -> PluralText(R.plurals.lens_result_count, items.size, items.size)
            // The header row carries no data.
            1 -> Unit
            else -> items[position - 2]
        }
    }

    /**
     * Two fixed rows plus one per result.
     */
    override fun getItemCount(): Int = items.size + 2

    private fun ProductDetail.hasInStoreVariation(): Boolean {
        // One matching variation is enough; contains scans the list linearly.
        return allVariations().any {
            inStoreTcins.contains(it.tcin)
        }
    }

    // Data-binding variable ids for the count row and the product rows
    override fun getVariableId(position: Int): Int = when (position) {
        // The header row at position 1 falls to the else branch and gets the product rows' id.
        0 -> 128
        else -> 127
    }

    override fun getLayoutId(position: Int): Int {
        return when (position) {
            0 -> R.layout.item_lens_result_count_row
            1 -> R.layout.item_lens_header_row
            else -> R.layout.item_product_row
        }
    }
}
