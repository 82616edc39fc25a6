/*
 * Callbacks the presenter uses to bind its view model or show load errors.
 */
package com.elvivik.giftregistry.ui.shipping_address.current

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface AddressView {

    fun showError(error: LoadErrorViewModel)

    fun bindViewModel(model: AddressViewModel)
}
