/*
 * Flattens grouped registry items and honeyfund external items into one list of header, product
 * and honeyfund rows for a data-binding RecyclerView adapter. For each position the row's type
 * picks the layout, the binding variable id and the object bound to it. updateItems replaces the
 * whole list and rebinds every row, and inStore is read each time a product row is bound.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.common.AdapterProperty
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem

class RegistryListAdapter(
    private val itemClickListener: (RegistryItem) -> Unit,
    private val externalItemClickListener: (ExternalItem) -> Unit,
    private val replaceClickListener: (RegistryItem) -> Unit
) : BindingRecyclerAdapter() {

    private val items = mutableListOf<RegistryListItem>()

    /**
     * Its value is handed to each product row's view model when that row is bound.
     */
    var inStore by AdapterProperty(false)

    /**
     * Each group adds its Category header and then its products in order, so a group with no items
     * still gets a header. Example: one group ("Kitchen", [a, b]) plus one honeyfund gives five
     * rows: Kitchen header, a, b, honeyfund header, honeyfund.
     */
    fun updateItems(groupedItems: List<Pair<String, List<RegistryItem>>>, externalItems: List<ExternalItem>) {
        items.clear()
        for (group in groupedItems) {
            items.add(RegistryListItem.Category(ResourceText(group.first)))
            for (item in group.second) {
                items.add(RegistryListItem.Product(item))
            }
        }
        // Only Honeyfund external items are shown; other kinds are dropped, and the honeyfund
        // header is added only when at least one exists.
        externalItems.filterIsInstance<ExternalItem.Honeyfund>().let {
            if (it.isNotEmpty()) {
                items.add(RegistryListItem.Category(ResourceText(R.string.my_registry_honeyfund_header)))
                for (honeyfund in it) {
                    items.add(RegistryListItem.Honeyfund(honeyfund))
                }
            }
        }
        notifyDataSetChanged()
    }

    // Raw data binding variable ids for header rows and for item rows
    override fun getVariableId(position: Int): Int =
            when (items[position]) {
                is RegistryListItem.Category -> 208
                else -> 127
            }

    /**
     * Category rows bind their ResourceText name directly; product and honeyfund rows get a new
     * view model on every bind, carrying the click callbacks from the constructor.
     */
    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any =
            when (val item = items[position]) {
                is RegistryListItem.Category -> item.name
                is RegistryListItem.Product -> RegistryItemViewModel(item.product, inStore, itemClickListener, replaceClickListener)
                is RegistryListItem.Honeyfund -> HoneyfundItemModel(item.honeyfund, externalItemClickListener)
            }

    /**
     * The when must cover every RegistryListItem subclass, so a new row type needs a layout here.
     */
    override fun getLayoutId(position: Int): Int =
            when (items[position]) {
                is RegistryListItem.Category -> R.layout.item_category_header_row
                is RegistryListItem.Product -> R.layout.item_registry_item_row
                is RegistryListItem.Honeyfund -> R.layout.item_registry_honeyfund_row
            }

    override fun getItemCount(): Int = items.size
}
