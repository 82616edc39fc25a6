/*
 * Callbacks a presenter uses to drive the shipping address list: loading, error and address
 * states, selection, messages and the action button.
 */
package com.elvivik.giftregistry.ui.shipping_address.list

import com.elvivik.gram.api.gam.response.ProfileAddress

/**
 * the shipping address fragment view
 */
interface ShippingAddressListView {

    fun showMessage(messageId: Int)

    fun render(model: ActionButtonViewModel)

    fun showAddresses(addresses: List<ProfileAddress>)

    fun selectAddress(index: Int)

    fun showLoading()

    fun showError()
}
