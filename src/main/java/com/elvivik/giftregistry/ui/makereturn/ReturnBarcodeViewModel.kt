package com.elvivik.giftregistry.ui.makereturn

import android.graphics.Bitmap
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.barcode.Barcode
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.gram.model.location.StoreInfo

/**
 * Represents the view model for a return barcode.
 *
 * @constructor Creates the view model for a return barcode.
 *
 * @param barcode The barcode image and number.
 * @param storeInfo The [StoreInfo] of the store instituting the return.
 * @param state The [ViewState] of the view.
 * @param changeStoreListener The listener to be called when the change store button is clicked.
 * @param retryListener The listener to be called when the retry button is clicked.
 */
class ReturnBarcodeViewModel(
    private val barcode: Barcode?,
    private val storeInfo: StoreInfo,
    val state: ViewState,
    val descriptionRow: ResourceText?,
    private val changeStoreListener: () -> Unit,
    private val retryListener: () -> Unit
) {

    /**
     * The barcode number
     */
    val barcodeText: String? get() = barcode?.number

    /**
     * The barcode image
     */
    val barcodeImage: Bitmap? get() = barcode?.image

    /**
     * The barcode description
     */
    val barcodeDescription: ResourceText? get() = barcode?.let {
        // This is null when there is no barcode, so a missing barcode gives no description, just
        // as it gives no image or number. The barcode number fills the format argument of
        // R.string.barcode_description. Because barcode is a private val, it smart-casts to
        // non-null inside let.
        ResourceText(R.string.barcode_description, barcode.number)
    }

    /**
     * The store name
     */
    val storeName: String? get() = storeInfo.storeName

    /**
     * The store address
     */
    val storeAddress: String
        get() = """
                ${storeInfo.address.addressLine1}
                ${storeInfo.address.city}, ${storeInfo.address.state} ${storeInfo.address.postalCode}
            """.trimIndent()

    /**
     * The change store click listener
     */
    val changeStoreClickListener: View.OnClickListener? get() = View.OnClickListener { changeStoreListener.invoke() }

    /**
     * The retry click listener
     */
    val retryClickListener: View.OnClickListener? get() = View.OnClickListener { retryListener.invoke() }
}
