/*
 * Drives a guest sign-in and registry-choice flow. checkSession either starts an anonymous guest's
 * login or shows the stored placeholder detail, and the other calls turn view actions into stored
 * registry details and AuthFlowEvents on authEventBus. A successful login pushes the guest into
 * guestSubject. If observeGuest has been called, that emission runs resetGuestSubject, which asks
 * the view for a duplicate check. Every view call goes through a nullable reference, so calls made
 * before attachView or after detachView reach no UI.
 */
package com.elvivik.giftregistry.auth.fragment

import android.support.annotation.MainThread
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.auth.provider.AuthFlowRelay
import com.elvivik.giftregistry.data.guest.Guest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class GiftRegistryAuthPresenter(
        val registryDetailProvider: RegistryDetailStore,
        private val guestProvider: GuestProvider,
        private val sessionInteractor: GuestAuthManager,
        private val registryInteractor: RegistryService,
        val authEventBus: AuthFlowRelay,
        private val analyticsManager: AnalyticsTracker
) : PresenterHooks<AuthHelperView> {

    /**
     * Set by attachView and cleared by detachView.
     */
    private var view: AuthHelperView? = null

    /**
     * Swapped for a new instance by resetGuestSubject, which then observes the new instance so a
     * later guest is seen too.
     */
    private var guestSubject = BehaviorSubject.create<Guest>()

    /**
     * Holds the guest-subject and registry-load subscriptions, but not the login subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Refers only to the most recent login subscription, because each loginGuest call overwrites
     * it.
     */
    private var loginDisposable: Disposable? = null

    override fun attachView(presentation: AuthHelperView) {
        view = presentation
    }

    fun observeGuest() {
        disposables.addAll(
                guestSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                    resetGuestSubject()
                }
        )
    }

    /**
     * This clears rather than disposes the composite, so observeGuest and loadRegistry can add
     * subscriptions to it again afterwards.
     */
    fun dispose() = disposables.clear()

    override fun detachView() {
        super.detachView()

        // Stops a pending login so its callbacks no longer emit events or feed guestSubject.
        loginDisposable?.dispose()
        view = null
    }

    /**
     * For a non-anonymous guest whose stored detail has id "NO_ID", that placeholder is shown.
     * With no stored detail the condition passes, but let finds nothing, so nothing is shown. A
     * detail with a real id does nothing.
     */
    fun checkSession() {
        val currentGuest = guestProvider.currentGuest()

        if (currentGuest.isAnonymous) {
            loginGuest()
        } else if (registryDetailProvider.getRegistryDetail() == null || registryDetailProvider.getRegistryDetail()?.id == "NO_ID") {
            registryDetailProvider.getRegistryDetail()?.let { view?.showEventDetails(it) }
        }
    }

    @MainThread
    fun resetGuestSubject() {
        // The subject is replaced before re-subscribing, so the next loginGuest success emits into
        // the new one.
        guestSubject = BehaviorSubject.create()
        observeGuest()
        view?.showDuplicateCheck()
    }

    @MainThread
    fun onRegistriesLoaded(type: RegistryType, registries: List<RegistrySummary>) {
        // Both branches that read registries[0] need a non-empty list. For example, BABY with
        // three results shows only the first as primary, while another type with three results
        // shows all three, and with one result shows it singly.
        when (type) {
            RegistryType.WEDDING, RegistryType.BABY, RegistryType.COLLEGE ->
                view?.showPrimaryDuplicate(registries[0])
            else ->
                if (registries.size > 1)
                    view?.showGenericDuplicates(type, registries)
                else
                    view?.showSingleDuplicate(registries[0])
        }
    }

    @MainThread
    fun showRegistryDetail() {
        registryDetailProvider.getRegistryDetail()?.let { view?.showEventDetails(it) }
    }

    @MainThread
    fun onRegistrySelected(registry: RegistrySummary) {
        loadRegistry(registry.id)
    }

    @MainThread
    fun loadRegistry(registryId: String) {
        // Loading is hidden on both the result path and the error path, so the indicator does not
        // stay up after either outcome.
        view?.showLoading()

        // getRegistryDetail starts only after removeRegistry completes. If removal fails, the
        // detail is never requested, and the error callback emits GetRegistryFailed.
        disposables.addAll(
                registryInteractor.removeRegistry(registryId).andThen(
                        registryInteractor.getRegistryDetail(registryId)
                ).subscribe({
                    view?.hideLoading()

                    // A result can fail without an Rx error: isError maps to GetRegistryFailed,
                    // with a generic exception when none is attached. Otherwise model is expected
                    // to be non-null, and it is stored before RegistrySelected is emitted.
                    when {
                        it.isError -> authEventBus.emit(AuthFlowEvent.GetRegistryFailed(it.error
                                ?: Exception("Unknown")))
                        else -> {
                            val model = it.model!!
                            registryDetailProvider.setRegistryDetail(model)
                            authEventBus.emit(AuthFlowEvent.RegistrySelected(model.id))
                        }
                    }
                }, {
                    view?.hideLoading()
                    authEventBus.emit(AuthFlowEvent.GetRegistryFailed(it))
                })
        )
    }

    @MainThread
    fun handleRegistryDetail(registryDetail: RegistryDetail) {
        when {
            // The "NO_ID" placeholder is only shown, never stored or announced. Any other detail
            // replaces the stored one and emits RegistrySelected with its id.
            registryDetail.id == "NO_ID" -> view?.showEventDetails(registryDetail)
            else -> {
                registryDetailProvider.setRegistryDetail(registryDetail)
                authEventBus.emit(AuthFlowEvent.RegistrySelected(registryDetail.id))
            }
        }
    }

    @MainThread
    fun notifyLoggedOut() {
        // Only emits LoginStarted; no session or stored detail changes here.
        authEventBus.emit(AuthFlowEvent.LoginStarted())
    }

    @MainThread
    fun refreshRegistryDetail() {
        // Same as showRegistryDetail: nothing happens when no detail is stored.
        registryDetailProvider.getRegistryDetail()?.let { view?.showEventDetails(it) }
    }

    private fun loginGuest() {
        analyticsManager.trackLoginAttempt()
        // Cancelled is emitted before the guest request starts. On success, LoginSucceeded is
        // emitted before the guest is pushed into guestSubject.
        authEventBus.emit(AuthFlowEvent.Cancelled())
        // This subscription is disposed in detachView, not by dispose(), so the login survives onStop.
        loginDisposable = sessionInteractor.getGuest().observeOn(AndroidSchedulers.mainThread()).subscribe({ guest ->
            authEventBus.emit(AuthFlowEvent.LoginSucceeded(guest))
            guestSubject.onNext(guest)
        }, {
            // Failures go to the relay and the log, and guestSubject gets nothing, so no duplicate
            // check follows.
            authEventBus.emit(AuthFlowEvent.LoginFailed(it))
            Timber.w(it, "Login error")
        })
    }

}
