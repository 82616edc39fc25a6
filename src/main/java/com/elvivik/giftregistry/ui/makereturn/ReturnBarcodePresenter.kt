package com.elvivik.giftregistry.ui.makereturn

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.barcode.Barcode
import com.elvivik.giftregistry.barcode.BarcodeGenerator
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.grws.ReturnBarcode
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The Presenter responsible for displaying information to fetch a barcode to return items from a registry.
 *
 * @property registryDetailProvider to provide the current [RegistryDetail]
 * @constructor creates the presenter with required dependencies
 */
class ReturnBarcodePresenter(
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager
) : PresenterHooks<ReturnBarcodeView> {

    /**
     * The current [ReturnBarcodeView]
     */
    private var view: ReturnBarcodeView? = null

    /**
     * The View State of the view
     */
    private val state = ReturnBarcodeState()

    /**
     * The store information
     */
    private lateinit var store: StoreInfo

    /**
     * The disposables to dispose of
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The list of returned items
     */
    private val returnedItems = mutableListOf<RegistryItem>()

    /**
     * The list of purchased items
     */
    private val purchasedItems = mutableListOf<RegistryItem>()

    /**
     * The sections of items
     */
    private val sections = mutableListOf<Pair<ResourceText, List<RegistryItem>>>()

    /**
     * State is bound on every attach, so a reattached view picks up the current ViewState.
     */
    override fun attachView(presentation: ReturnBarcodeView) {
        this.view = presentation
        this.view?.bindState(state)
    }

    override fun detachView() {
        super.detachView()
        this.view = null
    }

    /**
     * Set the store information
     *
     * @param storeInfo The store information.
     */
    fun setStore(storeInfo: StoreInfo) {
        // store is lateinit and is read by the fetch and by both error handlers. setStore or
        // onStoreSelected must run before loadReturnBarcode.
        store = storeInfo
    }

    /**
     * On store selected, sets the store information and loads its return barcode.
     *
     * @param storeInfo The store information.
     */
    fun onStoreSelected(storeInfo: StoreInfo) {
        setStore(storeInfo)
        loadReturnBarcode()
    }

    /**
     * Load the return barcode.
     */
    fun loadReturnBarcode() {
        // Setting LOADING notifies bound views through ReturnBarcodeState before the request
        // starts. A load still running (the start's, for the store before) is dropped first.
        state.state = ViewState.LOADING
        disposables.clear()
        disposables.add(fetchReturnBarcode())
    }

    /**
     * Retry the return barcode.
     */
    fun retry() {
        // Each retry adds a new subscription to disposables.
        state.state = ViewState.LOADING
        disposables.add(fetchReturnBarcode())
    }

    /**
     * Dispose of the [CompositeDisposable].
     */
    fun dispose() {
        // Call this only when the presenter is finished. A disposed CompositeDisposable disposes
        // anything added later at once, so further loads never deliver.
        disposables.dispose()
    }

    /**
     * Navigate back to the previous screen.
     */
    fun onBackClicked() {
        view?.navigateBack()
    }

    /**
     * Open the return help page.
     */
    fun onHelpClicked() {
        view?.openReturnHelp()
    }

    /**
     * Open the store finder.
     */
    fun onStoreFinderClicked() {
        view?.openStoreFinder()
    }

    /**
     * Fetch the return barcode.
     *
     * @returns a [Disposable] to handle the network response after it is finished being fetched.
     */
    private fun fetchReturnBarcode(): Disposable {
        // take(1) uses only the current registry detail, so later registry updates trigger no more
        // barcode requests. Results are observed on the main thread because the handlers touch
        // state and the view. Stream errors go to onNetworkError.
        return registryDetailProvider.observeRegistryDetail()
            .take(1)
            .flatMapSingle { registryDetail ->
                sessionInteractor.applyReauthFlow(registryInteractor.getReturnBarcode(registryDetail.id, store.storeId.rawStoreId))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onReturnBarcodeResult, ::onNetworkError)
    }

    /**
     * Load the barcode image.
     *
     * @param barcode The barcode number.
     * @returns a [Disposable] to handle the barcode image after it is generated.
     */
    private fun loadBarcodeImage(barcode: String): Disposable {
        // The barcode is generated on the io scheduler, off the main thread. Generation errors
        // show the generic error text.
        return BarcodeGenerator.generateBarcode(barcode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onBarcodeImage, ::onGenericError)
    }

    /**
     * Handle the return barcode result.
     *
     * @param result The result of the return barcode request.
     */
    private fun onReturnBarcodeResult(result: Result<ReturnBarcode, GrwsException>) {
        // An error Result gets the generic message, not the network one. A success with a null
        // model does nothing, so the state stays LOADING.
        if (result.isError) {
            onGenericError(result.error!!)
        } else {
            result.model?.let {
                populateReturnBarcode(it)
            }
        }
    }

    /**
     * Populate the return barcode.
     *
     * @param returnBarcode The return barcode.
     */
    private fun populateReturnBarcode(returnBarcode: ReturnBarcode) {
        // The image is started before the sections are filled. This is safe because this method
        // runs on the main thread, and the image result is posted there too, so onBarcodeImage
        // runs after the sections are added.
        disposables.add(loadBarcodeImage(returnBarcode.barcode))
        returnedItems.clear()
        purchasedItems.clear()
        // The lists are cleared and refilled rather than replaced, because sections references
        // these same list objects.
        returnedItems.addAll(returnBarcode.returnedItems)
        purchasedItems.addAll(returnBarcode.purchasedItems)
        sections.clear()

        val alreadyReturnedText = ResourceText(R.string.already_returned)
        val availableForReturnText = ResourceText(R.string.available_for_return)

        // This order is the display order: already returned first, then available for return.
        sections.add(Pair(alreadyReturnedText, returnedItems))
        sections.add(Pair(availableForReturnText, purchasedItems))
    }

    /**
     * Show the barcode image.
     *
     * @param barcode The barcode image.
     */
    fun onBarcodeImage(barcode: Barcode) {
        // LOADED is set only once the image exists, so the barcode, number and sections reach the
        // view together.
        state.state = ViewState.LOADED
        view?.showBarcode(sections, barcode, store, state.state)
        sections.clear()
    }

    /**
     * Handle a generic error.
     *
     * @param e The error that occurred.
     */
    private fun onGenericError(e: Throwable) {
        Timber.w(e, "Failed to load barcode image")
        // Both error paths set NETWORK_ERROR. Only the description text tells them apart.
        state.state = ViewState.NETWORK_ERROR
        view?.showError(store, ResourceText(R.string.return_barcode_other_error), state.state)
    }

    /**
     * Handle a network error.
     *
     * @param e The error that occurred.
     */
    private fun onNetworkError(
        e: Throwable
    ) {
        Timber.w(e, "Failed to load return barcode")
        state.state = ViewState.NETWORK_ERROR
        view?.showError(store, ResourceText(R.string.return_barcode_network_error), state.state)
    }
}
