/*
 * Loads and formats the registry's current shipping address into an AddressViewModel for
 * AddressView. A non-null address given through setAddress is shown directly. Otherwise
 * fetchRegistryDetail takes one registry detail from the store and re-requests that registry by id
 * through the reauth flow. It then shows the first registrant's address. Callers must use
 * setAddress, attachView, loadAddress in that order, because the view model is created in
 * setAddress. The view model outlives detach, so results that arrive later still update it. RxJava
 * subscriptions are held in a CompositeDisposable until dispose.
 */
package com.elvivik.giftregistry.ui.shipping_address.current

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.ShippingAddress
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

internal class CurrentAddressPresenter @Inject constructor(
        private val chooseAddressPresenter: ShippingAddressPresenter,
        private val registryDetailProvider: RegistryDetailStore,
        private val registryInteractor: RegistryService,
        private val sessionInteractor: GuestAuthManager) : PresenterHooks<AddressView> {

    private var view: AddressView? = null
    private var address: ShippingAddress? = null
    private lateinit var viewModel: AddressViewModel
    /**
     * Set before a fetch starts and cleared on success or error; loadAddress checks it so repeated
     * onStart calls don't stack fetches.
     */
    private var loadInProgress: Boolean = false
    private val disposables = CompositeDisposable()

    fun setAddress(address: ShippingAddress?) {
        this.address = address
        this.viewModel = AddressViewModel()
    }

    override fun attachView(presentation: AddressView) {
        super.attachView(presentation)
        this.view = presentation
        // Binding at attach time means a reattached view gets the same view model with whatever
        // state it already holds.
        presentation.bindViewModel(viewModel)
    }

    fun loadAddress() {
        // Attempt to reload when we have no address and the load is not already in progress
        if (address == null && loadInProgress.not()) {
            fetchRegistryDetail()
        } else {
            address?.let {
                showAddress(it)
            }
        }
    }

    fun dispose() {
        // clear disposes every pending fetch but leaves the container usable for later fetches.
        disposables.clear()
    }

    override fun detach() {
        super.detach()
        view = null
    }

    fun release() {
        chooseAddressPresenter.onFlowStarted()
    }

    /**
     * Retry always fetches, even while a load is running, and first sends the view an error model
     * built from null content and false.
     */
    fun retry() {
        viewModel.state = ViewState.LOADING
        view?.showError(LoadErrorViewModel(null, null, null, false))
        fetchRegistryDetail()
    }

    private fun fetchRegistryDetail() {
        loadInProgress = true
        viewModel.state = ViewState.LOADING
        // take(1) limits this to the first detail the store emits, so later store updates don't
        // trigger more fetches. Results are delivered on the main thread because they change bound
        // properties.
        val getRegistry = registryDetailProvider.observeRegistryDetail()
                .take(1)
                .flatMapSingle { registryDetail: RegistryDetail ->
                    sessionInteractor.applyReauthFlow(registryInteractor.getRegistryById(registryDetail.id))
                }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(getRegistry.subscribe(
                this::onRegistryDetailResult,
                this::onNetworkError))
    }

    private fun onRegistryDetailResult(result: Result<RegistryDetail, GrwsException>) {
        loadInProgress = false
        // A failed Result only sets the error state and doesn't call showError; only a thrown
        // error in onNetworkError sends the retry panel.
        if (result.isError) {
            viewModel.state = ViewState.NETWORK_ERROR
            return
        }
        val registryDetail = result.model!!
        // Only the first registrant's shipping address is used.
        val shippingAddress: ShippingAddress? = registryDetail.registrants[0].shippingAddress
        if (shippingAddress == null) {
            // A missing address is logged and shown as a network error state.
            Timber.i(IllegalStateException("Current Shipping Address is null"))
            viewModel.state = ViewState.NETWORK_ERROR
            return
        }
        showAddress(shippingAddress)
    }

    private fun showAddress(address: ShippingAddress) {
        // The state is set to LOADED before the text fields are filled in.
        viewModel.state = ViewState.LOADED
        showName(address)
        showLine1(address)
        showLine2(address)
        showCityStateZip(address)
    }

    private fun showName(address: ShippingAddress) {
        val lastName = address.lastName
        // A null or empty last name gives the first name alone; otherwise the first and last names
        // are joined by one space.
        viewModel.name = if (lastName.isNullOrEmpty()) {
            address.firstName
        } else {
            "${address.firstName} ${address.lastName}"
        }
    }

    private fun showLine1(address: ShippingAddress) {
        viewModel.addressLine1 = address.addressLine1
    }

    private fun showLine2(address: ShippingAddress) {
        // A null second line becomes an empty string, so hasAddressLine2 and addressLine2Present
        // both read false.
        viewModel.addressLine2 = address.addressLine2 ?: ""
        viewModel.addressLine2Present = viewModel.addressLine2.isNotEmpty()
    }

    private fun showCityStateZip(address: ShippingAddress) {
        // City, state and zip code are joined by single spaces with no comma.
        viewModel.cityStateZip = "${address.city} ${address.state} ${address.zipCode}"
    }

    private fun onNetworkError(e: Throwable) {
        loadInProgress = false
        Timber.d(e, "Failed to load shipping address")
        viewModel.state = ViewState.NETWORK_ERROR
        // The error panel uses the connection-error icon, a failure message and a try-again
        // button, which the fragment wires to retry.
        view?.showError(LoadErrorViewModel(
                R.drawable.ic_connection_error,
                ResourceText(R.string.current_shipping_address_failed),
                ResourceText(R.string.try_again)))
    }
}
