/*
 * Shows the entered address as row 0 and each suggested address in the rows after it, with exactly
 * one row selected at a time. Row n maps to addresses[n - 1], so the positions are offset by one
 * from the suggestion list. Tapping a row first redraws the old and new selected rows and then
 * reports the tapped position to the listener, so the caller always learns of a change after the
 * rows have updated.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.PostalAddress
import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel
import com.elvivik.gram.api.gam.request.AddressRequest

class AddressSuggestionAdapter(private val addressRequest: AddressRequest,
                               private val addresses: List<PostalAddress>,
                               private val selectedAddressChangeListener: (Int) -> Unit)
    : BindingRecyclerAdapter() {

    /**
     * Starts at 0, so a fresh adapter has the entered address selected.
     */
    private var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        // The extra row is the entered address, so an empty suggestion list still yields one row.
        return addresses.size + 1
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_address_suggestion_row
    }

    override fun getVariableId(position: Int): Int {
        // generated binding id of the row variable
        return 127
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        val label = when (position) {
            0 -> {
                ResourceText(R.string.verify_address_label_as_entered)
            }
            else -> {
                ResourceText(R.string.verify_address_label_suggested)
            }
        }

        val address = when (position) {
            0 -> {
                // Only the row whose position equals selectedPosition is built as editable, which
                // is the flag VerifyAddressRow uses as its selected state.
                AddressDisplayModel(addressRequest, editable = position == selectedPosition, onClick = { selectAddress(position) })
            }
            else -> {
                AddressDisplayModel(addressRequest, addresses[position - 1], editable = position == selectedPosition, onClick = { selectAddress(position) })
            }
        }

        return VerifyAddressRow(label, address)
    }

    private fun selectAddress(selectedPosition: Int) {
        updateSelection(selectedPosition)
        selectedAddressChangeListener(selectedPosition)
    }

    /**
     * Both rows must be rebound: the old one so it drops its editable state and the new one so it
     * gains it. Selecting the already selected row notifies that row twice.
     */
    fun updateSelection(updateSelectedPosition: Int) {
        val previouslySelected = selectedPosition
        selectedPosition = updateSelectedPosition

        notifyItemChanged(previouslySelected)
        notifyItemChanged(updateSelectedPosition)
    }
}
