/*
 * Calls the presenter makes on its screen: bind the view model, show the entered address alone or
 * with suggestions, and show an error from a string resource id.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify

import com.elvivik.giftregistry.data.model.PostalAddress
import com.elvivik.gram.api.gam.request.AddressRequest

interface VerifyAddressView {

    fun showSingleAddress(address: AddressRequest)
    fun showSuggestions(address: AddressRequest, suggestions: List<PostalAddress>)

    fun bindModel(model: ShippingAddressVerifyViewModel)
    fun showErrorMessage(messageId: Int)
}
