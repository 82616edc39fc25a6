/*
 * Drives the edit screen for one registry item. It turns the item into an ItemEditViewModel and
 * refreshes it from registry-detail and product-detail streams. The user's variation choices
 * arrive through a subject. On submit it sends one of three things: a background update, a delete,
 * or a delete followed by an add of the chosen variant. init must run before attach, because init
 * builds the view model. subscribe must deliver a registry detail before any submit or tracking,
 * because those read the lateinit registryDetail. Two CompositeDisposables split the streams:
 * addItemSubscription holds job events and submissions, and detailSubscription holds the detail,
 * variation and product-fetch streams.
 */
package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.ItemAddedEvent
import com.elvivik.giftregistry.analytics.events.ItemRemovedFromRegistryEvent
import com.elvivik.giftregistry.analytics.events.SaveEditItemChangesEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.properties.AddMethodProperty
import com.elvivik.giftregistry.analytics.properties.InteractionTypeProperty
import com.elvivik.giftregistry.analytics.properties.ItemQuantityProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.DeleteItemRequestParams
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.interactor.UpdateItemRequestParams
import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.ItemAddFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemAddSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.extensions.getTcins
import com.elvivik.giftregistry.extensions.toPriceModel
import com.elvivik.giftregistry.mapping.hasVariationWithTcin
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.view.NoteEditorViewModel
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.QuantitySelectorViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.giftregistry.view.variation.VariationSelectionState
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

/**
 * Presenter that owns the edit state and forwards results to an optional ItemEditDisplay; every
 * view call uses a safe call, so results arriving while detached are dropped.
 */
class RegistryEditItemPresenter(
    private val guestProvider: GuestProvider,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val storeProvider: StoreStatusProvider,
    private val productInteractor: ProductRepository,
    private val jobEventStatusProvider: JobEventBus,
    private val analyticsManager: AnalyticsTracker

) : PresenterHooks<ItemEditDisplay> {

    lateinit var registryId: String
    /**
     * Assigned only in onRegistryDetailUpdated; reading it before the first matching detail
     * emission throws UninitializedPropertyAccessException.
     */
    lateinit var registryDetail: RegistryDetail
    lateinit var registryItem: RegistryItem
    /**
     * Built by bindItemState and replaced wholesale whenever the item changes, so edits held in
     * the old instance are discarded.
     */
    lateinit var registryEditItemViewModel: ItemEditViewModel

    private var presentation: ItemEditDisplay? = null
    /**
     * Product loaded for the item's current tcin; used as the fallback display when the variation
     * selection is not narrowed to one product.
     */
    private var productDetail: ProductDetail? = null
    /**
     * Non-null only while the selection resolves to exactly one product; a non-null value with a
     * tcin different from the item's sends submitChanges to changeVariation.
     */
    private var selectedProductDetail: ProductDetail? = null
    /**
     * Set in init; deleteItem passes this value as the delete request's deleteDelayMs, and
     * deleteJobSubmissionSuccess reports it in ItemDeleted.
     */
    var itemSequenceId: Long = 0
        private set

    private var addItemSubscription = CompositeDisposable()
    private var detailSubscription = CompositeDisposable()

    /**
     * Handed to ProductVariationViewModel, which emits selection states here; subscribe consumes
     * them through onQualifiedVariation.
     */
    private val variationSelectionSubject = PublishSubject.create<VariationSelectionState>()
    /**
     * Accumulates variation name to dimension value for the item's current variant; it is never
     * cleared, so later fetches overwrite the same keys.
     */
    private var selectedVariations: MutableMap<String, String> = mutableMapOf()

    /**
     * Registers for item-add job events first, then stores the arguments, then builds the view
     * model; attach depends on that view model existing.
     */
    fun init(registryId: String, registryItem: RegistryItem, itemSequenceId: Long) {
        this.registryId = registryId
        addItemSubscription.add(jobEventStatusProvider.getItemAddEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onItemAddStatus))
        this.registryItem = registryItem
        this.itemSequenceId = itemSequenceId
        //Sets all the Item data.
        bindItemState()
    }

    /**
     * Copies externally supplied field values into the current view model, so it must only be
     * called after init.
     */
    fun updateEditFields(newQuantity: Int, newPurchased: Int, mostWanted: Boolean, notes: String) {
        registryEditItemViewModel.quantitySelectorModel.addedQuantity = newQuantity
        registryEditItemViewModel.purchasedSelectorModel.addedQuantity = newPurchased
        registryEditItemViewModel.isMostWanted = mostWanted
        registryEditItemViewModel.notesViewModel.note = notes
    }

    /**
     * Binds the view model on each attach; throws if init has not run yet.
     */
    override fun attach(presentation: ItemEditDisplay) {
        super.attach(presentation)
        this.presentation = presentation
        this.presentation?.bindViewModel(registryEditItemViewModel)
    }

    override fun detach() {
        this.presentation = null
        super.detach()
    }

    /**
     * The filter keeps only updates for this registryId, and the result is delivered on the main
     * thread. The variation stream keeps only the latest state under backpressure, and its empty
     * error handler ends it silently. The screen-load event is tracked on every call.
     */
    fun subscribe() {
        detailSubscription.add(registryDetailProvider.observeRegistryDetail()
                .filter { it.id == registryId }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onRegistryDetailUpdated))

        detailSubscription.add(variationSelectionSubject.toFlowable(BackpressureStrategy.LATEST)
                .subscribe(::onQualifiedVariation, { }))
        analyticsManager.track(ScreenLoadEvent.editItemPage)
    }

    /**
     * Clears detailSubscription, which stops the detail, variation and product-fetch streams.
     */
    fun unsubscribeItemAdd() {
        detailSubscription.clear()
    }

    /**
     * Clears addItemSubscription, which stops job-event listening and any pending submission.
     */
    fun unsubscribeDetail() {
        addItemSubscription.clear()
    }

    fun showPresentation() {
        presentation?.showLoading()
    }

    /**
     * External items pass their URL to showSnackbar, and catalog items pass their tcin to
     * showTitle; a null value does nothing.
     */
    fun openProductPage() {
        if (registryItem.isExternalItem) {
            registryItem.externalItemUrl?.let {
                presentation?.showSnackbar(it)
            }
        } else {
            registryItem.tcin?.let {
                presentation?.showTitle(it)
            }
        }
    }

    /**
     * Items without a tcin, such as items with no catalog id, issue no request. Each call adds
     * another disposable to detailSubscription.
     */
    private fun fetchProductDetail() {
        val storeId = storeProvider.storeId
        registryItem.tcin?.let {
            detailSubscription.add(productInteractor.getProductByTcin(it, storeId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onProductDetail, ::handleError))
        }
    }

    /**
     * Chooses one of three paths. Quantity 0 deletes the item even if a new variant was picked. A
     * single selected product whose tcin differs from the item's (say item "A", selection "B")
     * changes the variation. Anything else is sent as an in-place update. Only the update path
     * sets LOADING here.
     */
    fun submitChanges() {
        if (registryEditItemViewModel.quantitySelectorModel.quantity == 0) {
            deleteItem()
        } else if (selectedProductDetail != null && selectedProductDetail?.tcin != registryItem.tcin) {
            changeVariation()
        } else {
            trackChanges()
            registryEditItemViewModel.loadState = ViewState.LOADING

            // Fetches the auth token, then loads the guest (falling back to anonymous), then
            // submits the edit. The update params are read from the view model inside the lambda,
            // so they reflect the values at the moment that step runs.
            addItemSubscription.add(sessionInteractor.getAuthToken()
                    .flatMap { guestProvider.loadCurrentGuestOrAnonymous() }
                    .flatMapCompletable { guest ->
                        registryInteractor.editRegistryItemInBackground(buildUpdateParams(guest.guestProfile.memberId))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::jobSubmissionSuccess, ::jobSubmissionError))
        }
    }

    /**
     * Compares the view model against the unmodified registryItem. For example, with 3 requested,
     * a new quantity of 5 tracks an add of 2 and a new quantity of 1 tracks a removal of 2. An
     * equal quantity tracks no quantity event.
     */
    fun trackChanges() {
        analyticsManager.track(SaveEditItemChangesEvent())
        val isInStore = storeProvider.isInStore

        val newMostWanted = registryEditItemViewModel.isMostWanted
        trackNoteChanges()
        // A most-wanted signal is sent only when the flag actually flips; the direction picks
        // ADD_ITEM or REMOVE_ITEM.
        if (newMostWanted != registryItem.mostWanted) {
            if (newMostWanted) {
                analyticsManager.trackItemSignal(EditItemMode.ADD_ITEM, registryItem, registryDetail, ItemChangeType.MOST_WANTED, registryEditItemViewModel.notesViewModel.note ?: "", isInStore)
            } else {
                analyticsManager.trackItemSignal(EditItemMode.REMOVE_ITEM, registryItem, registryDetail, ItemChangeType.MOST_WANTED, registryEditItemViewModel.notesViewModel.note ?: "", isInStore)
            }
        }

        val newQuantity = registryEditItemViewModel.quantitySelectorModel.quantity
        if (newQuantity > registryItem.requestedQuantity) {
            analyticsManager.track(
                    ItemAddedEvent(registryItem,
                            AddMethodProperty(AddItemMethod.EDIT_ITEM),
                            ScreenTypeProperty(Screen.EDIT_ITEM),
                            isInStore,
                            ItemQuantityProperty(newQuantity - registryItem.requestedQuantity),
                            RoleProperty.RegistrantRole()
                    ))
        } else if (newQuantity < registryItem.requestedQuantity) {
            analyticsManager.track(
                    ItemRemovedFromRegistryEvent(registryItem,
                    ScreenTypeProperty(Screen.EDIT_ITEM),
                    InteractionTypeProperty.ButtonClickInteraction(),
                    isInStore,
                    ItemQuantityProperty(registryItem.requestedQuantity - newQuantity)
                    ))
        }
    }

    /**
     * Registered as the NoteEditorViewModel callback in bindItemState; passes the current note, or
     * an empty string when it is null.
     */
    fun onEditNote() {
        presentation?.showWarning(registryEditItemViewModel.notesViewModel.note ?: "")
    }

    /**
     * Reads the current guest synchronously and falls back to the anonymous profile. The auth
     * token only sequences the request; its value is ignored.
     */
    fun deleteItem() {
        val guest = guestProvider.currentGuest()
        val guestPofile = guest?.guestProfile ?: AnonymousGuest.INSTANCE.guestProfile
        addItemSubscription.add(sessionInteractor.getAuthToken()

                .flatMapCompletable(object : Function<String, Completable> {
                    override fun apply(t: String): Completable {
                        return registryInteractor.saveRegistry(buildDeleteParams(guestPofile.memberId, itemSequenceId))
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(::deleteJobSubmissionSuccess, ::deleteJobSubmissionError))
    }

    /**
     * Reports the whole requestedQuantity as removed, then reports the deletion with the item and
     * itemSequenceId.
     */
    fun deleteJobSubmissionSuccess() {
        analyticsManager.track(
                ItemRemovedFromRegistryEvent(registryItem,
                        ScreenTypeProperty(Screen.EDIT_ITEM),
                        InteractionTypeProperty.ButtonClickInteraction(),
                        storeProvider.isInStore,
                        ItemQuantityProperty(registryItem.requestedQuantity)
                ))
        registryEditItemViewModel.loadState = ViewState.LOADED
        presentation?.showEditAction(EditAction.DELETE, ItemEvent.ItemDeleted(registryItem, itemSequenceId))
    }

    fun deleteJobSubmissionError(error: Throwable) {
        registryEditItemViewModel.loadState = ViewState.LOADED
        presentation?.showMessage(ResourceText(R.string.edit_item_delete_failure_message))
        Timber.w("Job Submission error ${error.message}")
    }

    /**
     * Reports the update by the item's own itemSequenceId, not the presenter's itemSequenceId
     * field.
     */
    fun jobSubmissionSuccess() {
        registryEditItemViewModel.loadState = ViewState.LOADED
        presentation?.showEditAction(EditAction.UPDATE, ItemEvent.ItemUpdated(registryItem.itemSequenceId))
    }

    fun jobSubmissionError(error: Throwable) {
        registryEditItemViewModel.loadState = ViewState.LOADED
        presentation?.showMessage(ResourceText(R.string.edit_item_changes_failed))
        Timber.w("Job Submission error ${error.message}")
    }

    /**
     * Analytics here describe the rebuilt item holding the new variant's tcin, prices and title,
     * not the old item. The view receives the new tcin, or an empty string if no selection exists.
     */
    fun changeVariationSuccess() {
        val newMostWanted = registryEditItemViewModel.isMostWanted
        if (newMostWanted != registryItem.mostWanted) {
            val isInStore = storeProvider.isInStore
            val note = registryEditItemViewModel.notesViewModel.note ?: ""
            val changedItem = toRegistryItem(selectedProductDetail, registryEditItemViewModel, registryItem)
            if (registryEditItemViewModel.isMostWanted) {
                analyticsManager.trackItemSignal(EditItemMode.ADD_ITEM, changedItem, registryDetail, ItemChangeType.MOST_WANTED, note, isInStore)
            } else {
                analyticsManager.trackItemSignal(EditItemMode.REMOVE_ITEM, changedItem, registryDetail, ItemChangeType.MOST_WANTED, note, isInStore)
            }
        }

        trackNoteChanges(includeChanges = true)

        registryEditItemViewModel.loadState = ViewState.LOADED
        presentation?.showEditAction(EditAction.VARIATION_CHANGE, ItemEvent.ItemVariationChanged(selectedProductDetail?.tcin ?: ""))
    }

    fun changeVariationError(error: Throwable) {
        Timber.e("Variation Change Job Submission error ${error.message}")
        registryEditItemViewModel.loadState = ViewState.LOADED
        presentation?.showMessage(ResourceText(R.string.edit_item_changes_failed))
    }

    /**
     * Member functions that shadow the Kotlin standard minOf and maxOf inside this class.
     */
    fun minOf(a: Int, b: Int): Int {
        return Math.min(a, b)
    }

    /**
     * Returns at least 99. For example, (3, 1) gives 99 and (120, 5) gives 120.
     */
    fun maxWanted(a: Int, b: Int): Int {
        val max = Math.max(a, b)
        return Math.max(99, max)
    }

    fun maxOf(a: Int, b: Int): Int {
        return Math.max(a, b)
    }

    /**
     * Sets the selector limits. With 4 requested and 2 purchased, wanted ranges 2..99 starting at
     * 4, and purchased ranges 0..4 starting at 2. Wanted cannot go below what was already
     * purchased.
     */
    private fun bindItemState() {
        val minQuantity = minOf(registryItem.requestedQuantity, registryItem.purchasedQuantity)
        val maxWantedQuantity = maxWanted(registryItem.requestedQuantity, registryItem.purchasedQuantity)
        val maxTotalQuantity = maxOf(registryItem.requestedQuantity, registryItem.purchasedQuantity)
        val wantedSelectionModel = QuantitySelectorViewModel().apply {
            text = ResourceText(R.string.edit_item_wanted_label)
            minValue = minQuantity
            maxValue = maxWantedQuantity
            quantity = registryItem.requestedQuantity
        }
        val purchasedSelectionModel = QuantitySelectorViewModel().apply {
            text = ResourceText(R.string.edit_item_purchased_label)
            minValue = 0
            maxValue = maxTotalQuantity
            quantity = registryItem.purchasedQuantity
        }

        val noteEditorViewModel = NoteEditorViewModel(registryItem.note, ::onEditNote)
        this.registryEditItemViewModel = ItemEditViewModel(registryItem, wantedSelectionModel, purchasedSelectionModel, noteEditorViewModel)
        registryEditItemViewModel.title = registryItem.description

        //Handling External Item.
        if (registryItem.isExternalItem) {
            registryEditItemViewModel.priceDetails = PriceViewModel.ExternalItemPriceViewModel
        } else {
            // Catalog items get a price computed for in-store or online context, depending on the
            // store provider.
            val priceModel = registryItem.toPriceModel(storeProvider.isInStore)
            registryEditItemViewModel.priceDetails = PriceViewModel.TargetPriceViewModel(priceModel)
        }

        registryEditItemViewModel.imageUrl = registryItem.imageUrl

        //Represents the retailer the external item was added from.
        if (registryItem.isExternalItem) {
            // Shows the retailer name, or an empty string when the retailer is null.
            registryEditItemViewModel.errorText = ResourceText(R.string.external_item_added_from, registryItem.externalRetailer ?: "")
        }
    }

    /**
     * Captures registryDetail and registryItem as they are when called.
     */
    private fun buildDeleteParams(profileId: String, deleteDelayMs: Long): DeleteItemRequestParams {
        return DeleteItemRequestParams(
                profileId = profileId,
                registryDetail = registryDetail,
                registryItem = registryItem,
                deleteDelayMs = deleteDelayMs
        )
    }

    private fun buildUpdateParams(profileId: String): UpdateItemRequestParams {
        val newQuantity = registryEditItemViewModel.quantitySelectorModel.quantity
        val newPurchasedQuantity = registryEditItemViewModel.purchasedSelectorModel.quantity
        val note = registryEditItemViewModel.notesViewModel.note
        val newMostWanted = registryEditItemViewModel.isMostWanted
        return UpdateItemRequestParams(profileId, registryDetail, registryItem, newQuantity,
                newPurchasedQuantity, newMostWanted, note)
    }

    fun onEditNoteNotes(note: String) {
        registryEditItemViewModel.notesViewModel.note = note
    }

    /**
     * Exactly one product means a full selection. With 3 matching products, selectedProductDetail
     * becomes null and the title and price fall back to productDetail. The image changes only on a
     * full selection or when a COLOR attribute is present. The NO_SELECTION color restores the
     * base product image; otherwise the first matching product's image is shown. quantityChanged
     * is set when the displayed product differs from the item, and is never reset here.
     */
    fun onQualifiedVariation(variationSelectionState: VariationSelectionState) {
        Timber.i("Current Selection State: \n ${variationSelectionState.attributes}")

        // If not a full selection, the current product is used.
        val products = variationSelectionState.products
        val isFullSelection = products.size == 1

        selectedProductDetail = if (isFullSelection) {
            products.single()
        } else {
            null
        }

        val selectedItem = selectedProductDetail ?: productDetail
        selectedItem?.let {
            registryEditItemViewModel.title = selectedItem.title
            val priceModel = selectedItem.toPriceDisplay(storeProvider.isInStore)
            registryEditItemViewModel.priceDetails = PriceViewModel.TargetPriceViewModel(priceModel)
            if (selectedItem.tcin != registryItem.tcin) {
                registryEditItemViewModel.quantityChanged = true
            }
        }

        if (isFullSelection || variationSelectionState.attributes.keys.contains("COLOR")) {
            if ("NO_SELECTION" == variationSelectionState.attributes.get("COLOR")) {
                registryEditItemViewModel.imageUrl = productDetail?.productImage?.primaryImage
            } else if (products.isNotEmpty()) {
                registryEditItemViewModel.imageUrl = products.first().productImage.primaryImage
            }
        }

        // A partial selection sets isSaving to true.
        registryEditItemViewModel.isSaving = !isFullSelection
    }

    private fun handleError(e: Throwable) {
        Timber.i(e, "Error loading ProductDetails for Registry Edit Item")
    }

    /**
     * Assumes a non-error result carries a model, since the !! throws otherwise.
     */
    private fun onProductDetail(product: Result<ProductDetail, ProductException>) {
        if (product.isError) {
            Timber.i("Error loading ProductDetails for Registry Edit Item")
        } else {
            productDetail = product.model!!
            val productVariation = productDetail?.productVariation

            val productVariationModel = if (productDetail != null && productVariation != null) {

                // Collects tcins of other items in the registry that are variants of this same
                // product, for the variation view model.
                val list = registryDetail.items.getTcins()
                        .filter { it != registryItem.tcin }
                        .filter { productDetail!!.hasVariationWithTcin(it) }

                ProductVariationViewModel(productVariation,
                        productDetail?.colorVariations, variationSelectionSubject, list)
            } else {
                null
            }

            registryEditItemViewModel.variationSelection = productVariationModel
            // Requires both a variation selector and nothing purchased yet. For example, with 1
            // purchased the flag is false and no starting selection is pushed.
            registryEditItemViewModel.isDirty = registryEditItemViewModel.variationSelection != null && registryItem.purchasedQuantity == 0

            if (registryEditItemViewModel.isDirty) {
                // get the one that is already selected.
                val startingPoint = productDetail
                        ?.allVariations()
                        ?.firstOrNull {
                            it.tcin == registryItem.tcin
                        }

                if (startingPoint != null) {
                    // Pairs each dimension's variation name from the product with this variant's
                    // value for that dimension; a missing name or value skips that dimension.
                    startingPoint.productVariationInfo?.dimension1?.let { dimensionName1 ->
                        productDetail?.productVariation?.dimension1?.variationName?.let { attrName1 ->
                            selectedVariations.put(attrName1, dimensionName1)
                        }
                    }
                    startingPoint.productVariationInfo?.dimension2?.let { dimensionValue2 ->
                        productDetail?.productVariation?.dimension2?.variationName?.let { attrName2 ->
                            selectedVariations.put(attrName2, dimensionValue2)
                        }
                    }

                    presentation?.showExtras(selectedVariations)
                }
            }
        }
    }

    /**
     * Stores the detail first, because the product fetch, the variation list and later submissions
     * all read registryDetail.
     */
    private fun onRegistryDetailUpdated(detail: RegistryDetail) {
        registryDetail = detail
        fetchProductDetail()

        // Matches by sequence id; if the item is gone from the detail, registryItem stays as it
        // was.
        val updatedItem = detail.items.find { it.itemSequenceId == registryItem.itemSequenceId }
        updatedItem?.let { updateRegistryItem(it) }

        registryEditItemViewModel.loadState = ViewState.LOADED
    }

    /**
     * Compares by equality, so an identical emission keeps the current view model and the user's
     * pending edits.
     */
    private fun updateRegistryItem(item: RegistryItem) {
        if (registryItem != item) {
            registryItem = item
            bindItemState()
            fetchProductDetail()

            presentation?.bindViewModel(registryEditItemViewModel)
        }
    }

    /**
     * Reads all values at call time. The old item is deleted with zero delay, and andThen starts
     * the add only after the delete completes. A failed delete skips the add and ends in
     * changeVariationError.
     */
    private fun changeVariation() {

        selectedProductDetail?.let { newSelection ->
            val guest = guestProvider.currentGuest()
            val guestPofile = guest?.guestProfile ?: AnonymousGuest.INSTANCE.guestProfile
            val memberId = guestPofile.memberId
            val newQuantity = registryEditItemViewModel.quantitySelectorModel.quantity
            val newPurchasedQuantity = registryEditItemViewModel.purchasedSelectorModel.quantity
            val note = registryEditItemViewModel.notesViewModel.note
            val newMostWanted = registryEditItemViewModel.isMostWanted

            addItemSubscription.add(sessionInteractor.getAuthToken()
                    .flatMapCompletable { _ -> registryInteractor.saveRegistry(buildDeleteParams(memberId, 0L)) }
                    .andThen(
                            registryInteractor.addItemInBackground(registryId = registryDetail.id,
                                    profileId = guestPofile.memberId,
                                    tcin = newSelection.tcin,
                                    requestedQuantity = newQuantity,
                                    purchasedQuantity = newPurchasedQuantity,
                                    mostWanted = newMostWanted,
                                    note = note,
                                    addItemMethod = AddItemMethod.CHANGE_VARIATION,
                                    screen = Screen.EDIT_ITEM)
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::changeVariationSuccess, this::changeVariationError))
        }
    }


    /**
     * Copies the old item with the new variant's fields. If newItem is null, tcin becomes null,
     * description becomes empty, and the prices become the text "null" from toString.
     */
    private fun toRegistryItem(newItem: ProductDetail?, viewModel: ItemEditViewModel, oldItem: RegistryItem): RegistryItem {
        return oldItem.copy(
                tcin = newItem?.tcin,
                mostWanted = viewModel.isMostWanted,
                note = viewModel.notesViewModel.note,
                storePrice = newItem?.storePrice.toString(),
                onlinePrice = newItem?.onlinePrice.toString(),
                description = newItem?.title ?: ""
        )
    }

    /**
     * Reads the first item of a success event, which throws on an empty list. The view is told
     * about it only when its tcin differs from the item being edited. Other event types are
     * ignored.
     */
    private fun onItemAddStatus(event: ItemAddEvent) {
        when (event) {
            is ItemAddSuccessEvent -> {
                //Updating view with new info for locally added
                val newItem = event.items[0]
                if (registryItem.tcin != newItem.tcin) {
                    presentation?.showNote(newItem.description)
                }
            }
            is ItemAddFailureEvent -> {
                presentation?.showMessage(ResourceText(R.string.add_item_failed))
            }
            else -> {}
        }
    }

    /**
     * Compares against the item's original note. Blank or null to text sends ADD_ITEM, and text to
     * blank sends REMOVE_ITEM. Changing one non-blank note to another sends nothing. With
     * includeChanges, the signal carries the item rebuilt with the selected variant.
     */
    private fun trackNoteChanges(includeChanges: Boolean = false) {
        val newNoteValue = registryEditItemViewModel.notesViewModel.note ?: ""
        val isInStore = storeProvider.isInStore
        val itemChanged =  if (includeChanges) toRegistryItem(selectedProductDetail, registryEditItemViewModel, registryItem) else registryItem
        if (newNoteValue.isNotBlank() && registryItem.note.isNullOrBlank()) {
            analyticsManager.trackItemSignal(EditItemMode.ADD_ITEM, itemChanged, registryDetail, ItemChangeType.ITEM_NOTE, newNoteValue, isInStore)
        } else if (newNoteValue.isBlank() && !registryItem.note.isNullOrBlank()) {
            analyticsManager.trackItemSignal(EditItemMode.REMOVE_ITEM, itemChanged, registryDetail, ItemChangeType.ITEM_NOTE, newNoteValue, isInStore)
        }
    }

    companion object
}
