/*
 * Tracks the active registry and gets its detail for a RegistryView, either by reusing the detail
 * in RegistryDetailStore, building one locally for registries with id "NO_ID", or fetching it
 * through the reauth flow. bindPresentation keeps registry and registryId in step with the
 * active-registry stream, and refreshRegistry then decides whether to reuse or reload and
 * subscribes to item-add job events for analytics. cachedRegistry records which registry the shown
 * detail was loaded for, so later refreshes can skip the reload. unbindPresentation clears load
 * subscriptions and state, while item-add subscriptions last until clearItemAddDisposables.
 * Subclasses supply the show callbacks.
 */
package com.elvivik.giftregistry.ui.common.presenter

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ItemAddedEvent
import com.elvivik.giftregistry.analytics.properties.AddMethodProperty
import com.elvivik.giftregistry.analytics.properties.ItemQuantityProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.ItemAddSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.request.RegistryDetailFactory
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Base class containing shared logic for fetching and showing registry details across all registry views
 */
abstract class RegistryPresenter<T : RegistryView>(
        private val sessionInteractor: GuestAuthManager,
        val registryInteractor: RegistryService,
        val registryDetailProvider: RegistryDetailStore,
        val guestProvider: GuestProvider,
        val storeProvider: StoreStatusProvider,
        val jobEventStatusProvider: JobEventBus,
        val analyticsManager: AnalyticsTracker,
        private val carnivalManager: CarnivalManager): Presenter<T>  {

    /**
     * Id of the active registry, or null while the stream reports no registry.
     */
    var registryId: String? = null
    /**
     * Detail last shown; assigned only on a successful load, just before showRegistry.
     */
    var registryDetail: RegistryDetail? = null
    open var presentation: T? = null

    private var registry: ActiveRegistryInfoEntity? = null
    /**
     * Registry whose load last finished; refreshRegistry compares it with registry, using equals,
     * to decide on a reload.
     */
    private var cachedRegistry: ActiveRegistryInfoEntity? = null
    /**
     * Cleared, not disposed, on unbind, so the same container takes new subscriptions after a
     * later bind.
     */
    private var loadDisposables = CompositeDisposable()
    /**
     * Kept apart from loadDisposables so unbindPresentation leaves the item-add subscription
     * running.
     */
    private val itemAddDisposables = CompositeDisposable()

    open fun bindPresentation(presentation: T) {
        // Calls the Presenter interface default, whose body is empty.
        super.attachView(presentation)
        this.presentation = presentation
        // Only the first entry of the emitted list counts as active; an empty list wipes all
        // registry state, including cachedRegistry, so the next refresh reloads.
        loadDisposables.add(registryInteractor.observeRegistryItems().subscribe {
            if (it.isNotEmpty()) {
                val registryInfo = it.first()
                registry = registryInfo
                registryId = registryInfo.id
            } else {
                registry = null
                registryId = null
                registryDetail = null
                cachedRegistry = null
            }
        })
    }

    open fun refreshRegistry() {
        super.onStart()

        // Reload only when the active registry changed or the stored detail belongs to another registry
        val newDetail = registryDetailProvider.getRegistryDetail()
        // Example: registry and cachedRegistry both "R1" and a stored detail with id "R1" skips
        // loading; once the stream switches registry to "R2", it no longer equals cachedRegistry
        // and the block runs.
        if (registry == null
                || registry != cachedRegistry
                || newDetail?.id != registry?.id) {
            // A stored detail is reused only if it matches the active registry; otherwise
            // loadCurrentRegistry builds or fetches one.
            if (newDetail?.matchesRegistry() == true) {
                registryDetail = newDetail
                showRegistry()
                cachedRegistry = registry
            } else {
                loadCurrentRegistry()
            }
        }

        // Registered on every refresh, whether or not a reload happened; events are handled on the
        // main thread.
        itemAddDisposables.add(jobEventStatusProvider.getItemAddEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::reportOnItemAddStatus))
    }

    open fun clearItemAddDisposables() {
        itemAddDisposables.clear()
    }

    open fun unbindPresentation() {
        super.onDestroy()
        loadDisposables.clear()

        presentation = null
        cachedRegistry = null
        registry = null
        registryDetail = null
    }

    /**
     * Only success events are tracked, and only while the store holds a detail; the event's first
     * item is reported with a registrant role.
     */
    fun reportOnItemAddStatus(itemAddEvent: ItemAddEvent) {
        when (itemAddEvent) {
            is ItemAddSuccessEvent -> {
                if (registryDetailProvider.getRegistryDetail() != null) {
                    analyticsManager.trackEvent(ItemAddedEvent(
                            itemAddEvent.items[0],
                            addMethod = AddMethodProperty(itemAddEvent.addItemMethod),
                            screenType = ScreenTypeProperty(itemAddEvent.screen),
                            inStore = storeProvider.isInStore,
                            itemQuantity = ItemQuantityProperty(itemAddEvent.qtyToAdd),
                            role = RoleProperty.RegistrantRole()))
                }
            }
            else -> {}
        }
    }

    /**
     * Shows loading, then uses the known registry or waits for the stream's first non-empty list;
     * take(1) ends that subscription after one registry. Stream errors go to showNetworkError.
     */
    fun loadCurrentRegistry() {
        showLoading()

        val registryFlowable: Observable<ActiveRegistryInfoEntity> = registry?.let {
            Observable.just(it)
        } ?: registryInteractor.observeRegistryItems()
                .toObservable()
                .filter { it.isNotEmpty() }
                .take(1)
                .map { it.first() }

        loadDisposables.add(
                registryFlowable
                        .subscribe(
                                { registryInfo ->
                                    registry = registryInfo
                                    registryId = registryInfo.id
                                    // A "NO_ID" registry has no server id to fetch with, so its
                                    // detail is built locally instead.
                                    if (registryInfo.id != "NO_ID") {
                                        fetchRegistryDetail(registryInfo)
                                    } else {
                                        loadRegistryDetail(registryInfo)
                                    }
                                },
                                ::showNetworkError
                        ))
    }

    /**
     * Clears the stored detail and the registry cache, ignoring the cache call's outcome; the
     * presenter's own fields are not reset here.
     */
    fun clearRegistry() {
        registryDetailProvider.clearRegistryDetail()
        registryInteractor.clearRegistryCache().subscribe()
        presentation?.onCleared()
    }

    /**
     * Requires registrant first name and registry type to be non-null; the built detail is stored
     * and shown only once the guest has loaded.
     */
    private fun loadRegistryDetail(registryInfo: ActiveRegistryInfoEntity) {
        val registryDetail = RegistryDetailFactory.createRegistryDetail(
                registryInfo.registrantFirstName!!, registryInfo.registryType!!)
        loadDisposables.add(guestProvider.ensureGuestLoaded().subscribe {
            registryDetailProvider.setRegistryDetail(registryDetail)
            this.registryDetail = registryDetail
            showRegistry()
            cachedRegistry = registryInfo
        })
    }

    /**
     * cachedRegistry is set even after an error or deleted result, but refreshRegistry still
     * reloads unless the store holds a detail with this registry's id.
     */
    private fun fetchRegistryDetail(registryInfo: ActiveRegistryInfoEntity) {
        loadDisposables.add(
                sessionInteractor.applyReauthFlow(
                        registryInteractor.getRegistryDetail(registryInfo.id))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { res ->
                                    handleRegistryResult(res)
                                    cachedRegistry = registryInfo
                                },
                                ::showNetworkError
                        )
        )
    }

    /**
     * An error containing code "404" and a success with status "DELETE" both show the unavailable
     * state without storing anything; other errors go to showError.
     */
    private fun handleRegistryResult(res: Result<RegistryDetail, GrwsException>) {
        if (res.isError) {
            if (res.error!!.containsErrorCode("404")) {
                presentation?.showRegistryUnavailable(true)
            } else {
                showError(res.error!!)
            }
        } else {
            val detail = res.model!!
            if (detail.registryStatus == "DELETE") {
                presentation?.showRegistryUnavailable(true)
                return
            }
            registryDetail = detail
            registryDetailProvider.setRegistryDetail(detail)
            showRegistry()

            // A non-empty subchannel source is attached to later analytics events as a super
            // property.
            if (detail.subChannelSource.isNotEmpty()) {
                analyticsManager.registerSuperProperties(mapOf("Create Subchannel" to detail.subChannelSource))
            }
        }
    }

    /**
     * False without an active registry; "NO_ID" registries cannot be told apart by id, so the type
     * derived from the detail must also match the registry's type.
     */
    private fun RegistryDetail.matchesRegistry(): Boolean {
        val registry = this@RegistryPresenter.registry ?: return false
        return if (registry.id == "NO_ID") {
            this.id == "NO_ID" && RegistryType.fromRegistry(this) == registry.registryType
        } else {
            registry.id == this.id
        }
    }

    /**
     * Called after registryDetail holds the detail to display.
     */
    abstract fun showRegistry()
    abstract fun showNetworkError(throwable: Throwable)
    abstract fun showError(exception: Throwable)
    abstract fun showLoading()

}
