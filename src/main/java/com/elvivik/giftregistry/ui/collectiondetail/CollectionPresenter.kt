/*
 * Drives a collection detail screen: it loads one product by tcin together with the current
 * registry, shows that product, and adds chosen products to the registry in the background.
 * initialize must run before bindPresentation and subscribe, because both read the lateinit view
 * model, tcin and auth session. subscribe starts the load once and keeps the registry, add-job and
 * auth streams in subscriptions, while add requests live in addSubscriptions so that unsubscribe
 * does not cancel them. addativedTcins holds tcins added optimistically; they are merged with the
 * registry tcins for display and dropped again when an add fails.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.Guest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.ItemAddFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.extensions.getTcins
import com.elvivik.giftregistry.mapping.isVariationParent
import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.common.AddItemProvider
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.GuestRegistry.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class CollectionPresenter(
    private val productInteractor: ProductRepository,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val guestProvider: GuestProvider,
    private val storeProvider: StoreStatusProvider,
    private val jobEventStatusProvider: JobEventBus,
    private val authHelperProvider: AuthSessionProvider
) : PresenterHooks<CollectionDetailView>, AddItemProvider {

    /**
     * unsubscribe clears this container rather than disposing it, so the same container accepts
     * new streams on the next subscribe.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    private lateinit var tcin: String
    private lateinit var addItemMethod: AddItemMethod
    private var registryDetail: RegistryDetail? = null
    private var productDetail: ProductDetail? = null
    /**
     * Product whose add was held back because the user was not logged in; retryPendingAdd retries
     * it once.
     */
    private var pendingProduct: ProductDetail? = null

    private var host: AddItemListener? = null

    private lateinit var viewModel: CollectionViewModel
    private var presentation: CollectionDetailView? = null

    /**
     * Tcins shown as added before the registry confirms them. The list may hold duplicates, and
     * each failure removes only one occurrence.
     */
    private var addativedTcins: List<String> = listOf()
    private lateinit var authHelper: AuthSession
    private val addSubscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Only forwards to the AddItemProvider default implementation; addProductToList reaches it
     * with the stored addItemMethod.
     */
    override fun onAddItemRequested(productDetail: ProductDetail, addItemMethod: AddItemMethod) {
        super<AddItemProvider>.onAddItemRequested(productDetail, addItemMethod)
    }

    override fun getAddItemListener(): AddItemListener? = host

    fun setHost(host: AddItemListener?) {
        this.host = host
    }

    fun initialize(tcin: String, addItemMethod: AddItemMethod) {
        this.tcin = tcin
        this.addItemMethod = addItemMethod
        viewModel = CollectionViewModel()
        // Throws if no auth session exists, because subscribe and addProductToCollection both
        // depend on it.
        authHelper = authHelperProvider.getSession()!!
    }

    override fun bindPresentation(presentation: CollectionDetailView) {
        this.presentation = presentation
        presentation.showNavigation(viewModel)
    }

    fun subscribe() {
        // productDetail is set only after a successful load, so a resubscribe after that keeps the
        // shown product instead of fetching it again.
        if (productDetail == null) {
            loadCollectionDetails()
        }

        presentation?.showInStore(storeProvider.isInStore)

        // On every registry change the registry stream shows the registry tcins plus the pending
        // adds. Auth events are narrowed to RegistrySelected, which retries any product held back
        // while the user was logged out.
        subscriptions.addAll(
            registryDetailProvider.observeRegistryDetail()
                .map { it.items.getTcins() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presentation?.showRegistryTcins((it + addativedTcins)) },

            jobEventStatusProvider.getItemAddEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onItemAddEvent),

            authHelper.authEvents()
                .filter { it is AuthFlowEvent.RegistrySelected }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { retryPendingAdd() },
                    { timber.log.Timber.e(it, "AuthEvents error") }
                )
        )
    }

    fun unsubscribe() {
        subscriptions.clear()
    }

    override fun unbindPresentation() {
        presentation = null
    }

    fun clearAddSubscriptions() {
        addSubscriptions.clear()
    }

    fun pausePresentation() {
        presentation?.showLoading()
    }

    fun resumePresentation() {
        presentation?.showLoaded()
    }

    /**
     * Unlike subscribe, this loads unconditionally, after hiding any error panel and setting the
     * state back to LOADING.
     */
    fun reload() {
        viewModel.state = ViewState.LOADING
        presentation?.showErrorMessage(LoadErrorViewModel(visible = false))
        loadCollectionDetails()
    }

    fun onAddProduct(product: ProductDetail) {
        // Variation parents are handed to the view together with addItemMethod; all other products
        // are added to the registry directly.
        if (product.isVariationParent) {
            presentation?.addProductToRegistry(product, addItemMethod)
        } else {
            addProductToCollection(product)
        }
    }

    fun addProductToList(product: ProductDetail) {
        onAddItemRequested(product, addItemMethod)
    }

    private fun loadCollectionDetails() {
        val storeId = storeProvider.storeId
        val registryDetail = registryDetailProvider.observeRegistryDetail()
        val collectionDetail = productInteractor.getProductByTcin(tcin, storeId).toFlowable()

        // zip pairs the first registry emission with the single product result, and firstOrError
        // ends the stream after that pair. A failure in either source goes to handleError, while a
        // product lookup that returns an error Result goes to onCollectionDetail.
        subscriptions.add(
            Flowable.zip(registryDetail, collectionDetail, BiFunction(::onLatestRegistryAndCollectionDetail))
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onCollectionDetail, ::handleError)
        )
    }

    // Keeps the latest registry detail and passes the product result through.
    private fun onLatestRegistryAndCollectionDetail(
        registryDetail: RegistryDetail,
        result: Result<ProductDetail, ProductException>
    ): Result<ProductDetail, ProductException> {
        this.registryDetail = registryDetail
        return result
    }

    fun onCollectionDetail(result: Result<ProductDetail, ProductException>) {
        // An error Result is shown as a missing item: the state becomes EMPTY and a not-found
        // message appears without the retry button that handleError offers.
        if (result.isError) {
            viewModel.state = ViewState.EMPTY
            presentation?.showMessage(
                LoadErrorViewModel(
                    errorIcon = R.drawable.generic_error,
                    message = ResourceText(R.string.pdp_item_not_found_error)
                )
            )
        } else {
            viewModel.state = ViewState.LOADED
            productDetail = result.model!!

            productDetail?.apply { presentation?.showProduct(this) }
        }
    }

    fun handleError(error: Throwable) {
        timber.log.Timber.i(error, "Error loading CollectionDetails")
        // Thrown failures of the load end up here, including a registry stream that completes
        // empty and is rejected by firstOrError; the error view offers a retry button.
        viewModel.state = ViewState.NETWORK_ERROR

        presentation?.showErrorMessage(
            LoadErrorViewModel(
                errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.no_network_error_message),
                buttonText = ResourceText(R.string.try_again)
            )
        )
    }

    private fun addProductToCollection(product: ProductDetail) {
        // Falls back to AnonymousGuest when no guest is current; the guest's member id becomes the
        // profile id of the add request.
        val costGuest: Guest = this.guestProvider.currentGuest() ?: AnonymousGuest.INSTANCE

        if (!authHelper.isLoggedIn()) {
            // Keep the product so it is added again on the next matching auth event
            pendingProduct = product
            presentation?.showEmptyState()
            return
        } else {
            // An auth token is fetched first, and only then does the add run with quantity 1. The
            // tcin is added to addativedTcins right after subscribing, so the list marks it as
            // added before the request finishes.
            addSubscriptions.add(sessionInteractor.getAuthToken().flatMapCompletable { _ ->
                val registryDetail = this.registryDetailProvider.getRegistryDetail()!!
                registryInteractor.addItemInBackground(
                    registryId = registryDetail.id,
                    profileId = costGuest.guestProfile.memberId,
                    tcin = product.tcin,
                    requestedQuantity = 1,
                    addItemMethod = addItemMethod,
                    screen = Screen.COLLECTION_DETAIL
                )
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    // The add request failed, so stop showing this tcin as added
                    addativedTcins -= product.tcin
                    refreshItemList()
                }))
            addativedTcins += product.tcin
            refreshItemList()
        }
    }

    private fun refreshItemList() {
        // Show the pending tcins merged with the ones already in the registry
        val registryDetail = registryDetailProvider.getRegistryDetail()!!
        val registryTcins = registryDetail.items.getTcins().toList()

        presentation?.showRegistryTcins((addativedTcins + registryTcins))
    }

    private fun onItemAddEvent(itemAddEvent: ItemAddEvent) {
        // Only failure events change the list; other ItemAddEvent kinds are ignored.
        if (itemAddEvent is ItemAddFailureEvent) {
            // Remove this tcin from the pending adds
            addativedTcins -= itemAddEvent.tcin
            refreshItemList()
        }
    }

    private fun retryPendingAdd() {
        // pendingProduct is cleared before the add, so a later RegistrySelected event does not
        // repeat the add for the same product.
        pendingProduct?.let {
            pendingProduct = null
            // If the user is still not logged in, addProductToCollection stores the product as
            // pending again.
            addProductToCollection(it)
        }
    }
}
