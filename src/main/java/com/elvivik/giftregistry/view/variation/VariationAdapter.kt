/*
 * Binds a list of variation cell view models to a RecyclerView through BindingRecyclerAdapter.
 * setItems swaps the whole list and refreshes every row. Each position picks its layout from the
 * subtype of its model and binds the model itself as the item data.
 */
package com.elvivik.giftregistry.view.variation

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder

class VariationAdapter : BindingRecyclerAdapter() {
    private var items: List<VariationViewModel> = emptyList()

    fun setItems(value: List<VariationViewModel>) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every position binds under the same variable id.
     */
    override fun getVariableId(position: Int): Int = 127

    /**
     * There is no else branch because the when is exhaustive over the sealed VariationViewModel,
     * so a new subtype needs a layout here before this compiles.
     */
    override fun getLayoutId(position: Int) = when (items[position]) {
        is ColorDimensionViewModel -> R.layout.item_pdp_color_variation_cell
        is ProductVariationGenericDimensionViewModel -> R.layout.item_pdp_variation_cell
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any = items[position]
}
