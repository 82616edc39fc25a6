/*
 * Drives the shipping-address flow for a ShippingAddressView. It holds the registry, optional
 * new-registry params, the flow type and a loading view model. setup must be called before
 * attachView, because attachView binds the view model that setup creates and reads that lateinit
 * field. Every view call is null-safe, so actions that arrive after detachView only change the
 * view model.
 */
package com.elvivik.giftregistry.ui.shipping_address

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.ShippingAddress

class ShippingAddressPresenter : PresenterHooks<ShippingAddressView> {

    private var view: ShippingAddressView? = null

    private lateinit var registry: RegistryDetail
    private var newRegistryParams: NewRegistryParams? = null
    private lateinit var flowType: RegistryAction

    private lateinit var viewModel: ShippingAddressViewModel

    override fun initialize() {
        super.initialize()
    }

    fun setup(registry: RegistryDetail, newRegistryParams: NewRegistryParams?, flowType: RegistryAction) {
        this.registry = registry
        this.newRegistryParams = newRegistryParams
        this.flowType = flowType
        this.viewModel = ShippingAddressViewModel()
    }

    /**
     * Binds the view model on every attach, so a rebuilt view picks up the current loading state.
     */
    override fun attachView(presentation: ShippingAddressView) {
        super.attachView(presentation)
        view = presentation
        presentation.bindViewModel(viewModel)
    }

    override fun detachView() {
        view = null
    }

    /**
     * Hides the keyboard and then closes the flow through the host navigation.
     */
    fun onContinueClicked() {
        view?.refreshToolbar()
        view?.closeFlow()
    }

    fun onCancelClicked() {
        view?.refreshToolbar()
        onCloseRequested()
    }

    fun onBackClicked() {
        view?.goBack()
    }

    /**
     * A create flow turns loading on with the create title, and a change-shipping flow turns it
     * off with the change title. The address list is shown for any flow type.
     */
    fun onFlowStarted() {
        if (flowType == RegistryAction.CREATE_REGISTRY) {
            enterCreateFlow()
        } else if (flowType == RegistryAction.CHANGE_SHIPPING) {
            enterChangeShippingFlow()
        }
        view?.showAddressList()
    }

    fun onCloseRequested() {
        view?.finishFlow()
    }

    fun showVerification(addressRequest: AddressRequest, suggestions: List<Address>, editable: Boolean) {
        view?.showAddressVerification(addressRequest, suggestions, editable)
    }

    fun showAddressForm(addToBackStack: Boolean = true) {
        // Prefills the form with the first registrant's name, so registrants must not be empty.
        // The new-address title is set only for change-shipping.
        val firstName = registry.registrants[0].firstName
        val lastName = registry.registrants[0].lastName
        if (flowType == RegistryAction.CHANGE_SHIPPING) {
            view?.setTitle(R.string.new_shipping_address)
        }
        view?.showCreateAddress(firstName = firstName, lastName = lastName, addToBackStack = addToBackStack, flowType = flowType)
    }

    fun confirmAddress(address: RegistryAddress, inviteCoregistrant: Boolean) {
        view?.showConfirmRegistryDetails(address, inviteCoregistrant, registry, newRegistryParams)
    }

    /**
     * Always clears loading and sets the shipping title before showing the card, whichever flow is
     * running.
     */
    fun selectAddress(address: ShippingAddress?, animate: Boolean = true) {
        view?.setTitle(R.string.shipping_address)
        viewModel.loading = false
        view?.showCurrentAddress(address = address, animate = animate)
    }

    private fun enterChangeShippingFlow() {
        viewModel.loading = false
        view?.setTitle(R.string.change_shipping_address)
    }

    private fun enterCreateFlow() {
        viewModel.loading = true
        view?.setTitle(R.string.shipping_address_title)
    }
}
