/*
 * Tracks which product ids count as added to the current registry and publishes them through one
 * subject. That list merges ids added locally, before the registry data catches up, with the ids
 * the registry detail already holds. addItem sends variation parents to a form. Other products go
 * to requestAddItem, which either parks the item and asks for sign-in, or starts a background add
 * and marks the id at once. onStart must run before any non-variation add because it sets
 * authHelper. Event subscriptions last until onStop, while add requests last until onDestroy.
 */
package com.elvivik.giftregistry.ui.add

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.ItemAddFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemAddScheduledEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.extensions.getTcins
import com.elvivik.giftregistry.mapping.isVariationParent
import com.elvivik.giftregistry.extensions.plusAssign
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AddItemPresenter(
        private val registryDetailProvider: RegistryDetailStore,
        private val guestProvider: GuestProvider,
        private val sessionInteractor: GuestAuthManager,
        private val registryInteractor: RegistryService,
        private val authHelperProvider: AuthSessionProvider,
        private val jobEventStatusProvider: JobEventBus) :
        LifecycleObserver {

    /**
     * Set in onStart; requestAddItem reads it, so a non-variation add before the first onStart
     * throws.
     */
    private lateinit var authHelper: AuthSession
    private var view: AddItemView? = null
    /**
     * Holds at most one item waiting for sign-in; a newer request replaces it, and a
     * RegistrySelected auth event retries it.
     */
    private var pendingItem: Triple<ProductDetail, Screen, AddItemMethod>? = null
    /**
     * Cleared on stop and refilled on the next start.
     */
    private val stopDisposables = CompositeDisposable()
    /**
     * Cleared only on destroy, so add requests already in flight keep running across stop and
     * start.
     */
    private val destroyDisposables = CompositeDisposable()

    /**
     * Ids marked added here, ahead of the registry detail; they are removed again when the add
     * fails.
     */
    private val addedTcins = mutableListOf<String>()
    /**
     * A PublishSubject replays nothing, so a new subscriber sees only lists published after it
     * subscribes.
     */
    private val addedTcinsSubject = PublishSubject.create<List<String>>()

    fun setView(view: AddItemView?) {
        this.view = view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Throws if the provider has no session at start.
        authHelper = authHelperProvider.getSession()!!
        stopDisposables.addAll(
                jobEventStatusProvider.getItemAddEvents()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onItemAddEvent),
                authHelper.authEvents()
                        .filter { it is AuthFlowEvent.RegistrySelected }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { retryPendingItem() },
                registryDetailProvider.observeRegistryDetail()
                        .subscribe { publishAddedTcins() },
                registryDetailProvider.observeRegistryDetail()
                        .map { it.id }
                        .distinctUntilChanged()
                        .subscribe {
                            // Runs only when the registry id changes: ids A, A, B clear the list
                            // on A and again on B, not on the second A.
                            addedTcins.clear()
                            publishAddedTcins()
                        }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopDisposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyDisposables.clear()
    }

    fun observeAddedTcins(): Observable<List<String>> = addedTcinsSubject

    fun addItem(product: ProductDetail, screen: Screen, method: AddItemMethod) {
        // The form is shown without any sign-in check.
        if (product.isVariationParent) {
            // Variation parents are shown the add item form
            view?.showAddItemForm(product, screen, method)
        } else {
            requestAddItem(product, screen, method)
        }
    }

    // Show sign in flow or add item if already signed in
    private fun requestAddItem(product: ProductDetail, screen: Screen, method: AddItemMethod) {
        // With no current guest, the anonymous guest's memberId is sent.
        val guest = guestProvider.currentGuest() ?: AnonymousGuest.INSTANCE

        if (!authHelper.isLoggedIn()) {
            // Kept so the add can run after sign-in without the user repeating it.
            pendingItem = Triple(product, screen, method)
            view?.showSignInRequired()
        } else {
            // The registry id is read inside the chain, after the token arrives. If there is no
            // registry detail then, the error branch below runs.
            destroyDisposables += sessionInteractor.getAuthToken()
                    .flatMapCompletable { _ ->
                        val registryId = registryDetailProvider.getRegistryDetail()!!.id
                        registryInteractor.addItemInBackground(registryId, guest.guestProfile.memberId, product.tcin,
                                1, addItemMethod = method, screen = screen)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        addedTcins.remove(product.tcin)
                        publishAddedTcins()
                    })
            // Marked right away so the screen shows the item as added without waiting for the
            // request.
            addedTcins.add(product.tcin)
            publishAddedTcins()
        }
    }

    private fun publishAddedTcins() {
        // Local ids come first: local [X] and registry [Y, Z] publish [X, Y, Z].
        val registryTcins = registryDetailProvider.getRegistryDetail()!!.items.getTcins().toList()
        addedTcinsSubject.onNext(addedTcins + registryTcins)
    }

    private fun onItemAddEvent(event: ItemAddEvent) {
        if (event is ItemAddFailureEvent) {
            addedTcins.remove(event.tcin)
            publishAddedTcins()
        } else if (event is ItemAddScheduledEvent) {
            // Skipping ids already present keeps this add from listing the same id twice.
            if (!addedTcins.contains(event.tcin)) {
                addedTcins.add(event.tcin)
                publishAddedTcins()
            }
        }
    }

    private fun retryPendingItem() {
        val item = pendingItem
        // Cleared before the retry, so if addItem parks the item again, that new value stays.
        pendingItem = null
        item?.run { addItem(first, second, third) }
    }
}
