/*
 * Runs a store search for the text held in a shared StoreSearchState, then tells a StoreListView
 * to show the stores, an empty message or a network error. search sets the state to LOADING and
 * asks the ProductRepository for up to ten stores. The result is handled on the main thread, where
 * the load state becomes LOADED, EMPTY or NETWORK_ERROR. lastResult lets searchIfNeeded skip a
 * search that already answered, while retry always searches again. detachView only drops the view;
 * pending requests are disposed separately by clearRequests.
 */
package com.elvivik.giftregistry.ui.storefinder

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.service.ProductRepository
import com.elvivik.gram.error.location.LocationException
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

class StoreFinderPresenter(
        private val storeLocationManager: ProductRepository
) : PresenterHooks<StoreListView> {
    private var view: StoreListView? = null
    /**
     * Stays null until a search delivers a Result, whether an error or a model. A network failure
     * leaves it unset, so searchIfNeeded will search again after one.
     */
    private var lastResult: Result<List<StoreInfo>, LocationException>? = null
    private val disposables = CompositeDisposable()
    private var viewState = StoreSearchState()

    companion object {
        private const val SEARCH_LIMIT = 10
    }

    override fun attachView(presentation: StoreListView) {
        this.view = presentation
    }

    override fun bindView() {
        this.view?.bindViewState(viewState)
    }

    override fun detachView() {
        this.view = null
    }

    fun onStoreSelected(storeInfo: StoreInfo) {
        this.view?.showStoreDetails(storeInfo)
    }

    fun setSearchText(searchTerm: String) {
        viewState.searchText = searchTerm
    }

    fun onSearchTextChanged(searchTerm: String) {
        view?.setSearchText(searchTerm)
    }

    /**
     * Searches only when no result has arrived yet and the stored text is not blank, for example
     * on first show with text given through setSearchText.
     */
    fun searchIfNeeded() {
        val lastResult = this.lastResult
        if (lastResult === null) {
            val searchTerm = viewState.searchText
            if (!searchTerm.isBlank()) {
                search(searchTerm)
            }
        }
    }

    fun clearRequests() {
        disposables.clear()
    }

    fun clearStores() {
        this.view?.showLoading()
    }

    fun retry() {
        // Hides the error message, then searches again with the same stored text.
        view?.showMessage(LoadErrorViewModel(visible = false))
        search(viewState.searchText)
    }

    private fun search(searchTerm: String) {
        viewState.loadState = ViewState.LOADING
        disposables.add(
                storeLocationManager.searchStores(searchTerm, SEARCH_LIMIT)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onStoreSearchResults(it) },
                                { onNetworkError(it) }
                        )
        )
    }

    private fun onStoreSearchResults(result: Result<List<StoreInfo>, LocationException>) {
        viewState.loadState = ViewState.LOADED
        lastResult = result
        // An error Result and an empty list both end in the empty state, so the load state passes
        // through LOADED and then EMPTY.
        if (result.isError) {
            showEmptyState()
        } else {
            val stores = result.model!!
            if (stores.isEmpty()) {
                showEmptyState()
            } else {
                view?.showStores(stores)
            }
        }
    }

    private fun showEmptyState() {
        viewState.loadState = ViewState.EMPTY
        view?.showEmptyMessage(
                LoadErrorViewModel(
                        errorIcon = R.drawable.search_error,
                        message = ResourceText(R.string.store_finder_no_results)
                )
        )
    }

    private fun onNetworkError(e: Throwable) {
        Timber.e(e, "Failed to search for stores")
        viewState.loadState = ViewState.NETWORK_ERROR
        this.view?.showMessage(
                LoadErrorViewModel(
                        errorIcon = R.drawable.ic_connection_error,
                        message = ResourceText(R.string.no_network_error_message),
                        buttonText = ResourceText(R.string.try_again)
                )
        )
    }
}
