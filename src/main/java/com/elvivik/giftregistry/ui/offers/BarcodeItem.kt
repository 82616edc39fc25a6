/*
 * Wraps a Barcode for binding. Each read returns its image, or rebuilds a formatted description
 * from its number.
 */
package com.elvivik.giftregistry.ui.offers

import android.graphics.Bitmap
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.barcode.Barcode
import com.elvivik.giftregistry.binding.ResourceText

class BarcodeItem(private val barcode: Barcode) {
    val description: ResourceText
        get() = ResourceText(R.string.barcode_description, barcode.number)
    val bitmap: Bitmap
        get() = barcode.image
}
