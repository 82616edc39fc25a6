/*
 * Turns barcode scans into product lookups, adds the matched product to the current registry one
 * unit at a time, then lets the user change or undo that quantity. attachPresentation must run
 * before subscribeAuthEvents or any add, because it sets the lateinit authHelper that both rely
 * on. Each scan flows through getProductByBarcode and selectVariant into one shared results
 * stream. That stream feeds both onSearchForBarcodeResult, which shows the quantity picker, and
 * addItemToRegistry, which sends the add. currentProduct, pendingQuantity, scanQuantity and the
 * cached registry detail link the add, later quantity edits and removal, while scanState carries
 * the screen's text and state.
 */
package com.elvivik.giftregistry.ui.scan.result

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.ItemAddedEvent
import com.elvivik.giftregistry.analytics.properties.AddMethodProperty
import com.elvivik.giftregistry.analytics.properties.ItemQuantityProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.DeleteItemRequestParams
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.interactor.UpdateItemRequestParams
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.registry.RegistryItemManager
import com.elvivik.giftregistry.data.request.BarcodeMatcher
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.isVariationParent
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.extensions.plusAssign
import com.elvivik.giftregistry.preferences.AppPreferences
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.scan.BarcodeSource
import com.elvivik.giftregistry.ui.scan.MaximumQuantityReachedException
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.AddItemStatus
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.result.Result

import timber.log.Timber

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * Every collaborator is injected, and none is created here, so the presenter can be built with
 * test doubles.
 */
class BarcodeScanPresenter(private val scanEventBus: BarcodeSource,
                           private val productInteractor: ProductRepository,
                           private val storeProvider: StoreStatusProvider,
                           private val registryDetailProvider: RegistryDetailStore,
                           private val registryInteractor: RegistryService,
                           private val guestProvider: GuestProvider,
                           private val registryItemManager: RegistryItemManager,
                           private val analyticsManager: AnalyticsTracker,
                           private val sessionInteractor: GuestAuthManager,
                           private val authHelperProvider: AuthSessionProvider,
                           private val appPrefsManager: AppPreferences) :
        PresenterHooks<ScanResultsView> {

    /**
     * Null whenever no view is attached, and every call goes through ?., so late async callbacks
     * after detach reach no view.
     */
    private var presentation: ScanResultsView? = null

    /**
     * Picker model for the current product, or null after a failed lookup. On a failed quantity
     * update, its quantity is rolled back in place.
     */
    private var quantityPicker: ScanResultItemModel? = null
    /**
     * Last product chosen for adding. retryProductAdd, updateQuantity, removeItemFromRegistry and
     * the check in subscribeAuthEvents all read it.
     */
    private var currentProduct: ProductDetail? = null

    /**
     * Quantity the registry already held before the scanned item was added
     */
    private var pendingQuantity = 0

    /***
     * Product to Add to Registry after guest logs in
     */
    private var pendingProduct: ProductDetail? = null
    /**
     * Assigned only in attachPresentation. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authHelper: AuthSession

    /**
     * The same instance goes to the view in start, and later steps mutate its fields instead of
     * replacing it.
     */
    private val scanState = ScanInstructionsModel()

    /**
     * Carries (previous, current) picker values from onQuantityChanged to the debounced
     * subscription in subscribeAuthEvents.
     */
    private val quantitySubject = PublishSubject.create<Pair<Int, Int>>()
    /**
     * Holds the scan chain. subscribeBarcodeScans and stop clear it, so at most one scan chain is
     * live at a time.
     */
    private val streamDisposables = CompositeDisposable()
    /**
     * Cleared only by stop, unlike the scan chain, which is rebuilt often.
     */
    private val authDisposables = CompositeDisposable()
    /**
     * Holds add, update and remove requests. stop does not clear it, so these keep running until
     * clearAddDisposables is called.
     */
    private val addDisposables = CompositeDisposable()
    /**
     * Merged into the results stream after zipWith, so products published here skip selectVariant
     * but still reach both result subscribers.
     */
    private val productResultSubject = PublishSubject.create<Result<ProductDetail, ProductException>>()

    /**
     * Last quantity applied to the scanned item
     */
    private var scanQuantity = 1

    /**
     * Read at each emission by the filter in subscribeBarcodeScans. Set false while the login
     * prompt is up, and set true again by auth events or resumeScanning.
     */
    private var barcodeEnabled = true

    override fun attachPresentation(presentation: ScanResultsView) {
        super.attachPresentation(presentation)
        this.presentation = presentation
        // The !! throws when the provider has no session, so a view can only attach once a session
        // exists.
        authHelper = authHelperProvider.getSession()!!
    }

    override fun start() {
        super.start()
        presentation?.showInstructions(scanState)
    }

    /**
     * This also builds the scan chain, so callers need nothing else to start scanning.
     */
    fun subscribeAuthEvents() {
        subscribeBarcodeScans()

        // Re-enable scanning on auth flow events
        authDisposables.add(authHelper
                .authEvents()
                .subscribe(this::onAuthEvent))

        // Push the pending product into the view once a registry is selected
        authDisposables.add(authHelper
                .authEvents()
                .filter { it is AuthFlowEvent.RegistrySelected }
                .subscribe({
                    loadPendingProduct()
                }, { throwable ->
                    Timber.e(throwable, "AuthEvents error")
                }))
        // The debounce passes only the last pair of a burst. For example, taps 1→2 and 2→3 within
        // 500 ms deliver only (2, 3), and that previous value drives the rollback and the
        // success/hide choice. observeOn moves delivery to the main thread because updateQuantity
        // touches the view.
        authDisposables.add(quantitySubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (previous, current) -> updateQuantity(previous, current) })
        // If the shown product is no longer in the cached registry, for example after it was
        // removed while away, it is dropped and the empty instructions return.
        currentProduct?.let { product ->
            if (registryDetailProvider.getRegistryDetail()?.items?.any { it.tcin == product.tcin } != true) {
                currentProduct = null
                showEmptyState()
            }
        }
    }

    /**
     * Only the scan and auth subscriptions stop here. Pending registry requests live in
     * addDisposables.
     */
    fun stop() {
        streamDisposables.clear()
        authDisposables.clear()
    }

    override fun detachPresentation() {
        super.detachPresentation()
        this.presentation = null
    }

    fun clearAddDisposables() {
        addDisposables.clear()
    }

    fun resumeScanning() {
        barcodeEnabled = true
        subscribeBarcodeScans()
    }

    /**
     * currentProduct!! throws if no product is held, so this is only valid after a product was
     * selected.
     */
    fun retryProductAdd() {
        scanState.instructionsVisible = false
        presentation?.dismissKeyboard()
        presentation?.clearState()
        scanState.state = ViewState.LOADING
        addItemToRegistry(currentProduct!!)
    }

    /**
     * currentProduct is kept and the scan chain is not rebuilt here, unlike resetScan.
     */
    fun cancelScan() {
        scanState.instructionsVisible = false
        presentation?.dismissKeyboard()
        presentation?.clearState()
        showEmptyState()
    }

    fun resetScan() {
        subscribeBarcodeScans()
        showEmptyState()
    }

    /**
     * Each listed event re-enables scanning and rebuilds the chain, which undoes the
     * barcodeEnabled = false set when the login prompt appeared. Any other event is ignored.
     */
    private fun onAuthEvent(event: AuthFlowEvent) {
        when (event) {
            // reset back on successful login
            is AuthFlowEvent.RegistrySelected,
            // reset back to scan
            is AuthFlowEvent.LoginFailed,
            // reset back to scan
            is AuthFlowEvent.LoginStarted,
            // reset back to scan
            is AuthFlowEvent.GetRegistryFailed -> {
                barcodeEnabled = true
                subscribeBarcodeScans()
            }
            else -> {}
        }
    }

    /**
     * Zero means undo the scan. If the registry held none before (pendingQuantity 0), the item is
     * removed. Otherwise (previous, 0) goes through the debounce, so buildRegistryItemRequest
     * sends pendingQuantity + 0, which restores the earlier count, for example 2.
     */
    fun onQuantityChanged(previous: Int, current: Int) {
        if (current != 0) {
            quantitySubject.onNext(Pair(previous, current))
        } else {
            if (pendingQuantity == 0) {
                removeItemFromRegistry()
            } else {
                quantitySubject.onNext(Pair(previous, current))
            }
            presentation?.clearState()
            showEmptyState()
            subscribeBarcodeScans()
        }
    }

    /**
     * Clears the product and picker so later quantity edits find nothing. Only a Throwable
     * rebuilds the scan chain, since an onError terminates every subscription on that chain. Other
     * error values are logged only.
     */
    private fun onSearchForBarcodeError(error: Any) {
        presentation?.clearState()
        scanState.state = ViewState.EMPTY
        scanState.instructionsVisible = false
        scanState.title = ResourceText(R.string.scan_not_found_title)
        scanState.body = ResourceText(R.string.scan_not_found_body)
        presentation?.showNotFound()
        quantityPicker = null
        currentProduct = null

        if (error is Throwable) {
            Timber.e(error, "Failed to search for barcode. $error")
            subscribeBarcodeScans()
        } else {
            Timber.e("Failed to search for barcode. $error")
        }
    }

    /**
     * A variation parent goes to the product detail screen for the user to pick, while any other
     * product opens the quantity picker. The separate subscriber in subscribeBarcodeScans sends
     * the add for the same non-parent products.
     */
    private fun onSearchForBarcodeResult(result: Result<ProductDetail, ProductException>) {
        if (result.isError) {
            onSearchForBarcodeError(result.error!!)
        } else {
            val product = result.model!!
            if (product.isVariationParent) {
                presentation?.showProductDetail(product)
            } else {
                onProductSelected(product)
            }
        }
    }

    // The product lookup by barcode can give us back the parent TCIN
    // even though we have a specific variation UPC.
    // Even though this is a direct lookup method, we still need
    // to manually check if this is a parent product that we can
    // then find the variation secondary product from the variations
    // option array.
    // ONLY apply this logic if we get back a success result.
    private fun selectVariant(result: Result<ProductDetail, ProductException>, barcode: String): Result<ProductDetail, ProductException> {
        if (result.isError) {
            return result
        }
        val product = result.model!!
        return if (product.isVariationParent) {
            // For example, if the barcode matches the second variation and it is sellable, the
            // result becomes success with that variation. If no variation matches, the parent
            // result passes through unchanged and later shows product detail.
            product.allVariations().firstOrNull { BarcodeMatcher.matches(it, barcode) }
                    ?.let {
                        if (!it.isSellable) {
                            // Let this flow through as a "not-available" error
                            Result.factory.failure<ProductDetail, ProductException>(ProductException("Non-Retail Product"))
                        } else {
                            Result.factory.success(it)
                        }
                    } ?: result
        } else {
            // A plain product that is not sellable is turned into a failure, so it takes the
            // not-found path in onSearchForBarcodeError rather than being added.
            if (!product.isSellable) {
                Result.factory.failure<ProductDetail, ProductException>(ProductException("Non-Retail Product"))
            } else {
                result
            }
        }
    }

    /**
     * Resets scanQuantity to 1 because every add sends a single unit. In both the scan path and
     * loadPendingProduct this runs ahead of the add, so the cap is computed from the cached
     * quantity. For example, 10 already requested gives a max of 89.
     */
    fun onProductSelected(product: ProductDetail) {
        val model = ScanResultItemModel(product, ::onItemClicked)
        model.variation = product.toPriceDisplay(storeProvider.isInStore)
                .let { PriceViewModel.TargetPriceViewModel(it, storeProvider.storeInfo.storeName) }
        quantityPicker = model
        currentProduct = product
        scanQuantity = 1

        val existingQuantity = registryDetailProvider.getRegistryDetail()
                ?.items
                ?.firstOrNull { it.tcin == product.tcin }
                ?.requestedQuantity
                ?: 0
        presentation?.setMaxQuantity(REGISTRY_MAX_QUANTITY - existingQuantity)

        presentation?.showQuantityPicker(quantityPicker!!)
    }

    /**
     * Goes straight into results, so a non-parent product is both shown in the picker and added,
     * exactly like a scanned one.
     */
    fun publishProductResult(product: ProductDetail) {
        productResultSubject.onNext(Result.factory.success(product))
    }

    /**
     * Only acts when the product is already in the cached registry. Otherwise the click does
     * nothing.
     */
    private fun onItemClicked(product: ProductDetail) {
        val registryDetail = registryDetailProvider.getRegistryDetail()
        val item = registryDetail?.items?.firstOrNull { it.tcin == product.tcin }

        item?.let {
            registryDetail?.let { it1 ->
                presentation?.showExistingItem(it1.id, it)
            }
        }
    }

    private fun showLoadingState() {
        presentation?.showLoading()
        presentation?.clearState()
        scanState.state = ViewState.LOADING
    }

    /**
     * Reached from onItemAddFailed when the cap blocks an add.
     */
    private fun showMaxQuantityState() {
        scanState.instructionsVisible = false
        scanState.body = ResourceText(R.string.scan_max_quantity_body)
        scanState.title = ResourceText(R.string.scan_max_quantity_title)
        scanState.state = ViewState.EMPTY
    }

    private fun showEmptyState() {
        scanState.instructionsVisible = false
        scanState.title = ResourceText(R.string.scan_instructions_title)
        scanState.body = ResourceText(R.string.scan_instructions_body)
        scanState.state = ViewState.EMPTY
    }

    /**
     * scanEvents feeds three consumers: flatMapSingle, the zipWith source and the loading
     * subscriber. autoConnect(3) therefore waits until all three subscribe. zipWith pairs the nth
     * product result with the nth barcode for selectVariant. results has two subscribers, hence
     * autoConnect(2). distinctUntilChanged ignores a repeated barcode only within one chain, since
     * rebuilding the chain resets it.
     */
    private fun subscribeBarcodeScans() {
        streamDisposables.clear()

        // Stream for barcode scans to search for products and send to view
        val scanEvents = scanEventBus
                .getBarcodes()
                .distinctUntilChanged()
                .filter { barcodeEnabled }
                .publish()
                .autoConnect(3) { streamDisposables.add(it) }

        // Map barcode strings back into product results from interactor
        val results = scanEvents
                .flatMapSingle { barcode ->
                    productInteractor.getProductByBarcode(barcode, storeProvider.storeId)
                }
                .zipWith(scanEvents, BiFunction(::selectVariant))
                .mergeWith(productResultSubject)
                .publish()
                .autoConnect(2) { streamDisposables.add(it) }

        // Subscribe order matters: the loading state shows first, then the picker, then the add
        // runs.
        streamDisposables.addAll(
                // Push a loading state into the view when scan event happens
                scanEvents
                        .subscribe {
                            showLoadingState()
                        },
                results
                        .subscribe(this::onSearchForBarcodeResult, this::onSearchForBarcodeError),
                results
                        .filter { !it.isError }
                        .map { it.model!! }
                        .filter { !it.isVariationParent }
                        .subscribe(this::addItemToRegistry, this::onItemAddFailed))
    }

    /**
     * Fires only when the cached registry holds exactly 5 items and the stored flag is unset.
     * Setting the flag first keeps the prompt to a single showing.
     */
    private fun showFiveItemPrompt() {
        val numberOfItems = registryDetailProvider.getRegistryDetail()?.items?.size
        val rateAppPromptShowed = appPrefsManager.isAppRatingShown()
        if (numberOfItems == 5 && !rateAppPromptShowed) {
            appPrefsManager.setAppRatingShown(true)
            presentation?.showFiveItemsPrompt()
        }
    }

    /**
     *  Add product to registry after guest logs in
     */
    private fun loadPendingProduct() {
        // pendingProduct is cleared before use, so a second RegistrySelected event cannot add the
        // same product twice.
        pendingProduct?.let {
            pendingProduct = null
            scanState.state = ViewState.LOADING
            onProductSelected(it)
            addItemToRegistry(it)
        }
    }

    private fun addItemToRegistry(product: ProductDetail) {
        // The !! requires a cached registry detail. With none, this throws inside the caller's
        // subscriber.
        val registryDetail = registryDetailProvider.getRegistryDetail()!!
        val registryItem = registryDetail.items.firstOrNull { it.tcin == product.tcin }

        // ?: binds tighter than >=, so a missing item counts as 0. An item already at 99 fails
        // with MaximumQuantityReachedException without any request.
        if (registryItem?.requestedQuantity ?: 0 >= REGISTRY_MAX_QUANTITY) {
            onItemAddFailed(MaximumQuantityReachedException())
            return
        }

        // When the guest is not logged in, the product is stored for loadPendingProduct, scans are
        // gated off and an error Single is returned. That error reaches onItemAddFailed, which
        // rebuilds the chain but keeps scans filtered until an auth event.
        val addObservable = guestProvider.loadCurrentGuestOrAnonymous()
                .flatMap request@{ guest ->

                    if (!authHelper.isLoggedIn()) {
                        barcodeEnabled = false
                        pendingProduct = product
                        presentation?.showLoginPrompt()
                        return@request Single.error(Exception("Guest has not logged in"))
                    }

                    registryInteractor.addItem(registryId = registryDetail.id,
                            profileId = guest.guestProfile.memberId,
                            tcin = product.tcin,
                            requestedQuantity = 1,
                            addItemMethod = AddItemMethod.SCAN,
                            screen = Screen.SCAN)
                }

        // The add is wrapped by sessionInteractor.applyReauthFlow, and results are delivered on
        // the main thread because the handlers touch the view.
        addDisposables += sessionInteractor.applyReauthFlow(addObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemAddResult, this::onItemAddFailed)
    }

    /**
     * addedItems[0] is assumed present on success. pendingQuantity stores what the registry held
     * before this add. For example, a returned requestedQuantity of 5 gives pendingQuantity 4 and
     * a tracked quantity of 5 − 4 = 1. The response is merged into the cached registry so later
     * lookups see the new count.
     */
    private fun onItemAddResult(result: Result<AddItemStatus, GrwsException>) {
        if (result.isError) {
            onItemAddFailed(result.error)
        } else {
            // model can't be null for successful requests
            val resultStatus = result.model!!
            val addedItems = resultStatus.addedItems
            presentation?.setRetryAction {
                presentation?.resetView()
            }

            presentation?.showAddedItems()
            scanState.state = ViewState.LOADED
            presentation?.showSuccess()
            pendingQuantity = addedItems[0].requestedQuantity - 1
            trackAddItemEvent(addedItems[0], addedItems[0].requestedQuantity - pendingQuantity)

            registryDetailProvider.getRegistryDetail()?.let {
                val updatedRegistry = registryItemManager.mergeItems(it, addedItems)
                registryDetailProvider.setRegistryDetail(updatedRegistry)
            }

            showFiveItemPrompt()
        }
    }

    // show retry error UI
    private fun onItemAddFailed(error: Any?) {
        presentation?.setRetryAction {
            presentation?.resetView()
        }

        if (error is MaximumQuantityReachedException) {
            showMaxQuantityState()
        } else {
            presentation?.showAddFailure()
            scanState.state = ViewState.LOADED
        }

        if (error is Throwable) {
            Timber.e(error, "Failed to add item. $error")
        } else {
            Timber.e("Failed to add item. $error")
        }
        subscribeBarcodeScans()
    }

    /**
     * Only tracks when a registry is cached. The item and quantity come from the callers.
     */
    private fun trackAddItemEvent(item: RegistryItem, quantity: Int) {
        val registry = registryDetailProvider.getRegistryDetail()
        if (registry != null) {
            analyticsManager.trackEvent(ItemAddedEvent(item,
                    AddMethodProperty(AddItemMethod.SCAN),
                    ScreenTypeProperty(Screen.SCAN),
                    storeProvider.isInStore,
                    ItemQuantityProperty(quantity),
                    RoleProperty.RegistrantRole()))
        }
    }

    /**
     * oldQuantity is scanQuantity, the last applied value, so only increases are tracked. For
     * example, going from 1 to 3 tracks 2 and stores 3. The max check reads the cached registry,
     * which this method does not update.
     */
    private fun adjustQuantity(item: RegistryItem, oldQuantity: Int, newQuantity: Int) {

        val quantityAdded = newQuantity - oldQuantity
        if (quantityAdded > 0) {
            trackAddItemEvent(item, quantityAdded)
        }
        scanQuantity = newQuantity
        val requestedQuantity = registryDetailProvider.getRegistryDetail()
                ?.items
                ?.firstOrNull { it.tcin == item.tcin }
                ?.requestedQuantity
                ?: 0

        if (requestedQuantity >= REGISTRY_MAX_QUANTITY) {
            presentation?.showMessage(R.string.scan_result_maximum_quanity_reached)
        }
    }

    /**
     * Rolls the picker back by the attempted change, clamped at 0. For example, picker 3 with
     * previous 1 and current 3 gives 3 − 2 = 1. The rollback only applies if that product is still
     * shown, while the failure message always shows.
     */
    private fun onUpdateQuantityFailed(throwable: Throwable, item: RegistryItem, oldQuantity: Int, newQuantity: Int) {
        Timber.w("Job Submission error " + throwable.message)
        // Roll the picker back when the failed item is still shown
        if (currentProduct?.tcin == item.tcin) {
            quantityPicker?.quantity = max(0, (quantityPicker?.quantity ?: 0) - (newQuantity - oldQuantity))
            presentation?.hideProgress()
        }
        presentation?.showMessage(R.string.update_quantity_failed)
    }

    /**
     * The item is found in the cached registry by currentProduct's tcin. The request chain fetches
     * an auth token, then the guest, then edits the item in the background.
     */
    private fun updateQuantity(previous: Int, current: Int) {
        val item = registryDetailProvider.getRegistryDetail()
                ?.items
                ?.firstOrNull { it.tcin == currentProduct?.tcin }
        if (item != null) {
            addDisposables.add(sessionInteractor.getAuthToken()
                    .flatMap { _ ->
                        guestProvider.loadCurrentGuestOrAnonymous()
                    }
                    .flatMapCompletable { guest ->
                        val updatedItem = buildRegistryItemRequest(item, guest.guestProfile.memberId, current)
                        registryInteractor.editRegistryItemInBackground(updatedItem, false)
                    }
                    .subscribe({
                        adjustQuantity(item, scanQuantity, current)
                    }, { throwable ->
                        onUpdateQuantityFailed(throwable, item, previous, current)
                    }))
            // Chosen from the direction of the change as soon as the request is started, not when
            // it finishes.
            if (previous <= current) {
                presentation?.showSuccess()
            } else {
                presentation?.hideProgress()
            }
        } else {
            // With no cached item there is nothing to edit, so the picker is reset to the previous
            // value.
            presentation?.hideProgress()
            presentation?.showMessage(R.string.update_quantity_failed)
            quantityPicker?.quantity = previous
        }
    }

    private fun onRemoveItemFailed(error: Throwable, tcin: String, oldQuantity: Int) {
        Timber.w("Job Submission error. TCIN: $tcin, oldQuantity: $oldQuantity. ${error.message}")
        presentation?.showMessage(R.string.remove_item_failed)
    }

    /**
     * The registry !! requires a cached registry, and the method returns early with no current
     * product. A cached item is deleted through saveRegistry. Otherwise updateRegistry is called
     * with the tcin alone. Success does nothing further.
     */
    private fun removeItemFromRegistry() {
        val registry = registryDetailProvider.getRegistryDetail()!!
        val tcin = currentProduct?.tcin ?: return
        val item = registry.items.firstOrNull { it.tcin == tcin }

        if (item != null) {
            // Delete item from registry
            addDisposables.add(sessionInteractor.getAuthToken()
                    .flatMapCompletable { _ ->
                        guestProvider.loadCurrentGuestOrAnonymous()
                                .flatMapCompletable { guest ->
                                    registryInteractor.saveRegistry(
                                            DeleteItemRequestParams(guest.guestProfile.memberId, registry, item, 0L))
                                }
                    }
                    .subscribe({

                    }, {
                        onRemoveItemFailed(it, item.tcin!!, item.requestedQuantity)
                    }))

        } else {
            // Update registry to reflect removal of item in UI
            addDisposables.add(sessionInteractor.getAuthToken()
                    .flatMapCompletable { _ ->
                        guestProvider.loadCurrentGuestOrAnonymous()
                                .flatMapCompletable { guest ->
                                    registryInteractor.updateRegistry(guest.guestProfile.memberId,
                                            registry,
                                            tcin)
                                }
                    }
                    .subscribe({

                    }, {
                        onRemoveItemFailed(it, tcin, 1)
                    }))
        }
    }

    /**
     * Builds an absolute quantity, not a delta: pendingQuantity plus the picker value. For
     * example, 4 before the scan and a picker value of 3 sends 7. Purchased quantity, mostWanted
     * and note are copied from the cached item.
     */
    private fun buildRegistryItemRequest(item: RegistryItem,
                                         memberId: String,
                                         quantity: Int): UpdateItemRequestParams {
        val registry = registryDetailProvider.getRegistryDetail()!!
        val itemQuantity = pendingQuantity + quantity
        return UpdateItemRequestParams(profileId = memberId,
                registryDetail = registry,
                registryItem = item,
                requestedQuantity = itemQuantity,
                purchasedQuantity = item.purchasedQuantity,
                mostWanted = item.mostWanted,
                note = item.note
        )
    }

    /**
     * The cap 99 bounds the picker max, blocks adds and triggers the maximum message in
     * adjustQuantity.
     */
    private companion object {
        const val REGISTRY_MAX_QUANTITY = 99
    }
}
