/*
 * Drives a sheet for choosing a product variation and adding it to the current registry. product
 * must be set before bindProduct, which builds the AddVariationViewModel and reads the auth
 * session; subscribeToUpdates needs both, so it must run after bindProduct. Variation choices flow
 * from ProductVariationViewModel through variationSubject into onQualifiedVariation, which
 * rewrites the view model, while a full product fetch replaces product and rebuilds the picker.
 * onAddItem either asks for login and waits for a RegistrySelected auth event to retry, or posts
 * the item and closes the view.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel
import com.elvivik.giftregistry.view.add_to_registry.QuantityState
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.giftregistry.view.variation.VariationSelectionState
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.product.ChannelAvailability
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class AddVariationPresenter(
    private val registryInteractor: RegistryService,
    private val registryDetailProvider: RegistryDetailStore,
    private val guestProvider: GuestProvider,
    private val sessionInteractor: GuestAuthManager,
    private val productInteractor: ProductRepository,
    private val storeProvider: StoreStatusProvider,
    private val authHelperProvider: AuthSessionProvider
) : PresenterHooks<AddVariationView> {

    /**
     * Set by the caller: screen and addItemMethod are passed through to addItemInBackground, and
     * product is read by bindProduct and later adds and is replaced once full details load.
     */
    lateinit var screen: Screen
    lateinit var product: ProductDetail
    lateinit var addItemMethod: AddItemMethod
    /**
     * Assigned in bindProduct; reading it earlier, as onQualifiedVariation or addSelectedItem do,
     * throws.
     */
    lateinit var viewModel: AddVariationViewModel

    private var presentation: AddVariationView? = null
    /**
     * The single variation matching the current choices, or null when they match zero or several
     * products, in which case the add falls back to product's tcin.
     */
    private var selectedProduct: ProductDetail? = null
    /**
     * Becomes true after a successful full fetch, so later subscribeToUpdates calls skip the
     * request.
     */
    private var productLoaded = false

    private lateinit var authHelper: AuthSession
    /**
     * Receives each VariationSelectionState from the picker; clearing disposables ends the
     * subscription but not the subject, so a later subscribeToUpdates can listen again.
     */
    private val variationSubject: PublishSubject<VariationSelectionState> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so clearVariationSelection does not cancel an add already in
     * flight.
     */
    private val addItemDisposables = CompositeDisposable()

    /**
     * Snapshot of the last chosen attributes, reapplied to the view after the full product
     * rebuilds the picker.
     */
    private var selectedAttributes: Map<String, String> = mapOf()

    override fun attachView(presentation: AddVariationView) {
        this@AddVariationPresenter.presentation = presentation
    }

    /**
     * Starts with the base product as the selection, so an add before any choice uses its tcin.
     */
    override fun bindProduct() {
        this@AddVariationPresenter.selectedProduct = product
        val localVariationViewModel = AddVariationViewModel(product)
        this@AddVariationPresenter.viewModel = localVariationViewModel
        val priceDisplay = product.toPriceDisplay(storeProvider.isInStore, false)
        localVariationViewModel.title = product.title
        localVariationViewModel.viewState = PriceViewModel.TargetPriceViewModel(priceDisplay)
        localVariationViewModel.onlineOnly = product.channelAvailability == ChannelAvailability.ONLINE_ONLY
        localVariationViewModel.imageUrl = product.productImage.primaryImage
        localVariationViewModel.variationView = product.productVariation?.let {
            // Only products with variation data get a picker.
            ProductVariationViewModel(it, product.colorVariations, this@AddVariationPresenter.variationSubject)
        }

        val model = AddToRegistryViewModel(this@AddVariationPresenter::onAddItem)
        // Quantity is bounded to 1 through 99 and starts at 1.
        model.quantityState = QuantityState().apply {
            min = 1
            max = 99
            quantity = 1
        }

        localVariationViewModel.addToRegistryModel = model
        localVariationViewModel.addToRegistryModel!!.productDetail = product
        // Stays null until onQualifiedVariation stores the first selection state.
        localVariationViewModel.addToRegistryModel!!.variationSelection = null
        this@AddVariationPresenter.presentation?.setModel(localVariationViewModel)
        // Throws if no session exists.
        this@AddVariationPresenter.authHelper = this@AddVariationPresenter.authHelperProvider.getSession()!!
    }

    fun subscribeToUpdates() {
        this@AddVariationPresenter.disposables.addAll(
            this@AddVariationPresenter.variationSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe(this@AddVariationPresenter::onQualifiedVariation),
            // Adds the item once the filtered auth event arrives
            this@AddVariationPresenter.authHelper.authEvents()
                .filter(SignInEventFilter)
                .subscribe(object : Consumer<AuthFlowEvent> {
                    override fun accept(event: AuthFlowEvent?) {
                        this@AddVariationPresenter.addSelectedItem()
                    }
                }, AuthErrorLogger)
        )
        if (!this@AddVariationPresenter.productLoaded) {
            this@AddVariationPresenter.disposables.add(
                this@AddVariationPresenter.productInteractor
                    .getProductByTcin(
                        this@AddVariationPresenter.product.tcin,
                        this@AddVariationPresenter.storeProvider.storeId
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        this@AddVariationPresenter::onFullProductDetails,
                        ProductLoadErrorLogger
                    )
            )
        }
    }

    /**
     * Disposes the variation, auth and product-load subscriptions together; an add in flight in
     * addItemDisposables continues.
     */
    fun clearVariationSelection() {
        this@AddVariationPresenter.disposables.clear()
    }

    override fun detachView() {
        this@AddVariationPresenter.presentation = null
    }

    /**
     * Retry path after sign-in; uses the quantity on the bound model, or 1 when the model is
     * missing.
     */
    private fun addSelectedItem() {
        this@AddVariationPresenter.onAddItem(this@AddVariationPresenter.viewModel.addToRegistryModel?.quantity ?: 1)
    }

    private fun onAddItem(quantity: Int) {
        val guest = this@AddVariationPresenter.guestProvider.currentGuest() ?: AnonymousGuest.INSTANCE
        // When logged out nothing is sent; the login prompt is shown and the add is repeated by
        // the RegistrySelected subscription.
        if (!this@AddVariationPresenter.authHelper.isLoggedIn()) {
            this@AddVariationPresenter.presentation?.showLoginPrompt()
            return
        }

        this@AddVariationPresenter.addItemDisposables.add(
            this@AddVariationPresenter.registryDetailProvider
                .observeRegistryDetail()
                .take(1)
                .flatMapCompletable(Function { registry: RegistryDetail ->
                    this@AddVariationPresenter
                        .sessionInteractor
                        .getAuthToken()
                        .flatMapCompletable(
                            Function { _: String ->
                                this@AddVariationPresenter
                                    .registryInteractor
                                    .addItemInBackground(
                                        registry.id,
                                        guest.guestProfile.memberId,
                                        this@AddVariationPresenter.selectedProduct?.tcin
                                            ?: this@AddVariationPresenter.product.tcin,
                                        quantity,
                                        addItemMethod = this@AddVariationPresenter.addItemMethod,
                                        screen = this@AddVariationPresenter.screen
                                    )
                            }
                        )
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action {
                        // Success closes the sheet; failures show a message and are logged in
                        // showSubmitError.
                        this@AddVariationPresenter.presentation?.closeView()
                    },
                    Consumer<Throwable> { t ->
                        this@AddVariationPresenter.showSubmitError(t)
                    }
                )
        )
    }

    private fun showSubmitError(throwable: Throwable) {
        this@AddVariationPresenter.presentation?.showMessage(R.string.pdp_job_submission_error)
        Timber.w("Job Submission error ${throwable.message}")
    }

    private fun onQualifiedVariation(state: VariationSelectionState) {
        val products = state.matchingProducts
        // For example, three matching products leave no selection, so title, price and
        // availability come from the base product.
        val isProductSelected = products.size == 1
        this@AddVariationPresenter.selectedProduct = if (isProductSelected) products.first() else null
        this@AddVariationPresenter.selectedAttributes = state.selectedAttributes.toMap()

        val activeProduct = this@AddVariationPresenter.selectedProduct ?: this@AddVariationPresenter.product
        val priceDisplay = activeProduct.toPriceDisplay(this@AddVariationPresenter.storeProvider.isInStore, false)

        this@AddVariationPresenter.viewModel.title = activeProduct.title
        this@AddVariationPresenter.viewModel.viewState = PriceViewModel.TargetPriceViewModel(priceDisplay)
        this@AddVariationPresenter.viewModel.onlineOnly = activeProduct.channelAvailability == ChannelAvailability.ONLINE_ONLY

        this@AddVariationPresenter.viewModel.addToRegistryModel?.let {
            it.productDetail = activeProduct
            it.variationSelection = state
        }

        // Change the image
        if (isProductSelected || state.selectedAttributes.keys.contains("COLOR")) {
            // Choosing no color restores the base image; otherwise the first match's image is
            // shown, e.g. a color chosen with size still open shows the first of its sizes.
            if ("NO_SELECTION" == state.selectedAttributes["COLOR"]) {
                this@AddVariationPresenter.viewModel.imageUrl = this@AddVariationPresenter.product.productImage.primaryImage
            } else if (products.isNotEmpty()) {
                this@AddVariationPresenter.viewModel.imageUrl = products.first().productImage.primaryImage
            }
        }
    }

    /**
     * Errors are only logged, leaving productLoaded false so the next subscribeToUpdates fetches
     * again.
     */
    private fun onFullProductDetails(result: Result<ProductDetail, ProductException>) {
        if (result.isError) {
            Timber.w("Failed to load product details. ${result.error}")
        } else {
            this@AddVariationPresenter.productLoaded = true
            // A non-error result is expected to carry a model; the non-null assertion throws
            // otherwise.
            this@AddVariationPresenter.product = result.model!!

            this@AddVariationPresenter.viewModel.variationView = this@AddVariationPresenter.product.productVariation?.let {
                ProductVariationViewModel(it, this@AddVariationPresenter.product.colorVariations, this@AddVariationPresenter.variationSubject)
            }
            // The new picker starts empty, so the attributes chosen before the load are pushed
            // back to the view.
            this@AddVariationPresenter.presentation?.setSelectedVariations(
                this@AddVariationPresenter.selectedAttributes
            )
        }
    }

    companion object {}
}
