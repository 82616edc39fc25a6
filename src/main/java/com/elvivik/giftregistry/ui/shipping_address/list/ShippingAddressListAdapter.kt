/*
 * Shows one list that is either a single loading row, a single error row with a retry action, or
 * one row per address, depending on state. getItemCount, getLayoutId, getVariableId and
 * createItemData all switch on state, so they agree on what each position means. The setters of
 * selectedIndex, addresses and state send RecyclerView change notifications so rows redraw. A tap
 * on an address row goes through onItemSelected, which moves the selection and then reports it to
 * the listener.
 */
package com.elvivik.giftregistry.ui.shipping_address.list

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.error.LoadErrorParams
import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel
import com.elvivik.gram.api.gam.response.ProfileAddress

class ShippingAddressListAdapter(private val selectedAddressChangeListener: (Int) -> Unit,
                                 private val retryListener: () -> Unit
) : BindingRecyclerAdapter() {
    /**
     * Position of the one address row bound as editable, starting at 0. Rows are redrawn only in
     * LOADED, because in other states position 0 is the placeholder row. Example: going from 2 to
     * 4 redraws rows 2 and 4 only.
     */
    var selectedIndex = 0
        set(value) {
            val oldValue = field
            field = value
            if (state == LoadState.LOADED) {
                notifyItemChanged(oldValue)
                notifyItemChanged(value)
            }
        }

    var addresses: List<ProfileAddress> = emptyList()
        set(value) {
            field = value
            // Every replacement redraws all rows, whatever the state. The new list only affects
            // the count while the state is LOADED.
            notifyDataSetChanged()
        }

    var state: LoadState = LoadState.LOADED
        set(newState) {
            val oldValue = field
            field = newState
            // LOADING and ERROR are grouped here because each shows exactly one placeholder row.
            val oldValueError = oldValue == LoadState.ERROR || oldValue == LoadState.LOADING
            val newValueError = newState == LoadState.ERROR || newState == LoadState.LOADING
            if (oldValue == LoadState.LOADED && newValueError) {
                notifyDataSetChanged() // before we had items, now we have exactly 1 error item
            } else if (oldValueError && newState == LoadState.LOADED) {
                notifyDataSetChanged() // before we had 1 error item, now we have the loaded items
            } else if (oldValueError && newValueError && oldValue != newState) {
                // Example: LOADING to ERROR keeps the count at 1, so only row 0 is rebound.
                // Setting the same state again notifies nothing.
                notifyItemChanged(0) // the single error or loading item was swapped for the other one
            }
        }

    // data binding variable ids of the row layouts
    override fun getVariableId(position: Int): Int {
        return when (state) {
            LoadState.LOADING -> -1
            LoadState.ERROR -> 127
            LoadState.LOADED -> 32
        }
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return when (state) {
            // The loading row gets the enum constant itself as its bound data.
            LoadState.LOADING -> LoadState.LOADING

            LoadState.ERROR -> LoadErrorParams(
                    retryListener = retryListener,
                    title = ResourceText(R.string.shipping_address_network_failure)
            )

            // The position is captured when the row is bound, so a click reports that row's index.
            LoadState.LOADED -> AddressDisplayModel(
                    address = addresses[position],
                    editable = position == selectedIndex,
                    onClick = { onItemSelected(position) }
            )
        }
    }

    override fun getItemCount(): Int = when (state) {
        LoadState.LOADING -> 1
        LoadState.ERROR -> 1
        // LOADED with no addresses gives an empty list with no placeholder row.
        LoadState.LOADED -> addresses.size
    }

    override fun getLayoutId(position: Int): Int {
        return when (state) {
            LoadState.LOADING -> R.layout.item_loading_row
            LoadState.ERROR -> R.layout.item_error_row
            LoadState.LOADED -> R.layout.item_address_row
        }
    }

    /**
     * The selection is updated before the listener runs, so the highlighted rows already match
     * when the callback fires.
     */
    private fun onItemSelected(position: Int) {
        selectedIndex = position
        selectedAddressChangeListener(position)
    }

    enum class LoadState { LOADING, LOADED, ERROR }
}
