/*
 * Shows the products found for an image and adds a chosen product to the current registry, keeping
 * the view's list of already-added TCINs up to date. setImageUris must be called before onResume,
 * and onResume before subscribeToData, because those methods read lateinit fields that would
 * otherwise throw. subscribeToData reads the results once and caches them, then joins the
 * registry's item TCINs with the locally added ones in currentTcins. An add made while logged out
 * is held as pendingProduct and retried when the auth flow reports a selected registry. A failed
 * add, reported either by the request itself or by the job event bus, removes its TCIN and
 * publishes the list again.
 */
package com.elvivik.giftregistry.ui.lens.results

import android.net.Uri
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
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.files.ProductReader
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.extensions.getTcins
import com.elvivik.giftregistry.mapping.isVariationParent
import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.common.AddItemProvider
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

class LensResultsPresenter2(
    private val resultsReader: ProductReader,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val storeProvider: StoreStatusProvider,
    private val guestProvider: GuestProvider,
    private val jobEventStatusProvider: JobEventBus,
    private val authHelperProvider: AuthSessionProvider
) : PresenterHooks<LensResultsView>, AddItemProvider {

    private var presentation: LensResultsView? = null
    /**
     * Kept apart from presentation; it is the only thing getAddItemListener returns.
     */
    private var view: AddItemListener? = null

    /**
     * These three are read by onResume and subscribeToData, so calling either one before
     * setImageUris throws UninitializedPropertyAccessException.
     */
    private lateinit var previewUri: Uri
    private lateinit var croppedUri: Uri
    private lateinit var resultsUri: Uri
    /**
     * Once a read succeeds this cache is non-null, so later calls to subscribeToData show nothing
     * new and skip reading again.
     */
    private var results: List<ProductDetail>? = null
    private var pendingProduct: ProductDetail? = null
    /**
     * clearSubscriptions disposes only the data streams, so add requests held in addSubscriptions
     * keep running until clearAddSubscriptions is called.
     */
    private val subscriptions = CompositeDisposable()
    private val addSubscriptions = CompositeDisposable()

    /**
     * Optimistic TCINs added in this screen. They are joined with the registry's TCINs without
     * removing duplicates, so registry ["A"] plus an added "B" publishes ["B", "A"] from
     * publishItems.
     */
    private var currentTcins: List<String> = listOf()

    private lateinit var authHelper: AuthSession

    override fun getAddItemListener(): AddItemListener? = view

    fun setView(view: AddItemListener?) {
        this.view = view
    }

    fun setImageUris(previewUri: Uri, croppedUri: Uri, resultsUri: Uri) {
        this.previewUri = previewUri
        this.croppedUri = croppedUri
        this.resultsUri = resultsUri
    }

    override fun attachView(presentation: LensResultsView) {
        super.attachView(presentation)
        this.presentation = presentation
    }

    override fun onResume() {
        super.onResume()
        presentation?.showPreview(previewUri)
        presentation?.showCropped(croppedUri)

        // Throws a NullPointerException if there is no session. subscribeToData and addItem both
        // need this field to be set first.
        authHelper = authHelperProvider.getSession()!!
    }

    fun subscribeToData() {
        presentation?.setInStore(storeProvider.isInStore)

        if (results == null) {
            presentation?.showLoadState(ViewState.LOADING)
            subscriptions.add(resultsReader.readProducts(resultsUri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ details ->
                    results = details
                    presentation?.showResults(details)
                    presentation?.showLoadState(ViewState.LOADED)
                }, {
                    Timber.e(it, "Failed to read results")
                    // A failed read closes the screen instead of showing an empty list.
                    presentation?.finishActivity()
                }))
        }

        subscriptions.addAll(
            registryDetailProvider.observeRegistryDetail()
                .map { it.items.getTcins() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Registry items come first here, and publishItems puts the local ones first.
                    // The order changes but the set is the same.
                    presentation?.updateInStoreTcins(it + currentTcins)
                },

            jobEventStatusProvider.getItemAddEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemAddEvent),

            authHelper.authEvents()
                .filter {
                    // Only a selected registry retries the pending add. Other auth events, and
                    // errors, add nothing.
                    it is AuthFlowEvent.RegistrySelected
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    addPendingProduct()
                }, {
                    Timber.e(it, "AuthEvents error")
                })
        )
    }

    fun clearSubscriptions() {
        subscriptions.clear()
    }

    fun clearAddSubscriptions() {
        addSubscriptions.clear()
    }

    fun showReadError() {
        presentation?.finishActivity()
    }

    fun showEmpty() {
        presentation?.anchorSearchMenu()
    }

    fun onProductSelected(product: ProductDetail) {
        // A variation parent must have a variant chosen in a dialog before it can be added, so it
        // skips addItem.
        if (product.isVariationParent) {
            presentation?.showAddVariationDialog(product)
        } else {
            addItem(product)
        }
    }

    fun addLensProduct(product: ProductDetail) {
        // This goes through onAddItemRequested from AddItemProvider rather than addItem, so it
        // does not use the pending-login path here.
        onAddItemRequested(product, AddItemMethod.LENS)
    }

    private fun addPendingProduct() {
        pendingProduct?.let {
            // The field is cleared before the retry so that a second RegistrySelected event cannot
            // add the product twice. If the user is still logged out, addItem stores it again.
            pendingProduct = null
            addItem(it)
        }
    }

    private fun addItem(product: ProductDetail) {
        val guest = guestProvider.currentGuest() ?: AnonymousGuest.INSTANCE

        if (!authHelper.isLoggedIn()) {
            // Retried from addPendingProduct once the auth flow selects a registry
            pendingProduct = product
            presentation?.showLoginPrompt()
        } else {
            // The token's value is not used. flatMapCompletable only makes sure the token is
            // fetched before the add is sent. getRegistryDetail is read when the token arrives,
            // and its !! throws if there is no registry at that point.
            addSubscriptions.add(sessionInteractor.getAuthToken()
                .flatMapCompletable { _ ->
                    registryInteractor.addItemInBackground(
                        registryId = registryDetailProvider.getRegistryDetail()!!.id,
                        profileId = guest.guestProfile.memberId,
                        tcin = product.tcin,
                        requestedQuantity = 1,
                        addItemMethod = AddItemMethod.LENS,
                        screen = Screen.LENS_RESULTS
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {}, {
                    // Roll back the optimistic update
                    currentTcins -= product.tcin
                    // The error arrives on the main thread after the add below has already run, so
                    // this removes the TCIN that was added there.
                    publishItems()
                }))

            // The optimistic add runs right after the request is subscribed, without waiting for
            // it to finish.
            currentTcins += product.tcin
            publishItems()
        }
    }

    private fun onItemAddEvent(event: ItemAddEvent) {
        when (event) {
            is ItemAddFailureEvent -> {
                // List minus removes only the first matching TCIN. If a product was added twice,
                // one copy stays.
                currentTcins -= event.tcin
                publishItems()
            }
            else -> {}
        }
    }

    private fun publishItems() {
        // Reads a fresh registry snapshot each time, so items the registry has since confirmed
        // still appear after a rollback.
        val currentItems = registryDetailProvider.getRegistryDetail()!!.items.getTcins().toList()
        presentation?.updateInStoreTcins(currentTcins + currentItems)
    }
}
