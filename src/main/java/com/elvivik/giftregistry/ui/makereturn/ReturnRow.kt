/*
 * The row kinds the return-barcode adapter lays out: one shared details row, section headers,
 * products and empty-section messages.
 */
package com.elvivik.giftregistry.ui.makereturn

import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.giftregistry.binding.ResourceText

sealed class ReturnRow {
    object BarcodeDetailsRow : ReturnRow()
    data class Category(val name: ResourceText) : ReturnRow()
    data class Item(val product: RegistryItem) : ReturnRow()
    data class EmptyItems(val returnItemMessage: ResourceText) : ReturnRow()
}
