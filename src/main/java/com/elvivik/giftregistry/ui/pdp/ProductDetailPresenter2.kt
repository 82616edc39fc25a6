/*
 * Drives a product detail screen: it loads one product together with the current registry, fills a
 * mutable ProductDetailState from the result, and adds the chosen quantity of the resolved variant
 * to the registry. Callers run init, then attachView, then subscribeToUpdates. loadProductDetail
 * zips the registry stream with the product request, stores the registry as a side effect and
 * hands the product result to onProductDetail on the main thread. Variation picks come back
 * through variationSelectionSubject into onQualifiedVariation, which swaps the price panel and
 * images to the single matching variant. Registry adds run as separate jobs whose subscriptions
 * live apart from the load and event subscriptions.
 */
package com.elvivik.giftregistry.ui.pdp

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.ProductDetailScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.common.Scene7ImageResizer
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.containsTcin
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.ui.common.ViewState.EMPTY
import com.elvivik.giftregistry.ui.common.ViewState.LOADED
import com.elvivik.giftregistry.ui.common.ViewState.LOADING
import com.elvivik.giftregistry.ui.common.ViewState.NETWORK_ERROR
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.ProductDescriptionViewModel
import com.elvivik.giftregistry.view.SoftBulletsViewModel
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel
import com.elvivik.giftregistry.view.add_to_registry.QuantityState
import com.elvivik.giftregistry.view.product_availability.ProductAvailabilityViewModel
import com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel
import com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel
import com.elvivik.giftregistry.view.product_review.ProductReviewViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.giftregistry.view.variation.VariationSelectionState
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.product.ChannelAvailability
import com.elvivik.gram.model.product.ChannelAvailability.ONLINE_AND_STORES
import com.elvivik.gram.model.product.ChannelAvailability.ONLINE_ONLY
import com.elvivik.gram.model.product.ChannelAvailability.STORES_ONLY
import com.elvivik.gram.model.product.ColorVariation
import com.elvivik.gram.model.product.GuestReview
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductVariation
import com.elvivik.gram.model.product.ReviewType
import com.elvivik.gram.model.product.SoftBullets
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.ocpsoft.prettytime.PrettyTime
import org.threeten.bp.DateTimeUtils

/**
 * Holds the view only between attachView and detachView, so every view call goes through a
 * null-safe reference and is skipped while no view is attached.
 */
class ProductDetailPresenter2(
    private val productInteractor: ProductRepository,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val guestProvider: GuestProvider,
    private val storeProvider: StoreStatusProvider,
    private val authHelperProvider: AuthSessionProvider,
    private val analyticsManager: AnalyticsTracker,
    private val imageSize: Int
) : PresenterHooks<ProductDetailView2> {

    /**
     * Product id the screen was opened with; it is compared against the loaded detail's tcin when
     * the quantity cap is set.
     */
    private lateinit var tcin: String
    private var view: ProductDetailView2? = null
    private lateinit var addItemMethod: AddItemMethod
    /**
     * Assigned only in init, so attachView before init throws on the lateinit access.
     */
    private lateinit var viewModel: ProductDetailState
    /**
     * Assigned in attachView and read by subscribeToUpdates and addItemToRegistry, so both need an
     * attached view first.
     */
    private lateinit var authHelper: AuthSession


    /**
     * Base product from the last successful load; it feeds the price panel whenever no single
     * variant is resolved.
     */
    private var productDetail: ProductDetail? = null

    /**
     * Variant the adds target: the base product after a load, the single match after a resolved
     * selection, and null while the selection matches zero or several products.
     */
    private var selectedProductDetail: ProductDetail?= null

    /**
     * Registry captured by the zip combiner just before onProductDetail runs, so the update
     * methods read the registry paired with that product.
     */
    private var registryDetail: RegistryDetail? = null

    private val disposables = CompositeDisposable()

    /**
     * Kept apart from disposables so that disposeSubscriptions does not cancel registry adds in
     * flight; only disposeAddToRegistry clears these.
     */
    private val addToRegistryDisposables = CompositeDisposable()

    private val prettyTimeFormatter = PrettyTime()

    /**
     * Handed to ProductVariationViewModel in updateVariations and read in subscribeToUpdates.
     */
    private val variationSelectionSubject = PublishSubject.create<VariationSelectionState>()

    /**
     * Creates a fresh state object, so calling init again drops everything rendered so far.
     */
    fun init(tcin: String, addItemMethod: AddItemMethod) {
        this.tcin = tcin
        this.addItemMethod = addItemMethod
        viewModel = ProductDetailState()
    }

    override fun attachView(presentation: ProductDetailView2) {
        this.view = presentation
        view?.render(viewModel)
        // Throws if the provider has no session, because the auth event subscription and the login
        // check both need one.
        authHelper = authHelperProvider.getSession()!!
    }

    fun subscribeToUpdates() {
        // Loads only when nothing has loaded yet, so resubscribing after disposeSubscriptions
        // keeps the product already shown and only rebuilds the listeners.
        if (productDetail == null) loadProductDetail()

        // LATEST keeps only the newest selection if the consumer falls behind; the empty error
        // consumer drops errors, which also ends this subscription.
        val variationSelectionDisposable = variationSelectionSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe(
                Consumer {
                    onQualifiedVariation(it)
                },
                Consumer { }
            )

        // A RegistrySelected event, such as after the login prompt from addItemToRegistry,
        // re-enters the add with the current default quantity.
        val authDisposable = authHelper.authEvents()
            .filter { it is AuthFlowEvent.RegistrySelected }
            .subscribe(
                Consumer {
                    addDefaultQuantityToRegistry()
                },
                Consumer { Timber.e(it, "AuthEvents error") }
            )

        disposables.addAll(
            variationSelectionDisposable,
            authDisposable
        )
    }

    private fun loadProductDetail() {
        val storeId = storeProvider.storeId
        val registry = registryDetailProvider.observeRegistryDetail()
        // Single turned into a one-item Flowable, so the zip below pairs it with the first
        // registry emission and then completes; later registry changes do not reach this
        // subscription.
        val productSingle = productInteractor.getProductByTcin(tcin, storeId).toFlowable()

        val disposable = Flowable.zip(
            registry,
            productSingle,
            BiFunction<RegistryDetail, Result<ProductDetail, ProductException>, Result<ProductDetail, ProductException>> {
                registryDetail, detail ->
                onLatestRegistryAndProductDetail(registryDetail, detail)
            }
        )
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { onProductDetail(it) },
                Consumer { handleError(it) }
            )
        // refresh calls this method again, so each call adds one more subscription to the same
        // container.
        disposables.add(disposable)
    }

    private fun onLatestRegistryAndProductDetail(
        latest: RegistryDetail,
        detail: Result<ProductDetail, ProductException>
    ): Result<ProductDetail, ProductException> {
        Timber.i("Latest registry: $latest")
        registryDetail = latest
        return detail
    }

    fun disposeSubscriptions() {
        // clear disposes the current subscriptions but leaves the container usable, so
        // subscribeToUpdates can add to it again.
        disposables.clear()
    }

    override fun detachView() {
        view = null
        onPause()
    }

    fun disposeAddToRegistry() {
        addToRegistryDisposables.clear()
    }

    //region "Actions"

    fun hideLoading() {
        // Local copy lets the call go through without a safe call after the null check.
        val view = view ?: return
        view.hideLoading()
    }

    fun refresh() {
        viewModel.viewState = LOADING
        // Passes an invisible error model to showProduct, the same call handleError uses, to take
        // down a shown error before reloading.
        val model = LoadErrorViewModel(visible = false)
        view?.showProduct(model)
        loadProductDetail()
    }

    fun addDefaultQuantityToRegistry() {
        // Falls back to 1 when the add-to-registry model has not been built yet.
        addItemToRegistry(viewModel.addToRegistry?.quantity ?: 1)
    }

    // endregion "Actions"

    //region "UI Events"

    fun viewAllReviewsClicked() {
        val detail = productDetail
        // Passes the base product's tcin, not the selected variant's, and does nothing before a
        // load succeeds.
        if (detail != null) view?.showTitle(detail.tcin)
    }

    fun openVariationPicker() {
        view?.showVariation()
    }

    fun onNutritionFactsClicked() {
        val productDetail = productDetail
        if (productDetail != null) {
            // A product without a nutrition facts link passes an empty string; the analytics event
            // below is sent even when no product is loaded.
            view?.showPrice(productDetail.nutritionFactsUri ?: "")
        }
        analyticsManager.trackEvent(ScreenLoadEvent.nutritionFactsPage)
    }

    fun onImageClicked(position: Int) {
        view?.showImages(viewModel.imageUrls, position)
    }

    fun addItemToRegistry(quantity: Int) {
        // A missing guest falls back to the anonymous instance, whose member id is then used as
        // the profile id.
        val guest = guestProvider.currentGuest() ?: AnonymousGuest.INSTANCE
        if (!authHelper.isLoggedIn()) {
            view?.showLoginPrompt()
        } else {
            // Quantity validation
            val registry = registryDetailProvider.getRegistryDetail()
            val registryItem = registry?.items?.firstOrNull { it.tcin == selectedProductDetail?.tcin }
            // Caps the registry line at 99 units, e.g. 95 already requested plus 5 gives 100 and
            // is refused, while plus 4 gives 99 and goes ahead.
            if (registryItem != null && registryItem.requestedQuantity + quantity > 99) {
                showMaxQuantityReached()
            } else {
                val product = selectedProductDetail
                // With no resolved variant nothing is sent and the state is left unchanged.
                if (product != null) {
                    viewModel.viewState = LOADING
                    // The job exists only when a registry snapshot is present; the token fetch
                    // runs first and its value is ignored, it only gates the add call.
                    val job: Completable? = registry?.let { detail ->
                        sessionInteractor.getAuthToken()
                            .flatMapCompletable { _ ->
                                registryInteractor.addItemInBackground(
                                    registryId = detail.id,
                                    profileId = guest.guestProfile.memberId,
                                    tcin = product.tcin,
                                    requestedQuantity = quantity,
                                    addItemMethod = addItemMethod,
                                    screen = Screen.PRODUCT_DETAIL
                                )
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                    }

                    // The job is subscribed into addToRegistryDisposables, so disposeSubscriptions
                    // leaves it running.
                    job?.let {
                        addToRegistryDisposables.add(
                            job.subscribe(
                                Action { jobSubmissionSuccess() },
                                Consumer { jobSubmissionFailure(it) }
                            )
                        )
                    }

                }
            }
        }

    }

    /**
     * Only hides the loading indicator; viewState keeps the LOADING set when the add started.
     */
    private fun jobSubmissionSuccess() {
        view?.hideLoading()
    }

    private fun jobSubmissionFailure(error: Throwable) {
        // Restores LOADED before showing the error so the screen leaves its loading state.
        viewModel.viewState = LOADED
        view?.showErrorMessage(R.string.pdp_job_submission_error)
        Timber.w("Job Submission error ${error.message}")
    }

    private fun showMaxQuantityReached() {
        // Restores LOADED before showing the limit message.
        viewModel.viewState = LOADED
        view?.showErrorMessage(R.string.pdp_maximum_quantity_reached)
    }

    // endregion "UI Events"

    ///////////////////////////
    // Apply UI state updates
    //////////////////////////

    private fun updateImages(detail: ProductDetail) {
        // Every URL below is resized to imageSize in height through Scene7ImageResizer.
        val primaryImage = (detail.productImage)

        val primaryImageUrl = Scene7ImageResizer.withHeight(primaryImage.primaryImage, imageSize)
        viewModel.imageUrls = listOf(primaryImageUrl)

        // Alternates follow the primary image in their given order; a null list leaves only the
        // primary, e.g. one primary plus two alternates gives three URLs.
        val nextImageUrls = primaryImage.alternateImages?.map {
            Scene7ImageResizer.withHeight(
                it,
                imageSize
            )
        }
        nextImageUrls?.let {
            viewModel.imageUrls = viewModel.imageUrls.plus(it)
        }
    }

    private fun updateTitle(detail: ProductDetail) {
        viewModel.message = detail.title
    }

    private fun updateRegistryInfo(detail: ProductDetail) {
        // Null when no registry has arrived; it is then treated as not in the registry.
        val isInRegistry = registryDetail?.containsTcin(detail.tcin)
        // The price display depends on whether the guest is in a store and whether the item is
        // already in the registry, and carries the store name.
        viewModel.productImage =
            PriceViewModel.TargetPriceViewModel(
                detail.toPriceDisplay(
                    storeProvider.isInStore,
                    isInRegistry ?: false
                ), storeProvider.storeInfo.storeName
            )
    }

    private fun updateDetails(detail: ProductDetail) {
        viewModel.details = ProductDescriptionViewModel(
            detail.tcin,
            detail.upc,
            detail.dpci,
            detail.description,
            detail.features,
            detail.chokingHazards,
            detail.proposition65WarningText
        )

        // Any product that reaches the details update makes adding possible.
        viewModel.isAddEnabled = true
    }

    private fun updateNutritionFacts(detail: ProductDetail) {
        // Set only when a nutrition link exists; this method never resets the flag to false.
        if (!detail.nutritionFactsUri.isNullOrEmpty()) viewModel.isInStock = true
    }

    private fun updateVariations(
        productVariation: ProductVariation?,
        colorVariations: List<ColorVariation>?
    ) {
        // No variation data yields a null model; otherwise the model gets the subject that
        // subscribeToUpdates listens to.
        viewModel.variation =
            productVariation?.let {
                ProductVariationViewModel(
                    it,
                    colorVariations,
                    variationSelectionSubject
                )
            }

        // The flag is true exactly when a variation model exists.
        viewModel.isLoading = viewModel.variation != null
    }

    fun updateBullets(bullets: SoftBullets?) {
        // Bullets are shown only when the list has entries; a null or empty list collapses the
        // section.
        if (bullets != null && !bullets.bullets.isEmpty()) {
            viewModel.pricing = SoftBulletsViewModel(bullets.title.capitalize(), bullets.bullets)
            viewModel.isExpanded = true
        } else
            viewModel.isExpanded = false
    }

    fun updateChannelAvailability(channelAvailability: ChannelAvailability) {

        // Online state: ONLINE_AND_STORES and ONLINE_ONLY count as sold online; every other value
        // counts as not sold online.
        val onlineAvailabilityText = when (channelAvailability) {
            ONLINE_AND_STORES,
            ONLINE_ONLY -> ResourceText(R.string.pdp_sold_online)
            else -> ResourceText(R.string.pdp_not_sold_online)
        }
        val onlineAvailabilityTextColor = when (channelAvailability) {
            ONLINE_AND_STORES,
            ONLINE_ONLY -> R.color.green_dark
            else -> R.color.attention_orange_dark
        }
        val onlineAvailabilityIcon = when (channelAvailability) {
            ONLINE_AND_STORES,
            ONLINE_ONLY -> R.drawable.ic_done_black_24dp
            else -> R.drawable.ic_close_black_24dp
        }

        // Store state mirrors it, e.g. STORES_ONLY gives not sold online with an orange close icon
        // and sold in store with a green done icon.
        val storeAvailabilityText = when (channelAvailability) {
            ONLINE_AND_STORES,
            STORES_ONLY -> ResourceText(R.string.pdp_sold_in_store)
            else -> ResourceText(R.string.pdp_not_sold_in_store)
        }
        val storeAvailabilityTextColor = when (channelAvailability) {
            ONLINE_AND_STORES,
            STORES_ONLY -> R.color.green_dark
            else -> R.color.attention_orange_dark
        }
        val storeAvailabilityIcon = when (channelAvailability) {
            ONLINE_AND_STORES,
            STORES_ONLY -> R.drawable.ic_done_black_24dp
            else -> R.drawable.ic_close_black_24dp
        }

        viewModel.availability = ProductAvailabilityViewModel(
            onlineAvailabilityText,
            onlineAvailabilityIcon,
            onlineAvailabilityTextColor,
            storeAvailabilityText,
            storeAvailabilityIcon,
            storeAvailabilityTextColor
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Update Listeners
    ///////////////////////////////////////////////////////////////////////////

    fun onQualifiedVariation(variationSelectionState: VariationSelectionState) {

        Timber.i("Current Selection State: \n ${variationSelectionState.selections}")

        val currentSelectedVariations = variationSelectionState.matchingProducts
        // Resolved only when exactly one product matches, e.g. picking a colour that exists in
        // three sizes gives three matches and leaves the selection unresolved.
        val isResolved = currentSelectedVariations.size == 1

        selectedProductDetail = if (isResolved) currentSelectedVariations.single() else null

        ////////////////////////////
        // Price Panel
        ///////////////////////////

        val productDetailPricePanel = if (selectedProductDetail != null) selectedProductDetail else productDetail

        // Runs only after a product has loaded; with no variant resolved it redraws the panel from
        // the base product.
        productDetailPricePanel?.let {
            updateTitle(it)
            updateRegistryInfo(it)
            updateNutritionFacts(it)
            updateBullets(it.softBullets)
            updateChannelAvailability(it.channelAvailability)
            updateDetails(it)
            updateAddToRegistryView(it, variationSelectionState)
            updateAddButton(it)

            // A tcin missing from the registry counts as 0, so with 30 already requested the
            // picker max becomes 69.
            val quantityInRegistry =
                registryDetail?.items?.firstOrNull { item -> item.tcin == it.tcin }?.requestedQuantity ?: 0

            // The cap is written into the existing quantity state and also pushed to the view
            // directly.
            viewModel.addToRegistry?.quantityState?.max = 99 - quantityInRegistry
            view?.setMax(99 - quantityInRegistry)
        }

        ////////////////////////////
        // Image Carousel
        ///////////////////////////

        if (isResolved || variationSelectionState.selections.keys.contains("COLOR")) {
            // Clearing the colour goes back to the base product's images, which throws if no
            // product has loaded yet.
            if ("NO_SELECTION" == variationSelectionState.selections["COLOR"]) {
                updateImages(productDetail!!)
            } else if (currentSelectedVariations.isNotEmpty()) {
                // The first match supplies the images, so a colour picked before the other
                // dimensions shows that colour; no match leaves the images as they are.
                updateImages(currentSelectedVariations.first())
            }
        }
    }

    fun updateReviewSummary(productDetails: ProductDetail) {

        productDetails.productReviews?.let {
            // Shows the average rating as text and the review count as a plural, with
            // viewAllReviewsClicked as the tap callback.
            val ratings = ProductRatingViewModel(it.averageRating,
                ResourceText(it.averageRating.toString()),
                PluralText(R.plurals.pdp_review_count,
                    it.guestReviewCount,
                    it.guestReviewCount),
                ::viewAllReviewsClicked
            )
            viewModel.rating = ratings
        }
    }

    /**
     * Picks the first positive and the first negative review; a missing type leaves that slot
     * null.
     */
    fun updateReviews(productDetail: ProductDetail) {
        val review = productDetail.productReviews

        review?.let {
            viewModel.review = ProductReviewComponentViewModel(
                review.reviews?.firstOrNull { it.type == ReviewType.POSITIVE }?.run {
                    buildReview(this, ResourceText(R.string.pdp_most_helpful_positive_review))
                },
                review.reviews?.firstOrNull { it.type == ReviewType.NEGATIVE }?.run {
                    buildReview(this, ResourceText(R.string.pdp_most_helpful_critical_review))
                }
            )
        }
    }

    fun updateAddButton(productDetail: ProductDetail) {
        // Marked as saved when the registry already holds this tcin; no registry counts as not
        // saved.
        viewModel.isSaving = registryDetail?.containsTcin(productDetail.tcin) ?: false
    }

    /**
     * A null timestamp gives a null post date; a set one becomes a relative phrase through
     * PrettyTime, and missing title or text become empty.
     */
    private fun buildReview(it: GuestReview, description: ResourceText): ProductReviewViewModel {

        val postDate = it.timestamp?.let { timestamp ->
            val date = DateTimeUtils.toDate(timestamp.toInstant())
            val dateString = prettyTimeFormatter.format(date)
            ResourceText(dateString)
        }

        return ProductReviewViewModel(
            description,
            it.rating,
            postDate,
            ResourceText(it.title.orEmpty()),
            ResourceText(it.reviewText.orEmpty())
        )
    }

    /**
     * Does nothing before onProductDetail has built the add-to-registry model.
     */
    private fun updateAddToRegistryView(detail: ProductDetail, selectedVariations: VariationSelectionState?) {

        viewModel.addToRegistry?.let {
            it.productDetail = detail
            it.variationSelection = selectedVariations
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // RxJava Handlers
    ///////////////////////////////////////////////////////////////////////////

    fun onProductDetail(result: Result<ProductDetail, ProductException>) {
        // An error result shows the not-found empty state and leaves productDetail as it was.
        if (result.isError) {
            viewModel.viewState = EMPTY
            view?.showEmptyState(
                LoadErrorViewModel(
                    errorIcon = R.drawable.generic_error,
                    message = ResourceText(R.string.pdp_item_not_found_error)
                )
            )
            return
        }
        viewModel.viewState = LOADED

        // A success result is expected to carry a model; a null model throws here.
        val detail = result.model!!
        productDetail = detail
        // Resets the target to the base product, so adds work right away for products without
        // variations.
        selectedProductDetail = detail

        // Sends one analytics event for each successful load, including each refresh.
        analyticsManager.trackEvent(
            ProductDetailScreenLoadEvent(
                detail,
                storeProvider.isInStore
            )
        )

        updateImages(detail)

        updateTitle(detail)
        updateRegistryInfo(detail)
        updateDetails(detail)
        updateNutritionFacts(detail)
        updateVariations(detail.productVariation, detail.colorVariations)
        updateBullets(detail.softBullets)
        updateChannelAvailability(detail.channelAvailability)
        updateReviewSummary(detail)
        updateReviews(detail)
        updateAddButton(detail)

        val addToRegistry = AddToRegistryViewModel(::addItemToRegistry)
        val state = QuantityState()
        state.min = 1
        val maxQuantity =
            if (detail.tcin == tcin) {
                val quantityInRegistry = registryDetail?.items?.firstOrNull { it.tcin == tcin }?.requestedQuantity ?: 0
                99 - quantityInRegistry
            } else {
                99
            }
        state.max = maxQuantity
        state.quantity = 1
        addToRegistry.quantityState = state
        // A new model replaces the old one on each load, so a picked quantity goes back to 1 and
        // the variation selection is cleared.
        viewModel.addToRegistry = addToRegistry
        viewModel.addToRegistry?.let {
            it.productDetail = detail
            it.variationSelection = null
        }
    }

    /**
     * Runs when the load stream fails, which ends that subscription; only refresh starts a new
     * load.
     */
    fun handleError(error: Throwable) {
        Timber.i(error, "Error loading ProductDetails")
        viewModel.viewState = NETWORK_ERROR

        val messageViewModel = LoadErrorViewModel(
            errorIcon = R.drawable.ic_connection_error,
            message = ResourceText(R.string.no_network_error_message),
            buttonText = ResourceText(R.string.try_again)
        )
        // Shows the retry message through showProduct, the same call refresh uses to hide it.
        view?.showProduct(messageViewModel)
    }
}
