/*
 * Lists recently purchased products, using one layout and one binding variable for every row.
 * createItemData builds a RecentlyPurchasedCellModel for each position from the (product, registry
 * item) pair stored there, together with the click callback passed in at construction.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.a.card.PurchasedProduct

class RecentlyPurchasedAdapter(private val clickListener: (RegistryItem) -> Unit) : BindingRecyclerAdapter() {

    private var items: List<Pair<PurchasedProduct, RegistryItem?>> = emptyList()

    override fun getItemCount() = items.size

    override fun getLayoutId(position: Int) = R.layout.cell_home_recently_purchased_item

    // Data binding variable id of the cell model
    override fun getVariableId(position: Int) = 127

    override fun createItemData(
        holder: BindingViewHolder,
        position: Int,
        resources: Resources
    ): Any = createCell(holder, position, resources)

    fun setItems(value: List<Pair<PurchasedProduct, RegistryItem?>>) {
        // An equal list is ignored, so re-sending the same pairs causes no rebind. Any change
        // redraws every row.
        if (items != value) {
            items = value
            notifyDataSetChanged()
        }
    }

    fun createCell(
        holder: BindingViewHolder,
        position: Int,
        resources: Resources
    ): RecentlyPurchasedCellModel {
        val (product, item) = items[position]
        // The zero-based position and the total count go into the cell for its description: row 0
        // of 3 is shown as 1 of 3.
        return RecentlyPurchasedCellModel(product, item, clickListener, position, itemCount)
    }
}
