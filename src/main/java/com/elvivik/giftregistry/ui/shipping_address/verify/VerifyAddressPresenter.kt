/*
 * Backs the verify-address screen. initialize picks the button label from the flow, keeps the raw
 * suggestions, and turns each one into a PostalAddress whose fields are diffed against the entered
 * address for highlighting. attach binds that model, and onResume asks the view for either the
 * single address or the suggestion list. When the user saves, the selected index decides which
 * address is used. The create flow hands it to the shared ShippingAddressPresenter, and the
 * change-shipping flow queues a job and also pushes a registry edit to the server.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify

import com.birbit.android.jobqueue.JobManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.SaveAddressJob
import com.elvivik.giftregistry.data.model.PostalAddress
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.request.RegistryEditRequestBuilder
import com.elvivik.giftregistry.mapping.toRegistryAddress
import com.elvivik.giftregistry.spans.TextDiffer
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.gram.model.grws.ShippingAddress
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VerifyAddressPresenter
@Inject constructor(
    val chooseAddressPresenter: ShippingAddressPresenter,
    private val diffHighlighter: TextDiffer,
    private val sessionInteractor: GuestAuthManager,
    private val guestProvider: GuestProvider,
    private val jobManager: JobManager,
    val registryInteractor: RegistryService,
    val registryDetailProvider: RegistryDetailStore) : PresenterHooks<VerifyAddressView> {

    // Uses the same offset as the adapter: 0 is the entered address, and n is rawSuggestions[n -
    // 1].
    private var selectedIndex: Int = 0

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    private lateinit var address: AddressRequest
    private lateinit var rawSuggestions: List<Address>
    private lateinit var suggestions: List<PostalAddress>
    private lateinit var flowType: RegistryAction

    private var view: VerifyAddressView? = null
    private lateinit var viewModel: ShippingAddressVerifyViewModel
    private val disposables = CompositeDisposable()

    fun initialize(address: AddressRequest, suggestedAddresses: List<Address>, suppressWarning: Boolean, flowType: RegistryAction) {
        this.flowType = flowType
        when (flowType) {
            RegistryAction.CREATE_REGISTRY -> {
                // With no suggestions the button reads "use as is"; with any it reads "next".
                viewModel = if (suggestedAddresses.isEmpty()) {
                    ShippingAddressVerifyViewModel(ResourceText(R.string.verify_address_use_as_is))
                } else {
                    ShippingAddressVerifyViewModel(ResourceText(R.string.next))
                }
            }
            RegistryAction.CHANGE_SHIPPING -> {
                viewModel = ShippingAddressVerifyViewModel(ResourceText(R.string.save))
            }
            else -> {
            }
        }
        viewModel.suppressWarning = suppressWarning

        this.address = address
        this.rawSuggestions = suggestedAddresses

        // Each field is diffed against the entered value, and a missing second line counts as an
        // empty string on either side, so two absent lines diff as "" against "".
        val suggestions = suggestedAddresses.map {
            val addressLine1 = diffHighlighter.diff(address.addressLine1, it.addressLine1)
            val addressLine2 = diffHighlighter.diff(address.addressLine2 ?: "", it.addressLine2 ?: "")
            val city = diffHighlighter.diff(address.city, it.city)
            val state = diffHighlighter.diff(address.state, it.state)
            val zipCode = diffHighlighter.diff(address.zipCode, it.zipCode)

            PostalAddress(addressLine1, addressLine2, city, state, zipCode)
        }

        this.suggestions = suggestions
    }

    // Needs initialize to have run first, since viewModel is lateinit.
    override fun attach(presentation: VerifyAddressView) {
        super.attach(presentation)
        this.view = presentation
        presentation.bindModel(viewModel)
    }

    override fun onResume() {
        super.onResume()

        if (suggestions.isEmpty()) {
            view?.showSingleAddress(address)
        } else {
            view?.showSuggestions(address, suggestions)
        }
    }

    override fun detach() {
        view = null
    }

    fun dispose() {
        disposables.clear()
    }

    fun onCancel() {
        chooseAddressPresenter.onBackClicked()
    }

    fun saveSelectedAddress() {
        // A suggestion carries no name or phone, so those are copied from the entered request;
        // index 2 picks rawSuggestions[1].
        val address = if (selectedIndex != 0) {
            val suggestion = rawSuggestions.get(selectedIndex - 1)
            suggestion.toRegistryAddress(this.address.firstName, this.address.lastName, this.address.mobile)
        } else {
            this.address.toRegistryAddress()
        }

        // Flows other than create and change-shipping save nothing.
        when (flowType) {
            RegistryAction.CREATE_REGISTRY -> saveAddress(address)
            RegistryAction.CHANGE_SHIPPING -> updateShippingAddress(address)
            else -> return
        }
    }

    private fun saveAddress(address: RegistryAddress) {
        chooseAddressPresenter.confirmAddress(address, true)
    }

    private fun updateShippingAddress(address: RegistryAddress) {
        // The address is queued as a background job and also sent below as a registry edit.
        val job = SaveAddressJob(address)
        jobManager.addJobInBackground(job)

        // Cleared again in both the success and the error callbacks.
        viewModel.isLoading = true

        // Loads the current or anonymous guest, then builds the edit from the stored registry
        // detail, using its id as the event and the guest's member id as the user.
        val request = guestProvider.loadCurrentGuestOrAnonymous()
            .flatMap { guest ->
                val eventId = registryDetailProvider.getRegistryDetail()!!.id
                val userId = guest.guestProfile.memberId
                val editRequest = RegistryEditRequestBuilder(userId, registryDetailProvider.getRegistryDetail()!!).updateAddress(address)
                registryInteractor.updateRegistryDetails(eventId, userId, editRequest)
            }

        // applyReauthFlow wraps the request, results are delivered on the main thread, and the
        // subscription is kept so dispose can cancel it.
        disposables.add(sessionInteractor.applyReauthFlow(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    viewModel.isLoading = false
                    // An error result only shows a message and logs it; the screen stays open so
                    // the user can retry.
                    if (result.isError) {
                        view?.showErrorMessage(R.string.edit_event_failed)
                        Timber.e(result.error, "Failed to update registry")
                    } else {
                        val detail = result.model!!

                        // On success, the first registrant's address as stored on the server
                        // becomes the chosen address.
                        val addressOnServer: ShippingAddress = detail.registrants[0].shippingAddress!!
                        chooseAddressPresenter.selectAddress(addressOnServer, false)
                    }
                },
                {
                    viewModel.isLoading = false
                    view?.showErrorMessage(R.string.edit_event_failed)
                    // A thrown error, unlike an error result, also asks the shared presenter to
                    // close.
                    chooseAddressPresenter.onCloseRequested()
                    Timber.e(it, "Failed to update registry")
                }
            ))
    }
}
