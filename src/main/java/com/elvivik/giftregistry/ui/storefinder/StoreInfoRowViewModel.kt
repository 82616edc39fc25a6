/*
 * Exposes one store to a row layout as a formatted address and a click listener that passes the
 * store to the given callback.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.view.View
import com.elvivik.gram.model.location.StoreInfo

data class StoreInfoRowViewModel(
        val storeInfo: StoreInfo,
        private val rowClickListener: (StoreInfo) -> Unit
) {
    /**
     * trimIndent strips the shared indentation and the blank first and last lines. The result is
     * two lines: the first address line, then "city, state postalCode".
     */
    val addressText: String
        get() = """
                ${storeInfo.address.addressLine1}
                ${storeInfo.address.city}, ${storeInfo.address.state} ${storeInfo.address.postalCode}
            """.trimIndent()


    val clickListener: View.OnClickListener
        get() = View.OnClickListener {
            rowClickListener(storeInfo)
        }
}
