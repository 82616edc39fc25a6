/*
 * Declares the calls a presenter makes on the screen hosting the shipping-address flow. These
 * cover binding the view model, setting the title, swapping in the list, form, verification or
 * current-address card, opening confirmation, and going back, closing or finishing the flow.
 */
package com.elvivik.giftregistry.ui.shipping_address

import android.support.annotation.StringRes
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.ShippingAddress

interface ShippingAddressView {
    fun bindViewModel(model: ShippingAddressViewModel)

    fun goBack()

    fun setTitle(@StringRes titleRes: Int)

    /**
     * addToBackStack decides whether back from the form returns to the previous card.
     */
    fun showCreateAddress(firstName: String?, lastName: String?, addToBackStack: Boolean, flowType: RegistryAction)

    fun showConfirmRegistryDetails(
        address: RegistryAddress,
        inviteCoregistrant: Boolean,
        registry: RegistryDetail,
        newRegistryParams: NewRegistryParams?
    )

    fun refreshToolbar()

    fun closeFlow()

    fun showAddressList()

    fun showAddressVerification(
        addressRequest: AddressRequest,
        suggestions: List<Address>,
        editable: Boolean
    )

    fun finishFlow()

    fun showCurrentAddress(address: ShippingAddress?, animate: Boolean)
}
