/*
 * Turns a product that is a collection into list rows: one header row, one item-count row, and one
 * row per collection item. setProduct rebuilds every row model from a ProductDetail and refreshes
 * the whole list. updateRegistryTcins later marks or unmarks rows whose product has any variation
 * in the registry, and notifies only those positions. Rows are addressed by position, and item
 * rows sit two places behind the header and count rows.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.common.AdapterProperty
import com.elvivik.giftregistry.mapping.isSelectable
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.ui.search.results.ProductListingRowViewModel
import com.elvivik.gram.model.product.ProductDetail

/**
 * The two listeners are passed into every product row model that setProduct builds.
 */
class CollectionDetailAdapter(private val addProductListener: (ProductDetail) -> Unit,
                              private val rowClickListener: (ProductDetail) -> Unit) : BindingRecyclerAdapter() {

    private var headerModel: CollectionDetailHeaderRowViewModel? = null
    private var countModel: CollectionDetailItemCountRowViewModel? = null
    private val items = mutableListOf<ProductListingRowViewModel>()
    /**
     * setProduct reads this for the header price and for each row model, so rows built before a
     * change keep the old value.
     */
    var inStore: Boolean by AdapterProperty(false)
    /**
     * This stays empty until updateRegistryTcins runs, so rows built before then start with added
     * set to false.
     */
    private var registryTcins = emptyList<String>()

    override fun getLayoutId(type: Int): Int {
        return when (type) {
            0 -> R.layout.item_clp_item_header_row
            1 -> R.layout.item_clp_item_count_row
            else -> R.layout.item_product_row
        }
    }

    // data-binding variable id the row models are bound to
    override fun getVariableId(type: Int) = 127

    /**
     * With a header, a count row and 3 items this is 1 + 1 + 3 = 5. setProduct sets the count row
     * and the items together, so a missing count row means there are no items.
     */
    override fun getItemCount() = (if (headerModel == null) 0 else 1) +
            (if (countModel == null) 0 else 1) + items.size

    /**
     * For example, position 4 maps to items[2].
     */
    override fun createItemData(holder: BindingViewHolder, position: Int, res: Resources): Any {
        return when (position) {
            0 -> headerModel!!
            1 -> countModel!!
            else -> items[position - 2]
        }
    }

    fun updateRegistryTcins(tcins: List<String>) {
        registryTcins = tcins
        val iterator = items.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val vm = iterator.next()
            // product rows follow the header and count rows
            val updatedViewModel = if (vm.product.isAnyVariationInRegistry()) {
                if (!vm.added) {
                    notifyItemChanged(index + 2)
                    vm.copy(added = true)
                } else vm
            } else if (vm.added) {
                notifyItemChanged(index + 2)
                vm.copy(added = false)
            } else vm
            // Only rows whose added flag flipped are written back, in place, through the iterator.
            if (updatedViewModel !== vm) {
                iterator.set(updatedViewModel)
            }
        }
    }

    private fun ProductDetail.isAnyVariationInRegistry() = allVariations()
            .any { it.tcin in registryTcins }

    fun setProduct(data: ProductDetail) {
        headerModel = CollectionDetailHeaderRowViewModel(
                data.productImage.primaryImage,
                data.title,
                data.toPriceDisplay(inStore).text)

        // When collection items are null or empty, the count row and all item rows are dropped,
        // leaving only the header.
        data.collectionItems?.takeIf { it.isNotEmpty() }?.let {
            countModel = CollectionDetailItemCountRowViewModel(it.count())
            items.clear()
            items.addAll(it.map { clpProduct ->
                ProductListingRowViewModel(
                        clpProduct,
                        clpProduct.isSelectable,
                        clpProduct.isAnyVariationInRegistry(),
                        inStore,
                        addProductListener,
                        rowClickListener)
            })
        } ?: run {
            countModel = null
            items.clear()
        }

        notifyDataSetChanged()
    }
}
