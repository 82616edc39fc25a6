/*
 * Runs the screen where a guest picks one of their registries or starts a new one. Call
 * setSearchParams before loadRegistries, because a non-null name skips the fetch and fromCache
 * shapes every later view call. Loading takes the first guest profile, fetches that member's
 * summaries and returns on the main thread to onRegistriesResult or onNetworkError. The loading
 * and ready flags live in the state bound on attach. Subscriptions collect in disposables until
 * clearDisposables.
 */
package com.elvivik.giftregistry.ui.choose_registry

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.CreateNewRegistryEvent
import com.elvivik.giftregistry.analytics.events.ManageExistingRegistryEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.properties.OwnershipProperty
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.LoggedInRole
import com.elvivik.gram.model.grws.RegistrySummary
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ChooseRegistryPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val guestProvider: GuestProvider
) : PresenterHooks<ChooseRegistryView> {

    /**
     * Nullable so callbacks that arrive after detach do nothing.
     */
    private var view: ChooseRegistryView? = null
    /**
     * Captured during loading and reused by onRegistriesScreenShown for the first name.
     */
    private var guestProfile: GuestProfile? = null
    private var registries: List<RegistrySummary>? = null
    private var initialName: String? = null
    private var fromCache: Boolean = false

    private val state = ChooseRegistryState()
    private val disposables = CompositeDisposable()

    fun setSearchParams(name: String?, fromCache: Boolean) {
        this.initialName = name
        this.fromCache = fromCache
    }

    override fun attach(view: ChooseRegistryView) {
        this.view = view
        view.bindState(state)
    }

    fun trackScreenView() {
        analyticsManager.trackEvent(ScreenLoadEvent.manageExistingRegistryPage)
    }

    fun loadRegistries() {
        state.loading = true
        state.ready = false
        view?.showMessage(LoadErrorViewModel(visible = false))

        // A preset name skips the fetch: loading clears at once and the empty list shows with
        // allowNew false.
        if (initialName != null) {
            state.loading = false
            view?.showEmptyRegistries(initialName, null, false, fromCache)
        } else {
            val registriesSingle = guestProvider.observable()
                .firstOrError()
                .doOnSuccess { guestProfile = it.guestProfile }
                .flatMap {
                    // The profile's memberId keys the summaries request, which runs inside
                    // sessionInteractor.applyReauthFlow.
                    sessionInteractor.applyReauthFlow(registryInteractor.getRegistrySummaries(it.guestProfile.memberId))
                }
                .observeOn(AndroidSchedulers.mainThread())

            val subscription = registriesSingle
                .subscribe(::onRegistriesResult, ::onNetworkError)

            disposables.add(subscription)
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    override fun detach() {
        view = null
    }

    /**
     * Removes the registry by id and navigates only once that removal completes; on failure it
     * logs and clears loading, while on success loading stays set. The ownership property updates
     * at once when an event date exists, without waiting for the removal.
     */
    fun onRegistryClick(registry: RegistrySummary) {
        analyticsManager.trackEvent(ManageExistingRegistryEvent(registry))
        state.loading = true
        disposables.add(registryInteractor.removeRegistry(registry.id)
            .subscribe({
                view?.navigateToRegistry(registry)
            }, { throwable ->
                Timber.d(throwable, "Failed to remove registry")
                state.loading = false
            }))
        if (registry.eventDate != null)
            analyticsManager.updateSuperProperties(listOf(OwnershipProperty(LoggedInRole.UNAVAILABLE)))
    }

    fun onRegistriesScreenShown() {
        analyticsManager.updateSuperProperties(listOf(OwnershipProperty(LoggedInRole.UNAVAILABLE)))
        analyticsManager.trackEvent(CreateNewRegistryEvent())
        view?.showRegistriesForGuest(guestProfile?.firstName, registries, false, fromCache)
    }

    fun onNewRegistryClick() {
        view?.navigateToNewRegistry()
    }

    /**
     * Returns fromCache, first asking the view for cached registries when it is true.
     */
    fun onBackPressed(): Boolean {
        if (fromCache) view?.showCachedRegistries()
        return fromCache
    }

    /**
     * Every resume signs out, clears the registry cache without keeping that subscription, and
     * resets the list.
     */
    override fun onResume() {
        sessionInteractor.signOut()
        registryInteractor.clearRegistryCache().subscribe()
        view?.resetRegistries()
    }

    fun onRetry() {
        loadRegistries()
    }

    private fun onRegistriesResult(result: Result<List<RegistrySummary>, GrwsException>) {
        state.loading = false
        // Error results go to onRegistriesError; otherwise the model is kept, and an empty list
        // shows the guest variant with fromCache for both flags.
        if (result.isError) {
            onRegistriesError(result.error!!)
        } else {
            state.ready = true
            registries = result.model!!
            if (registries!!.isNotEmpty()) {
                view?.showRegistries(guestProfile, registries!!)
            } else {
                view?.showRegistriesForGuest(guestProfile?.firstName, null, fromCache, fromCache)
            }
        }
    }

    private fun onRegistriesError(error: GrwsException) {
        // Code 3100 counts as an empty result, not a failure, so no error panel appears; ready
        // stays false from loadRegistries.
        if (error.containsErrorCode("3100")) {
            view?.showEmptyRegistries(guestProfile?.firstName, null, fromCache, fromCache)
        } else {
            state.ready = false
            view?.showMessage(
                LoadErrorViewModel(
                    errorIcon = R.drawable.generic_error,
                    message = ResourceText(R.string.get_registries_failed),
                    buttonText = ResourceText(R.string.try_again)
                )
            )
        }
    }

    /**
     * Handles errors thrown anywhere in the chain rather than error results, so it resets both
     * flags and shows the connection message.
     */
    private fun onNetworkError(throwable: Throwable) {
        Timber.d(throwable, "Failed to get registries")

        state.loading = false
        state.ready = false

        view?.showMessage(
            LoadErrorViewModel(
                errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.get_registries_failed_network),
                buttonText = ResourceText(R.string.try_again)
            )
        )
    }
}
