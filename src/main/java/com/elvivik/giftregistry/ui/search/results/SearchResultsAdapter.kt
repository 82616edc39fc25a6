/*
 * Feeds a RecyclerView with a header showing the result and filter counts, one row per product,
 * and a loading row at the end while loading. Positions are offset by one for the header, so
 * product i sits at position i + 1, and the loading row sits at rows.size + 1. Setters update
 * state and send the narrowest notification they can. setProducts rebuilds every row, and
 * filteredTcins decides which rows show as added.
 */
package com.elvivik.giftregistry.ui.search.results

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.common.AdapterProperty
import com.elvivik.giftregistry.mapping.isSelectable
import com.elvivik.gram.model.product.ProductDetail

class SearchResultsAdapter(private val addProductListener: (ProductDetail) -> Unit,
                           private val rowClickListener: (ProductDetail) -> Unit,
                           private val clearFiltersListener: () -> Unit) : BindingRecyclerAdapter() {

    // Binding variable id used for every row
    override fun getVariableId(position: Int): Int = 127

    /**
     * Row models in product order; index i maps to adapter position i + 1.
     */
    private val rows = mutableListOf<ProductListingRowViewModel>()

    var inStore: Boolean by AdapterProperty(false)

    private var resultCount = 0
    private var filterCount = 0
    private var loading = false
    private var filteredTcins: List<String> = listOf()

    fun setResultCount(count: Int) {
        resultCount = count
        // Only the header at position 0 reads the counts, so only it is refreshed.
        notifyItemChanged(0)
    }

    fun setFilterCount(count: Int) {
        filterCount = count
        notifyItemChanged(0)
    }

    fun setLoading(isLoading: Boolean) {
        // Notifies only on a real change, so the inserted or removed loading row stays in step
        // with getItemCount.
        if (loading != isLoading) {
            loading = isLoading
            if (loading)
                // With 3 rows, the loading row appears at position 4 and the item count becomes 5.
                notifyItemInserted(rows.size + 1)
            else
                notifyItemRemoved(rows.size + 1)
        }
    }

    /**
     * Stored first because hasMatchingVariation reads it while the rows are walked.
     */
    fun setFilteredTcins(value: List<String>) {
        filteredTcins = value
        rows.listIterator()
                .apply {
                    while (hasNext()) {
                        val index = nextIndex()
                        val current = next()
                        var row = current
                        // Rows are replaced by copies with the flag flipped. Only rows whose added
                        // flag changes are notified, at index + 1 to skip the header.
                        if (row.product.hasMatchingVariation()) {
                            if (!row.added) {
                                notifyItemChanged(index + 1)
                                row = row.copy(added = true)
                            }
                        } else {
                            if (row.added) {
                                notifyItemChanged(index + 1)
                                row = row.copy(added = false)
                            }
                        }
                        // The identity check skips set for rows left untouched.
                        if (row !== current) {
                            set(row)
                        }
                    }
                }
    }

    /**
     * Iterates over all product variations and checks to see if the TCIN is matching the filtered TCINs
     */
    private fun ProductDetail.hasMatchingVariation(): Boolean = this.allVariations().any { filteredTcins.contains(it.tcin) }

    fun setProducts(products: List<ProductDetail>) {
        rows.clear()
        // Each row takes its added flag from the current filteredTcins and its inStore from the
        // current property value, so those must be set before the products for the rows to reflect
        // them.
        rows.addAll(
                products.map { product ->
                    ProductListingRowViewModel(product,
                            product.isSelectable,
                            product.hasMatchingVariation(),
                            inStore,
                            addProductListener,
                            rowClickListener)
                }
        )

        // The whole list is rebound because both the row count and the contents may change.
        notifyDataSetChanged()
    }

    override fun getLayoutId(position: Int): Int = when {
        position == 0 -> R.layout.item_result_count_row
        // Checked only while loading; otherwise position rows.size + 1 does not exist.
        loading && position == rows.size + 1 -> R.layout.item_loading_row
        else -> R.layout.item_product_row
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any =
            when {
                position == 0 -> ResultCountRowViewModel(resultCount, filterCount, clearFiltersListener)
                // The loading row shows no data, so it binds a plain object.
                loading && position == rows.size + 1 -> Object()
                else -> rows[position - 1]
            }

    /**
     * The header, plus the products, plus one more while loading; an empty product list still
     * yields the header.
     */
    override fun getItemCount(): Int = if (loading) rows.size + 2 else rows.size + 1
}
