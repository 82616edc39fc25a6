package com.elvivik.giftregistry.ui.shipping_address.create

/**
 * View driven by ShippingAddressCreatePresenter: shows the form and handles the keyboard and the
 * system autofill session.
 */
interface CreateAddressView {
    fun renderModel(model: AddressFormModel)

    fun cancelAutofill()

    fun commitAutofill()

    fun hideKeyboard(clearFocus: Boolean = false)
}
