/*
 * Runs the registry screen: it keeps a loading flag for the view, shows load errors, reacts to
 * background item add, update and delete job events and to registry detail updates, and records
 * permission and return analytics. subscribeToEvents puts the job and detail streams, observed on
 * the main thread, into subscriptions, which only clearItemAddDisposables clears. The view is held
 * in presentation from bindPresentation until unbindPresentation, and view calls are null-safe, so
 * events while unbound are dropped. Loading and error callbacks are overrides of the base
 * presenter, which receives most constructor dependencies.
 */
package com.elvivik.giftregistry.ui.registry

import android.location.Location
import com.elvivik.GuestRegistry.R
import com.elvivik.android.locus.LocusManager
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.CameraPermissionEvent
import com.elvivik.giftregistry.analytics.events.LocationPermissionEvent
import com.elvivik.giftregistry.analytics.events.MakeReturnEvent
import com.elvivik.giftregistry.analytics.properties.PermissionProperty
import com.elvivik.giftregistry.analytics.properties.StoreIdProperty
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.ItemAddFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemAddSuccessEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteScheduledEvent
import com.elvivik.giftregistry.data.job.events.ItemUpdateEvent
import com.elvivik.giftregistry.data.job.events.ItemUpdateFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemUpdateSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.DefaultStoreId
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.isWeddingBabyOrCollege
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.giftregistry.preferences.AppPreferences
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RegistryPresenter(sessionInteractor: GuestAuthManager,
                        registryInteractor: RegistryService,
                        registryDetailProvider: RegistryDetailStore,
                        guestProvider: GuestProvider,
                        storeProvider: StoreStatusProvider,
                        jobEventStatusProvider: JobEventBus,
                        analyticsManager: AnalyticsTracker,
                        carnivalManager: CarnivalManager,
                        appPrefsManager: AppPreferences,
                        private val locus: LocusManager)
    : com.elvivik.giftregistry.ui.common.presenter.RegistryPresenter<RegistryView>(sessionInteractor,
        registryInteractor, registryDetailProvider, guestProvider, storeProvider, jobEventStatusProvider,
        analyticsManager, carnivalManager) {

    /**
     * Holds the once-only flags used by the rating prompt and the location permission analytics.
     */
    private val appPrefs = appPrefsManager

    /**
     * The same instance is handed to the view by showLoadingState and toggled by the loading and
     * error callbacks.
     */
    private val loadingState = ObservableFlag()
    /**
     * When true, the next registry detail shows navigation instead of handling a deep link, and
     * the flag then resets, so only that one detail does so.
     */
    private var awaitingInitialLoad = false
    private val subscriptions = CompositeDisposable()
    private val viewSubscriptions = CompositeDisposable()

    fun setAwaitingInitialLoad(value: Boolean) {
        awaitingInitialLoad = value
    }

    override var presentation: RegistryView? = null

    override fun bindPresentation(presentation: RegistryView) {
        super.bindPresentation(presentation)
        this.presentation = presentation
    }

    /**
     * After this, job and detail events stop until subscribeToEvents is called again.
     */
    override fun clearItemAddDisposables() {
        super.clearItemAddDisposables()
        subscriptions.clear()
    }

    /**
     * Event subscriptions stay active after unbinding; their handlers reach no view while
     * presentation is null.
     */
    override fun unbindPresentation() {
        viewSubscriptions.clear()
        presentation = null
    }

    /**
     * Calling this twice without clearing subscribes twice, so each event is handled twice.
     */
    fun subscribeToEvents() {
        val itemUpdateDisposable = jobEventStatusProvider.getItemUpdateEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onItemUpdateStatus)

        val itemDeleteDisposable = jobEventStatusProvider.getItemDeleteEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onItemDeleteStatus)

        val itemAddDisposable = jobEventStatusProvider.getItemAddEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onItemAddStatus)

        val registryDetailDisposable = registryDetailProvider.observeRegistryDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onRegistryDetail)

        subscriptions.addAll(itemUpdateDisposable, itemDeleteDisposable, itemAddDisposable, registryDetailDisposable)
    }

    fun showLoadingState() {
        presentation?.showViewModel(loadingState)
    }

    /**
     * Permission is requested only when geofence setup is still needed.
     */
    fun onLocationEnabled() {
        if (locus.needsGeofenceSetup()) {
            presentation?.requestLocationPermission()
        }
    }

    /**
     * Hides the error panel, then reloads through the base presenter.
     */
    fun resetToEmptyState() {
        presentation?.showLoadError(LoadErrorViewModel(visible = false))
        loadCurrentRegistry()
    }

    fun onItemSelected(registryItem: RegistryItem) {
        registryInteractor.deleteRegistryItem(registryItem)
    }

    /**
     * A null location schedules no geofence update.
     */
    fun onLocationChanged(location: Location?) {
        location?.let { locus.scheduleGeofenceUpdate(it) }
    }

    fun onRegistryRefreshed() {
        presentation?.showEditProfilePhoto()
    }

    /**
     * Uses the cached registryDetail, so nothing is shown before a detail has loaded.
     */
    fun onShareRequested() {
        val registry = registryDetail
        if (registry != null) {
            presentation?.showOffers(registry.id)
        }
    }

    fun onStoreChanged() {
        val storeInfo = storeProvider.storeInfo
        // The default store id leads to return instructions; any other store gets a barcode, and
        // the return event is tracked with its raw id only when the detail store holds a registry.
        if (storeInfo.storeId == DefaultStoreId.defaultStoreId) {
            presentation?.showReturnInstructions()
        } else {
            if (registryDetailProvider.getRegistryDetail() != null) {
                analyticsManager.track(MakeReturnEvent(StoreIdProperty(storeInfo.storeId.rawStoreId)))
            }
            presentation?.showReturnBarcode(storeInfo)
        }
    }

    /**
     * Both primary and secondary clicks record camera permission as not granted when a registry is
     * loaded; trackPrimaryAction records it as granted.
     */
    fun onPrimaryActionClicked() {
        if (registryDetail != null) {
            analyticsManager.track(CameraPermissionEvent(PermissionProperty(false)))
        }
        presentation?.showScanPermissionDenied()
    }

    fun onSecondaryActionClicked() {
        if (registryDetail != null) {
            analyticsManager.track(CameraPermissionEvent(PermissionProperty(false)))
        }
        presentation?.showScanPermissionDeniedMessage()
    }

    fun trackPrimaryAction() {
        if (registryDetail != null) {
            analyticsManager.track(CameraPermissionEvent(PermissionProperty(true)))
        }
    }

    /**
     * Loading callbacks only flip the shared flag; both error callbacks also clear it before
     * showing an error panel.
     */
    override fun showLoading() {
        loadingState.checked = true
    }

    override fun showRegistry() {
        loadingState.checked = false
    }

    override fun showError(error: Throwable) {
        loadingState.checked = false
        presentation?.showLoadError(LoadErrorViewModel(
                errorIcon = R.drawable.generic_error,
                message = ResourceText(R.string.get_registry_detail_failed),
                buttonText = ResourceText(R.string.try_again)
        ))
    }

    /**
     * Same as showError apart from the connection icon, the network message and a warning log.
     */
    override fun showNetworkError(error: Throwable) {
        timber.log.Timber.w(error, "Failed to get Registry Detail")
        loadingState.checked = false
        presentation?.showLoadError(LoadErrorViewModel(
                errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.get_registry_detail_failed_network),
                buttonText = ResourceText(R.string.try_again)
        ))
    }

    fun onRegistryDetail(registryDetail: RegistryDetail) {
        timber.log.Timber.d("Registry Loaded: ${registryDetail.id}")

        if (awaitingInitialLoad) {
            awaitingInitialLoad = false
            presentation?.showNavigation()
        } else {
            presentation?.handleDeepLink()
        }
    }

    /**
     * A scheduled delete gets an undo prompt that lasts deleteDelayMs; a failure shows a message;
     * other delete events are ignored.
     */
    fun onItemDeleteStatus(itemDeleteEvent: ItemDeleteEvent) {
        when (itemDeleteEvent) {
            is ItemDeleteScheduledEvent -> presentation?.showDeleteConfirmation(
                    R.string.edit_item_delete_confirmation,
                    R.string.undo,
                    itemDeleteEvent.registryItem,
                    itemDeleteEvent.deleteDelayMs)

            is ItemDeleteFailureEvent -> presentation?.showMessage(R.string.edit_item_delete_failure_message)
            else -> {}
        }
    }

    /**
     * A message appears only when the event asks for one; update events of other types do nothing.
     */
    fun onItemUpdateStatus(itemUpdateEvent: ItemUpdateEvent) {
        when (itemUpdateEvent) {
            is ItemUpdateSuccessEvent -> if (itemUpdateEvent.showResultMessage) {
                presentation?.showMessage(R.string.edit_item_changes_saved)
            }

            is ItemUpdateFailureEvent -> if (itemUpdateEvent.showResultMessage) {
                presentation?.showMessage(R.string.edit_item_changes_failed)
            }
        }
    }

    fun onItemAddStatus(itemAddEvent: ItemAddEvent) {
        when (itemAddEvent) {
            is ItemAddSuccessEvent -> {
                // Requires at least one item in the success event; only the first item's
                // description is shown.
                presentation?.showItemAdded(itemAddEvent.items[0].description)
                showMilestonePrompt()
            }

            is ItemAddFailureEvent -> presentation?.showMessage(R.string.add_item_failed)
            else -> {}
        }
    }

    // Shown once, when the registry reaches exactly five items
    private fun showMilestonePrompt() {
        // The count is checked after the add, so a single add taking a registry from four to six
        // items never hits exactly five and shows no prompt.
        val registry = registryDetailProvider.getRegistryDetail()
        if (registry != null && registry.items.size == 5 && !appPrefs.isAppRatingShown()) {
            // The flag is set before the dialog call, so the prompt counts as used even if no view
            // is bound.
            appPrefs.setAppRatingShown(true)
            presentation?.showRatingDialog()
        }
    }

    /**
     * Records location permission as granted whenever a registry is loaded, with no once-only
     * guard.
     */
    fun trackEditStarted() {
        if (registryDetail != null) {
            analyticsManager.track(LocationPermissionEvent(PermissionProperty(true)))
        }
    }

    /**
     * Records a denied location permission at most once, keyed by "Location Permission"; the flag
     * is set only when a registry is loaded, so earlier calls leave it unset for a later try.
     */
    fun trackLocationPermissionRequested() {
        if (!appPrefs.isEventShown("Location Permission")) {
            if (registryDetail != null) {
                analyticsManager.track(LocationPermissionEvent(PermissionProperty(false)))
                appPrefs.setEventShown("Location Permission", true)
            }
        }
    }

    /**
     * Shares the key with trackLocationPermissionRequested, so whichever runs first with a loaded
     * registry records the event and the other records nothing.
     */
    fun trackLocationPermissionShown() {
        if (!appPrefs.isEventShown("Location Permission")) {
            if (registryDetail != null) {
                analyticsManager.track(LocationPermissionEvent(PermissionProperty(false)))
                appPrefs.setEventShown("Location Permission", true)
            }
        }
    }

    fun showEditActions() {
        val registryDetail = registryDetailProvider.getRegistryDetail()

        // Wedding, baby and college registries get the checklist; any other type, or no registry,
        // gets home.
        if (registryDetail != null && registryDetail.isWeddingBabyOrCollege) {
            presentation?.showChecklist()
        } else {
            presentation?.showHome()
        }
    }
}
