package com.elvivik.giftregistry.ui.makereturn

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.grws.RegistryItem

/**
 * Represents an item row of a return barcode.
 *
 * @constructor Creates the item row of a return barcode.
 *
 * @param item the item row to display.
 */
data class ReturnBarcodeItemRowViewModel(
    private val item: RegistryItem
) {
    /**
     * The item description
     */
    val description: String? get() = item.description

    /**
     * The item dpci
     */
    val dpciRow: ResourceText? get() = item.dpci?.let {
        // A null dpci gives no row rather than a row with an empty value.
        ResourceText(R.string.return_barcode_dpci, it)
    }

    /**
     * The item quantity row text
     */
    val quantityRow: ResourceText?
        get() {
            // returnedQuantity wins: once it is set, returnableQuantity is ignored. If both are
            // null there is no quantity row.
            return when {
                item.returnedQuantity != null -> item.returnedQuantity?.let { ResourceText(R.string.returned_quantity, it.toInt()) }
                else -> item.returnableQuantity?.let { ResourceText(R.string
                    .returnable_quantity, it.toInt()) }
            }
        }

    /**
     * The item color
     */
    val backgroundColor: Int
        get() {
            // Uses the same test as quantityRow, so green always goes with the returned text and
            // gray with the returnable text.
            return if (item.returnedQuantity != null) {
                R.color.green_dark
            } else R.color.medium_gray
        }
}
