/*
 * Wraps a no-argument callback as a click listener that runs it and ignores the clicked view.
 */
package com.elvivik.giftregistry.ui.shipping_address

import android.view.View

internal class AddressRequestClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action()
    }
}
