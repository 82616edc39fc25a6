/*
 * Coordinates registry creation for the confirmation screen. init must be called first, since it
 * fills the lateinit fields that every later method reads. The view is attached, the model is
 * bound on onResume, and the view reference is cleared on detach; every call into the view is
 * null-safe, so results arriving while detached are dropped. trackScreenView logs an event, then
 * builds the request and waits for the guest load before sending the create call. The outcome is
 * routed to either the error-message path or the save-address, analytics and return-id path.
 */
package com.elvivik.giftregistry.ui.confirm_registry_details

import com.birbit.android.jobqueue.JobManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.RegistryCreatedEvent
import com.elvivik.giftregistry.analytics.events.ShippingInfoAddedEvent
import com.elvivik.giftregistry.analytics.properties.EventDateProperty
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.SaveAddressJob
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.request.RegistryRequestBuilder
import com.elvivik.giftregistry.extensions.observeOnMainThread
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem
import com.elvivik.gram.api.grws.response.create.CreateRegistryResponse
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber

class ConfirmRegistryDetailsPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val jobManager: JobManager,
    private val guestProvider: GuestProvider,
    private val sessionInteractor: GuestAuthManager,
    private val registryInteractor: RegistryService
) : PresenterHooks<ConfirmRegistryDetailsView> {
    private lateinit var registryType: RegistryType
    private lateinit var viewModel: ConfirmRegistryDetailsViewModel

    /**
     * Null whenever no view is attached.
     */
    private var view: ConfirmRegistryDetailsView? = null
    private lateinit var address: RegistryAddress
    private lateinit var registry: RegistryDetail
    private lateinit var newRegistryParams: NewRegistryParams
    private var isAddressNew: Boolean = false

    /** Setup the ViewModel with initial data */
    fun init(address: RegistryAddress, isAddressNew: Boolean, registry: RegistryDetail, newRegistryParams: NewRegistryParams) {
        // The registry type is derived once from the registry. It feeds the view model, the
        // request and the duplicate-error text.
        registryType = RegistryType.fromRegistry(registry)
        viewModel = ConfirmRegistryDetailsViewModel(address, RegistryTypeItem(registryType))
        this.address = address
        this.registry = registry
        this.isAddressNew = isAddressNew
        this.newRegistryParams = newRegistryParams
    }

    override fun attachView(presentation: ConfirmRegistryDetailsView) {
        super.attachView(presentation)
        this.view = presentation
    }

    override fun onResume() {
        super.onResume()
        view?.bindViewModel(viewModel)
    }

    override fun detachView() {
        view = null
    }

    /**
     * animateChanges runs before the flip, so the callback sees the new value. Expanding from
     * false makes expanded true by transition end, so the label is focused and the view scrolls;
     * collapsing only scrolls.
     */
    fun toggleVisibilityExpanded() {
        view?.animateChanges {
            if (viewModel.expanded) {
                view?.focusVisibilityLabel()
            }
            view?.scrollToShowMore()
        }
        viewModel.expanded = !viewModel.expanded
    }

    fun trackScreenView() {
        analyticsManager.track(ShippingInfoAddedEvent())

        createRegistry()
    }

    private fun createRegistry() {
        // loading is reset only on the error paths. On success it stays true while the screen
        // returns its result.
        viewModel.loading = true

        val guestLoaded = guestProvider.ensureGuestLoaded()
        // Falls back to the anonymous guest profile when no current guest is available.
        val userProfile = guestProvider.currentGuest()?.guestProfile ?: AnonymousGuest.INSTANCE.guestProfile
        val request = RegistryRequestBuilder.buildRequest(registryType, userProfile, registry, address, viewModel.addressNew, newRegistryParams)

        // andThen subscribes to the reauth-wrapped create call only after the guest load
        // completes. observeOn moves the result handlers onto the main thread so they may touch
        // the view.
        val createResult = guestLoaded.andThen(
            sessionInteractor.applyReauthFlow(registryInteractor.createRegistry(request)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        )

        createResult.subscribe(::onCreateRegistryReturned, ::onNetworkError)
    }

    /**
     * Runs only after a successful create, so a failed attempt queues no address save.
     */
    private fun enqueueAddressJob() {
        if (isAddressNew) {
            jobManager.addJobInBackground(SaveAddressJob(address))
            // Ensure we only save the address once
            isAddressNew = false
        }
    }

    /**
     * result.isError decides whether error or model is read, and the two are unwrapped with !! on
     * that basis.
     */
    fun onCreateRegistryReturned(result: Result<CreateRegistryResponse, GrwsException>) {
        if (result.isError) {
            handleCreateError(result.error!!)
        } else {
            enqueueAddressJob()
            val registryId = result.model!!.registry_id

            // The event date falls back to today's date when the registry has none.
            analyticsManager.track(RegistryCreatedEvent(EventDateProperty(
                registry.eventDate ?: org.threeten.bp.LocalDate.now())))
            analyticsManager.updateSuperProperties(listOf(EventDateProperty(registry.eventDate ?: org.threeten.bp.LocalDate.now())))

            // The view gets the id only after this completable finishes. Its failure takes the
            // network-error path.
            registryInteractor.removeRegistry(registryId).subscribe(Action {
                view?.returnRegistryId(registryId)
            }, Consumer(::onNetworkError))
        }
    }

    private fun handleCreateError(e: GrwsException) {
        viewModel.loading = false
        // Branches are tested in order. An error carrying both "3101" and "3026" shows the first
        // message, which is formatted with the registry type's label.
        when {
            e.containsErrorCode("3101") ||
                e.containsErrorCode("3140") ->
                view?.showMessage(
                    ResourceText(R.string.create_registry_failed_duplicate, *arrayOf<Any>(ResourceText(registryType.labelRes))),
                    
                    7000
                )
            e.containsErrorCode("3026") ->
                view?.showMessage(ResourceText(R.string.create_registry_failed_date_past),  7000)
            else ->
                view?.showMessage(ResourceText(R.string.create_registry_failed_generic),  7000)
        }
    }

    /**
     * Handles failures from both the create stream and the follow-up completable. It logs the
     * throwable and shows a single network message.
     */
    fun onNetworkError(error: Throwable) {
        viewModel.loading = false

        Timber.d(
            error, "Create registry network error: ${error}"
        )
        view?.showMessage(ResourceText(R.string.create_registry_failed_network),  7000)
    }

    fun onChangeAddressClicked() {
        view?.openAddressSelection()
    }

    fun onCloseClicked() {
        view?.closeScreen()
    }

    companion object
}
