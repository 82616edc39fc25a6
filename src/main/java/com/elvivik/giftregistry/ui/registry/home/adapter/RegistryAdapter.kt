/*
 * Feeds a paged list of registry entries into a RecyclerView, drawing every row with one
 * data-bound product layout. Outside the loaded state each row is a loading or empty placeholder
 * and the count is fixed at three. Once loaded, rows come from the paged list. The added tcins are
 * kept apart from the paged items and applied at bind time, so setTcins refreshes only matching
 * rows, while setLoadState and setShowAdded redraw everything.
 */
package com.elvivik.giftregistry.ui.registry.home.adapter

import android.arch.paging.PagedListAdapter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.mapping.hasVariationWithTcin
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.gram.model.product.ProductDetail

class RegistryAdapter(private val clickListener: (model: ProductDetail) -> Unit,
                      private val addItemListener: (model: ProductDetail) -> Unit)
    : PagedListAdapter<RegistryItem2, RecyclerView.ViewHolder>(itemCallback) {

    /**
     * Tcins already added; bindLoaded reads these to mark each loaded row, and they may be
     * replaced before loading finishes.
     */
    private var tcins: List<String> = listOf()
    private var loadState: ViewState = ViewState.LOADING
    private var showAdded = false

    // Creates a view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    // Binds a view holder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder, position)
    }

    fun setTcins(newTcins: List<String>) {
        val oldTcins = tcins
        tcins = newTcins

        // No loaded rows exist yet, so the stored list is applied later, when setLoadState redraws
        // all rows.
        if (loadState != ViewState.LOADED) return

        // Holds every tcin from both the old and new lists, so a row is refreshed whether it just
        // gained or just lost its added state.
        val union = newTcins + oldTcins + newTcins.minus(oldTcins)
        for (i in 0 until itemCount) {
            val item = getItem(i)
            // Explicit refresh is needed because the diff callback cannot see this change:
            // LoadedItem equality ignores added.
            if (item is RegistryItem2.LoadedItem && union.any { item.productDetail.hasVariationWithTcin(it) }) {
                notifyItemChanged(i)
            }
        }
    }

    fun setLoadState(newState: ViewState) {
        loadState = newState
        notifyDataSetChanged()
    }

    fun setShowAdded(newShowAdded: Boolean) {
        showAdded = newShowAdded
        notifyDataSetChanged()
    }

    fun bindHolder(holder: BindingViewHolder, i: Int) {
        when (loadState) {
            ViewState.LOADED -> bindLoaded(holder, i)
            ViewState.LOADING -> bindPlaceholder(holder, RegistryItem2.LoadingItem)
            ViewState.EMPTY, ViewState.NETWORK_ERROR -> bindPlaceholder(holder, RegistryItem2.EmptyItem)
        }
    }

    /**
     * The view type is ignored; loaded rows and placeholders share one layout and differ only in
     * the bound item.
     */
    fun createHolder(parent: ViewGroup, i: Int): BindingViewHolder {
        val binding: ViewDataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_trending_product, parent, false)
        return BindingViewHolder(binding)
    }

    // Item count
    override fun getItemCount(): Int {
        return when (loadState) {
            ViewState.LOADED -> {
                if (showAdded) {
                    // Counts only loaded entries, so null slots for pages not yet loaded are left
                    // out; with no current list it falls back to the paged count.
                    currentList?.count { it is RegistryItem2.LoadedItem } ?: super.getItemCount()
                } else {
                    super.getItemCount()
                }
            }
            ViewState.LOADING, ViewState.NETWORK_ERROR, ViewState.EMPTY -> 3
        }
    }

    // 97 and 127 are the binding variable ids for the click listener and the view model
    private fun bindLoaded(holder: BindingViewHolder?, i: Int) {
        // Null marks a page not loaded yet; PagedListAdapter also uses this call to trigger
        // loading near the position.
        val item = getItem(i)
        if (item == null) {
            bindPlaceholder(holder, RegistryItem2.LoadingItem)
        } else {
            item.clickHandler = addItemListener
            if (item is RegistryItem2.LoadedItem) {
                // Both added and priceModel must be set before binding, because the price getters
                // read the lateinit priceModel and would throw while it is unset.
                item.added = tcins.any { item.productDetail.hasVariationWithTcin(it) }
                val priceDisplay = item.productDetail.toPriceDisplay(item.inStore, item.added)
                item.priceModel = PriceViewModel.TargetPriceViewModel(priceDisplay)
                holder?.bindVariable(97, View.OnClickListener { clickListener(item.productDetail) })
            } else {
                holder?.bindVariable(97, null)
            }
            holder?.bindVariable(127, item)
        }
    }

    /**
     * Clears the row click, so a holder reused from a loaded row loses its old listener.
     */
    private fun bindPlaceholder(holder: BindingViewHolder?, item: RegistryItem2) {
        holder?.bindVariable(127, item)
        holder?.bindVariable(97, null)
    }

    companion object {
        private val itemCallback: DiffUtil.ItemCallback<RegistryItem2> = ItemDiffCallback()
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<RegistryItem2>() {
        // Whether both entries stand for the same item
        override fun areItemsTheSame(oldItem: RegistryItem2, newItem: RegistryItem2): Boolean {
            // Identity is the item kind plus, for loaded rows, the product tcin, so a reloaded
            // product keeps its row.
            return when (oldItem) {
                is RegistryItem2.LoadingItem -> newItem is RegistryItem2.LoadingItem
                is RegistryItem2.EmptyItem -> newItem is RegistryItem2.EmptyItem
                is RegistryItem2.LoadedItem -> newItem is RegistryItem2.LoadedItem
                        && oldItem.productDetail.tcin == newItem.productDetail.tcin
            }
        }

        // Whether the item's contents are unchanged
        override fun areContentsTheSame(oldItem: RegistryItem2, newItem: RegistryItem2): Boolean = oldItem == newItem
    }
}
