/*
 * Drives a list of saved shipping addresses: it loads them, puts default addresses first,
 * preselects one, and on continue either confirms the chosen address for registry creation or
 * sends a registry edit carrying it. A flow type must be set through setAddresses or setFlowType
 * before attach, because attach renders the lateinit button view model. Results are observed on
 * the Android main thread, and every subscription goes into one CompositeDisposable that stop
 * clears. The loadingAddresses flag keeps loadAddresses from starting a second request while one
 * is pending.
 */
package com.elvivik.giftregistry.ui.shipping_address.list

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.Guest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.AddressRepository
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.request.RegistryEditRequestBuilder
import com.elvivik.giftregistry.mapping.toRegistryAddress
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter
import com.elvivik.gram.api.gam.response.ProfileAddress
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import util.logging.Logger

class ShippingAddressListPresenter(
    private val chooseAddressPresenter: ShippingAddressPresenter,
    private val guestInteractor: AddressRepository,
    private val sessionInteractor: GuestAuthManager,
    private val guestProvider: GuestProvider,
    val registryInteractor: RegistryService,
    val registryDetailProvider: RegistryDetailStore)
  : PresenterHooks<ShippingAddressListView> {

  /**
   * Null while detached; all view calls use ?. so late results are dropped silently.
   */
  private var view: ShippingAddressListView? = null

  private var addresses: List<ProfileAddress>? = null
  private var loadingAddresses = false

  private lateinit var flowType: RegistryAction
  private lateinit var viewModel: ActionButtonViewModel
  /**
   * Index into addresses read by onContinueClicked and editShippingAddress; public so the view can
   * change it.
   */
  var selectedIndex = 0
  private val disposables = CompositeDisposable()

  /**
   * Selection is pushed to the view before the list is shown.
   */
  fun setAddresses(addresses: List<ProfileAddress>, selectedIndex: Int, flowType: RegistryAction) {
    this.addresses = addresses
    this.selectedIndex = selectedIndex
    this.flowType = flowType
    updateViewModel()
    view?.selectAddress(this.selectedIndex)
    view?.showAddresses(addresses)
  }

  fun setFlowType(flowType: RegistryAction) {
    this.flowType = flowType
    updateViewModel()
  }

  /**
   * Clearing disposables drops pending callbacks, so the flag must be reset here or no later load
   * could start.
   */
  fun stop() {
    disposables.clear()
    loadingAddresses = false
  }

  /**
   * Throws if neither setAddresses nor setFlowType assigned a view model first.
   */
  override fun attach(presentation: ShippingAddressListView) {
    super.attach(presentation)
    view = presentation
    presentation.render(viewModel)
  }

  /**
   * Does not clear disposables; pending requests still complete but skip the view.
   */
  override fun detach() {
    view = null
  }

  fun loadAddresses() {
    if (!loadingAddresses) {
      loadingAddresses = true
      view?.showLoading()

      // The address request is passed through applyReauthFlow and the returned stream is
      // subscribed.
      val guestAuthenticated = sessionInteractor.applyReauthFlow(guestInteractor.getProfileAddresses())
      disposables.add(
          guestAuthenticated
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(::onAddressesResult, ::onNetworkError))
    }
  }

  fun onAddNewAddressClicked() {
    chooseAddressPresenter.showAddressForm()
  }

  fun onContinueClicked() {
    // Flow types other than these two make continue a no-op.
    when (flowType) {
      RegistryAction.CREATE_REGISTRY -> {
        addresses?.let {
          // Does nothing while addresses is null.
          chooseAddressPresenter.confirmAddress(it[selectedIndex].toRegistryAddress(), inviteCoregistrant = false)
        }
      }
      RegistryAction.CHANGE_SHIPPING -> editShippingAddress()
      else -> {}
    }
  }

  private fun updateViewModel() {
    // Only these two flow types assign a view model; any other leaves the previous one.
    when (flowType) {
      RegistryAction.CREATE_REGISTRY -> viewModel = ActionButtonViewModel(ResourceText(R.string.action_continue))
      RegistryAction.CHANGE_SHIPPING -> viewModel = ActionButtonViewModel(ResourceText(R.string.save))
      else -> {}
    }
  }

  private fun editShippingAddress() {
    addresses?.let {
      // Reset to false in both the result and error callbacks.
      viewModel.inProgress = true
      disposables.add(
          sessionInteractor
              .applyReauthFlow(
                  guestProvider
                      .loadCurrentGuestOrAnonymous()
                      .flatMap { guest: Guest ->
                        val registryId = registryDetailProvider.getRegistryDetail()!!.id
                        val memberId = guest.guestProfile.memberId

                        val builder = RegistryEditRequestBuilder(memberId, registryDetailProvider.getRegistryDetail()!!)
                            .updateAddress(it[selectedIndex].toRegistryAddress())

                        registryInteractor.updateRegistryDetails(registryId, memberId, builder)
                      })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(::onEditRegistryResult, ::onEditRegistryError))
    }
  }

  /**
   * An error Result keeps the screen open, unlike a thrown error, which also requests close.
   */
  private fun onEditRegistryResult(r: Result<RegistryDetail, GrwsException>) {
    viewModel.inProgress = false

    if (r.isError) {
      view?.showMessage(R.string.edit_event_failed)
      Logger.d(r.error, "Failed to update registry")
    } else {
      // Uses the first registrant's shipping address as returned by the server.
      val updatedAddress = r.model!!.registrants[0].shippingAddress!!
      chooseAddressPresenter.selectAddress(updatedAddress, animate = false)
    }
  }

  private fun onEditRegistryError(e: Throwable) {
    viewModel.inProgress = false
    view?.showMessage(R.string.edit_event_failed)
    chooseAddressPresenter.onCloseRequested()
    Logger.d(e, "Failed to update registry")
  }

  private fun onAddressesResult(r: Result<List<ProfileAddress>, AddressException>) {

    // Reset before branching so a later loadAddresses call can run.
    loadingAddresses = false

    if (r.isError) {
      showLoadError()
    } else {
      val addresses = r.model!!

      if (addresses.isEmpty()) {
        // If there are no addresses for the user then just show the address form
        // to add a new one.
        chooseAddressPresenter.showAddressForm(addToBackStack = false)
      } else {
        sortAndShowAddresses(addresses)
      }
    }
  }

  private fun showLoadError() {
    view?.showError()
  }

  private fun sortAndShowAddresses(addresses: List<ProfileAddress>) {

    val sorted = addresses.sortedWith(DefaultAddressComparator())
    // The sorted list replaces the field, so selectedIndex refers to sorted positions.
    this@ShippingAddressListPresenter.addresses = sorted

    // Preselect the default address
    val defaultAddressIndex = sorted.indexOfFirst { it.defaultAddress }
    // Defaults sort first, so this is 0 whenever one exists: [A, B(default)] becomes [B, A] and
    // index 0 is B.
    val selectedIndex = when (defaultAddressIndex) {
      -1 -> 0
      else -> defaultAddressIndex
    }

    view?.selectAddress(selectedIndex)
    view?.showAddresses(sorted)
  }

  private fun onNetworkError(e: Throwable) {
    Logger.d(e, "Failed to get addresses")
    // Resetting the flag lets the user retry after a failure.
    loadingAddresses = false
    showLoadError()
  }

  private class DefaultAddressComparator : java.util.Comparator<ProfileAddress> {
    override fun compare(lhs: ProfileAddress, rhs: ProfileAddress): Int {
      // Arguments are swapped, and since false sorts before true, defaults come first; sortedWith
      // is stable, so the original order holds within each group.
      return compareValues(rhs.defaultAddress, lhs.defaultAddress)
    }
  }
}
