/*
 * Keeps an edit-registry screen in sync with the stored registry detail and sends one field-level
 * edit at a time. attach subscribes to the registry store, and each emitted RegistryDetail is
 * copied into the shared EditRegistryViewModel by setRegistry. The view drives card expansion
 * through onDetailClicked, then calls submitEdit with a card ID. submitEdit builds a request for
 * just that field, writes a successful result back into the store and model, and on failure
 * reapplies the last known registry. A registry must have been applied before submitEdit,
 * subscribeVisibility's callback or deleteRegistry read the lateinit registry, or Kotlin throws on
 * the uninitialized property.
 */
package com.elvivik.giftregistry.ui.edit_registry

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.ChangeRegistryVisibilityEvent
import com.elvivik.giftregistry.analytics.events.DeleteRegistryEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.model.AddressItem
import com.elvivik.giftregistry.data.model.Country
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.request.RegistryEditRequestBuilder
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.event_details.EventDetailType
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel
import com.elvivik.giftregistry.ui.event_details.detail.DetailModelBase
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel
import com.elvivik.giftregistry.ui.event_details.detail.NameModel
import com.elvivik.gram.api.grws.request.DeleteRegistryRequest
import com.elvivik.gram.api.grws.request.EditRegistryRequest
import com.elvivik.gram.api.grws.response.delete.DeleteRegistryResponse
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Presenter for the edit registry screen.
 */

class EditRegistryPresenter(
    private val guestProvider: GuestProvider,
    private val sessionInteractor: GuestAuthManager,
    val registryDetailProvider: RegistryDetailStore,
    val registryInteractor: RegistryService,
    val analyticsManager: AnalyticsTracker
) : PresenterHooks<EditRegistryView> {

    /**
     * Set in attach and nulled in detach; every view call goes through ?. so calls made while
     * detached are silently dropped.
     */
    private var presentation: EditRegistryView? = null
    /**
     * Holds the long-lived subscriptions (registry stream and visibility stream); these are
     * released only by clearDisposables, not by detach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds in-flight edit requests separately so clearRequests can cancel pending edits without
     * stopping the registry and visibility observers.
     */
    private val requestDisposables = CompositeDisposable()

    /**
     * The registry last applied by setRegistry; edit requests are built from it and failures roll
     * the model back to it.
     */
    private lateinit var registry: RegistryDetail
    /**
     * Derived from the registry's event type; decides which cards are required and whether school
     * and registry-name fields are filled.
     */
    private lateinit var ruleSet: EventDetailType
    /**
     * Bound to the view in attach and reused for the presenter's lifetime; its sub-models start
     * empty and are refilled on every registry emission.
     */
    var model = EditRegistryViewModel(
        EventNameViewModel(),
        CoRegistrantModel(),
        EventDateModel(),
        EventLocationViewModel(),
        NameModel(),
        EventDetailsState()
    )

    override fun attach(presentation: EditRegistryView) {
        super.attach(presentation)
        this.presentation = presentation

        // Delivered on the main thread because setRegistry mutates the model the view is bound to.
        val registryObs = registryDetailProvider.observeRegistryDetail()
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            registryObs
                .subscribe {
                    setRegistry(it)
                }
        )
        // The model is bound whether or not a registry has arrived yet; its state only becomes
        // LOADED once setRegistry runs.
        presentation.bindState(model)
        // The summary page is tracked only when all six card states are COLLAPSED, i.e. no card is
        // open when the view attaches.
        if (model.registrantState == EventDetailView.State.COLLAPSED &&
                model.locationState == EventDetailView.State.COLLAPSED &&
                model.schoolState == EventDetailView.State.COLLAPSED &&
                model.dateState == EventDetailView.State.COLLAPSED &&
                model.registryNameState == EventDetailView.State.COLLAPSED &&
                model.coRegistrantState == EventDetailView.State.COLLAPSED) {
            analyticsManager.track(ScreenLoadEvent.SearchPages.summaryPage)
        }
    }

    /**
     * Each emitted visibility is compared with the stored registry's flag, so a value equal to the
     * stored one sends nothing and only a real change triggers an edit.
     */
    fun subscribeVisibility() {
        disposables
            .add(model
                     .observeVisible()
                     .subscribe(
                         {
                             if (it != registry.visible) {
                                 // This ID routes buildRegistryRequest to the updateListed branch.
                                 submitEdit(R.id.visibilty_checkbox)
                             }
                         },
                         { Timber.d(it, "Visibility change error") }
                     ))
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun clearRequests() {
        requestDisposables.clear()
    }

    /**
     * Only the view reference is dropped; subscriptions keep running until clearDisposables and
     * clearRequests are called.
     */
    override fun detach() {
        super.detach()
        presentation = null
    }

    /**
     * Applies the given {@param registry} to this presenter.
     * Will alter the underlying model in an awful way and result in
     * events being sent to the view
     *
     * @param registry      Details of the current registry
     */
    private fun setRegistry(registry: RegistryDetail) {
        // Stored first because request building and later rollbacks read this field rather than
        // the parameter.
        this.registry = registry

        val eventType = RegistryType.fromRegistry(registry)
        model.registryEventType = eventType
        // The rule set is recomputed on every emission, so a changed event type changes which
        // fields below are populated.
        ruleSet = EventDetailType.fromRegistryEventType(eventType)
        model.eventCategory = ruleSet

        model.coRegistrantViewModel.required = ruleSet.coregistrantRequired
        model.locationViewModel.locationRequired = ruleSet.locationAvailableAndRequired

        // Set location label
        setLocationLabel(registry, model.locationViewModel)

        // Set date label
        setDateLabel(eventType, model.dateViewModel)

        // Set registrant
        val registrant = registry.registrants[0]
        // registrants[0] assumes at least one registrant; an empty list throws
        // IndexOutOfBoundsException. Initial copies are set alongside the editable values.
        model.registrantViewModel.firstName = registrant.firstName
        model.registrantViewModel.lastName = registrant.lastName
        model.registrantViewModel.setInitialFirstName(registrant.firstName)
        model.registrantViewModel.setInitialLastName(registrant.lastName)

        // Set co-registrant
        model.coRegistrantViewModel.enabled = false
        if (registry.registrants.size > 1) {
            val coRegistrant = registry.registrants[1]
            model.coRegistrantViewModel.firstName = coRegistrant.firstName
            model.coRegistrantViewModel.lastName = coRegistrant.lastName
            model.coRegistrantViewModel.setInitialFirstName(coRegistrant.firstName)
            model.coRegistrantViewModel.setInitialLastName(coRegistrant.lastName)

            // A co-registrant without email disables the email field; one with email has it shown
            // and canManage set to true.
            if (coRegistrant.email == null) {
                model.coRegistrantViewModel.emailEnabled = false
            }

            coRegistrant.email?.let {
                model.coRegistrantViewModel.email = it
                model.coRegistrantViewModel.canManage = true
            }
        } else {
            // With no co-registrant, the initial names become empty strings and email is disabled.
            model.coRegistrantViewModel.emailEnabled = false
            model.coRegistrantViewModel.setInitialLastName("")
            model.coRegistrantViewModel.setInitialFirstName("")
        }

        // Set event date
        registry.eventDate?.let {
            model.dateViewModel.date = it
            model.dateViewModel.selectedDate = it
        }

        // School name is copied only when the rule set requires it, otherwise the school model
        // keeps its prior values.
        if (ruleSet.schoolAvailableAndRequired) {
            model.schoolViewModel.name = registry.schoolName
            model.schoolViewModel.pendingName = registry.schoolName
        }

        if (ruleSet.registryNameAvailableAndRequired) {
            model.registryNameViewModel.name = registry.miscRegistryName
            model.registryNameViewModel.pendingName = registry.miscRegistryName
        }

        // Set registry visibility
        model.visible = registry.visible

        // Populate location
        val locationVm = model.locationViewModel
        locationVm.city = registry.eventCity
        locationVm.setInitialCity(registry.eventCity)

        // eventState is first matched against Country codes. A match marks the event as a
        // destination with that country. Otherwise the value is looked up by name in AddressItem,
        // where enum valueOf throws IllegalArgumentException for an unknown name. A null
        // eventState falls back to AddressItem.NONE with isDestination false.
        val country = Country.values().find { it.countryCode == registry.eventState }
        if (country != null) {
            locationVm.isDestination = true
            locationVm.setInitialDestination(true)
            locationVm.state = country
            locationVm.setInitialState(country)
        } else {
            // No known country matches the event state
            val destination = registry.eventState?.let { AddressItem.valueOf(it) } ?: AddressItem.NONE
            locationVm.destinationType = destination
            locationVm.setInitialDestinationType(locationVm.destinationType)
            locationVm.isDestination = false
            locationVm.setInitialDestination(false)
        }

        // Trigger a model change
        model.state = ViewState.LOADED
    }

    /**
     * Order matters: the currently expanded card gets applyDefaults before collapseOtherDetails
     * runs, because afterwards findExpandedDetail could no longer find it unless it is the clicked
     * card.
     */
    fun onDetailClicked(detailId: Int) {
        findExpandedDetail()?.applyDefaults()

        presentation?.close()

        collapseOtherDetails(detailId)

        // The card is shown with a 600L argument whose meaning lies in the view's implementation.
        presentation?.showItemDetails(detailId, 600L)
        presentation?.showProgress()

        presentation?.showMessage(detailId)

        trackDetailEdit(detailId)
    }

    /**
     * Collapses every card except detailId; the clicked card's own state is left unchanged here,
     * not expanded.
     */
    fun collapseOtherDetails(detailId: Int) {
        if (detailId != R.id.event_detail_registrant) {
            model.registrantState = EventDetailView.State.COLLAPSED
        }

        if (detailId != R.id.event_detail_coregistrant) {
            model.coRegistrantState = EventDetailView.State.COLLAPSED
        }

        if (detailId != R.id.event_detail_date) {
            model.dateState = EventDetailView.State.COLLAPSED
        }

        if (detailId != R.id.event_detail_location) {
            model.locationState = EventDetailView.State.COLLAPSED
        }

        if (detailId != R.id.event_detail_school) {
            model.schoolState = EventDetailView.State.COLLAPSED
        }

        if (detailId != R.id.event_detail_registry_name) {
            model.registryNameState = EventDetailView.State.COLLAPSED
        }
    }

    fun submitEdit(detailId: Int) {
        analyticsManager.track(ScreenLoadEvent.SearchPages.summaryPage)

        // The model goes LOADING for the whole request and is set back to LOADED in both the
        // success and error handlers.
        model.state = ViewState.LOADING
        presentation?.hideProgress()

        // The guest's member ID is needed both to build the request and for the edit call, so the
        // request is built inside flatMap after the guest loads.
        val chain = guestProvider.loadCurrentGuestOrAnonymous()
            .flatMap { guest ->
                val registryId = registry.id
                val memberId = guest.guestProfile.memberId

                // An unknown detailId throws inside flatMap; RxJava turns that into an error,
                // which reaches the second subscribe handler.
                val request = buildRegistryRequest(memberId, detailId)
                registryInteractor.editRegistry(registryId, memberId, request)
            }
        // The chain is wrapped by the session manager's reauth flow before results are observed on
        // the main thread.
        val disp = sessionInteractor.applyReauthFlow(chain)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    model.state = ViewState.LOADED

                    // A failed result reapplies the stored registry, overwriting any unsaved
                    // values the user typed into the model.
                    if (it.isError) {
                        setRegistry(registry)
                        presentation?.showToast(R.string.edit_event_failed)
                        Timber.d(it.error, "Failed to update registry")
                    } else {
                        // Detect change in visibility so we can report it if it changed
                        val original = registry

                        // Store the latest updated registry with the provider
                        val update = it.model!!

                        // Writing to the store before setRegistry keeps the store and the
                        // presenter's registry holding the same updated detail.
                        registryDetailProvider.setRegistryDetail(update)
                        setRegistry(update)

                        if (original.visible != update.visible) {
                            analyticsManager.track(
                                ChangeRegistryVisibilityEvent(Screen.EVENT_DETAILS, update.visible)
                            )
                        }
                    }
                },
                {
                    // Transport errors roll back the model exactly like an error Result.
                    model.state = ViewState.LOADED
                    setRegistry(registry)
                    presentation?.showToast(R.string.edit_event_failed)
                    Timber.d(it, "Failed to update registry")
                }
            )
        // Tracked so clearRequests can dispose a pending edit.
        requestDisposables.add(disp)
    }

    fun toggleDetails() {
        // The new value is computed up front, but the callback below reads model.infoHidden when
        // it runs, not this captured value.
        val hidden = !model.infoHidden
        presentation?.confirmAction(hidden) {
            if (model.infoHidden) {
                presentation?.disableSave()
            }
        }
        // Assigned after confirmAction returns, so a callback run synchronously inside
        // confirmAction sees the old value.
        model.infoHidden = hidden
    }

    private fun buildRegistryRequest(
        memberId: String,
        detailId: Int
    ): EditRegistryRequest {
        // Each branch starts a builder from the stored registry and changes only the field
        // belonging to the card; null names and school or registry names become empty strings.
        return when (detailId) {
            R.id.visibilty_checkbox -> {
                RegistryEditRequestBuilder(memberId, registry)
                    .updateListed(model.visible)
            }
            R.id.event_detail_registrant -> {
                val registrantViewModel = model.registrantViewModel
                RegistryEditRequestBuilder(memberId, registry)
                    .updateRegistrantNames(
                        registrantViewModel.firstName.orEmpty(),
                        registrantViewModel.lastName.orEmpty()
                    )
            }

            R.id.event_detail_coregistrant -> {
                val coRegistrantViewModel = model.coRegistrantViewModel
                RegistryEditRequestBuilder(memberId, registry)
                    .updateCoRegistrantNames(
                        coRegistrantViewModel.firstName.orEmpty(),
                        coRegistrantViewModel.lastName.orEmpty()
                    )
            }

            R.id.event_detail_date -> {
                val eventDateViewModel = model.dateViewModel
                RegistryEditRequestBuilder(memberId, registry)
                    .updateEventDate(eventDateViewModel.date)
            }

            R.id.event_detail_location -> {
                val locationViewModel = model.locationViewModel
                RegistryEditRequestBuilder(memberId, registry)
                    .updateEventLocation(
                        city = locationViewModel.city,
                        state = (if (locationViewModel.isDestination) {
                            locationViewModel.state.countryCode
                        } else {
                            locationViewModel.destinationType.code
                        })
                    )
            }

            R.id.event_detail_school -> {
                val schoolViewModel = model.schoolViewModel
                RegistryEditRequestBuilder(memberId, registry)
                    .updateSchool(schoolViewModel.name.orEmpty())
            }

            R.id.event_detail_registry_name -> {
                val registryNameViewModel = model.registryNameViewModel
                RegistryEditRequestBuilder(memberId, registry)
                    .updateRegistryName(registryNameViewModel.name.orEmpty())
            }

            else -> throw IllegalArgumentException("Unknown event detail ID")
        }
    }

    /**
     * Only the co-registrant card (marked skipped) and the location card (shows optional fields)
     * support skipping; any other ID throws UnsupportedOperationException after the view is
     * already closed.
     */
    fun skipDetailCard(detailId: Int) {
        presentation?.close()

        when (detailId) {
            R.id.event_detail_coregistrant -> model.coRegistrantViewModel.skipped = true
            R.id.event_detail_location -> model.locationViewModel.optionalFieldsVisible = true
            else -> {
                throw UnsupportedOperationException("Detail card $detailId does not support skipping")
            }
        }
    }

    fun onDetailsDismissed() {
        presentation?.showEmptyState()
    }

    fun resetDetails() {
        presentation?.hideProgress()
        presentation?.enableSave()
    }

    fun setLocationLabel(registry: RegistryDetail, locationViewModel: EventLocationViewModel) {
        // The label is chosen from registry.type, whereas setDateLabel switches on the derived
        // RegistryType.
        when (registry.type) {
            EventType.WEDDING -> locationViewModel.location = ResourceText(R.string.event_wedding_location_label)
            else -> locationViewModel.location = ResourceText(R.string.event_location_label)
        }
    }

    fun setDateLabel(type: RegistryType, dateViewModel: EventDateModel) {
        // The date label text is stored in dateError; types without a specific entry get the
        // default label.
        dateViewModel.dateError = when (type) {
            RegistryType.WEDDING -> ResourceText(R.string.event_wedding_date_label)
            RegistryType.BABY -> ResourceText(R.string.event_baby_date_label)
            RegistryType.COLLEGE -> ResourceText(R.string.event_college_date_label)
            RegistryType.BIRTHDAY -> ResourceText(R.string.event_birthday_date_label)
            else -> ResourceText(R.string.event_default_date_label)
        }
    }

    fun deleteRegistry() {
        model.state = ViewState.LOADING
        // If there is no current guest or no member ID, the let block is skipped and no delete
        // request is sent.
        val currentGuest = guestProvider.currentGuest()
        val guestId = currentGuest?.guestProfile?.memberId

        guestId?.let {
            // The request carries the member ID and the event type name derived from the stored
            // registry.
            registryInteractor
                .deleteRegistry(registry.id, it, DeleteRegistryRequest(DeleteRegistryRequest.DeleteRegistryData(it, RegistryType.toEventTypeName(registry))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onRegistryDeleted(it) },
                    { onError(it) }
                )
        }
    }

    private fun onRegistryDeleted(result: Result<DeleteRegistryResponse, GrwsException>) {
        model.state = ViewState.LOADED

        // An error Result shows the delete-failed toast and leaves the store untouched.
        if (result.isError) {
            presentation?.showToast(R.string.edit_event_delete_failed)
        } else {
            // The delete event is tracked only if the store still held a detail, checked before it
            // is cleared below.
            if (registryDetailProvider.getRegistryDetail() != null) {
                analyticsManager.track(DeleteRegistryEvent())
            }
            registryDetailProvider.clearRegistryDetail()
            // The cache clear is fired without handling its outcome.
            registryInteractor.clearRegistryCache().subscribe()
            // After the store and cache are cleared, the view resets its form.
            presentation?.resetForm()
        }
    }

    private fun onError(error: Throwable) {
        // Thrown errors end the same way as an error Result: LOADED state and the delete-failed
        // toast.
        model.state = ViewState.LOADED
        presentation?.showToast(R.string.edit_event_delete_failed)
        Timber.d(error, "Failed to Delete Registry")
    }

    /**
     * Tracks the analytics page event for the [EventDetailView] being edited
     */
    private fun trackDetailEdit(detailId: Int) {
        // IDs with no mapping here, such as the visibility checkbox, track nothing.
        when (detailId) {
            R.id.event_detail_coregistrant -> analyticsManager.track(ScreenLoadEvent.SearchPages.partnerNamePage)
            R.id.event_detail_date -> analyticsManager.track(ScreenLoadEvent.SearchPages.eventDatePage)
            R.id.event_detail_location -> analyticsManager.track(ScreenLoadEvent.SearchPages.eventLocationPage)
            R.id.event_detail_registrant -> analyticsManager.track(ScreenLoadEvent.SearchPages.yourNamePage)
            R.id.event_detail_registry_name -> analyticsManager.track(ScreenLoadEvent.SearchPages.miscNamePage)
            R.id.event_detail_school -> analyticsManager.track(ScreenLoadEvent.SearchPages.schoolNamePage)
        }
    }

    /**
     * Checks cards in a fixed order (registrant, location, school, date, registry name,
     * co-registrant) and returns the first EXPANDED one, so if several are expanded the earliest
     * in this order wins; returns null when none is.
     */
    private fun findExpandedDetail(): DetailModelBase? {
        if (model.registrantState == EventDetailView.State.EXPANDED) {
            return model.registrantViewModel
        }

        if (model.locationState == EventDetailView.State.EXPANDED) {
            return model.locationViewModel
        }

        if (model.schoolState == EventDetailView.State.EXPANDED) {
            return model.schoolViewModel
        }

        if (model.dateState == EventDetailView.State.EXPANDED) {
            return model.dateViewModel
        }

        if (model.registryNameState == EventDetailView.State.EXPANDED) {
            return model.registryNameViewModel
        }
        if (model.coRegistrantState == EventDetailView.State.EXPANDED) {
            return model.coRegistrantViewModel
        }

        return null
    }

    companion object
}
