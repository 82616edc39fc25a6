/*
 * Runs a paged product search screen. It builds each search from the keyword, category and current
 * filter/sort set, appends every returned page to one accumulated product list, and publishes
 * screen state and facet groups to the filter store. attach must run before load, because load and
 * addToRegistry use the auth session that attach fetches. load starts the first page when no
 * result is held, watches scroll positions to fetch later pages, and follows registry contents,
 * item-add job events, filter changes and registry-selection auth events. Adding an item marks its
 * tcin at once and removes the mark if the add fails.
 */
package com.elvivik.giftregistry.ui.search.results

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.ItemAddFailureEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.isCollectionParent
import com.elvivik.giftregistry.mapping.isSelectable
import com.elvivik.giftregistry.mapping.nextPageRequest
import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.common.AddItemProvider
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.filter.FilterSortSet
import com.elvivik.giftregistry.ui.filter.FilterStore
import com.elvivik.giftregistry.ui.filter.FilterableScreenInfo
import com.elvivik.giftregistry.ui.filter.FilterableScreenState.EmptyScreenState
import com.elvivik.giftregistry.ui.filter.FilterableScreenState.LoadedScreenState
import com.elvivik.giftregistry.ui.filter.FilterableScreenState.LoadingScreenState
import com.elvivik.gram.error.redsky.ProductException
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.pagination.RequestPageData
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductSearchResultWrapper
import com.elvivik.gram.model.product.SearchQuery
import com.elvivik.gram.model.product.SortOption
import com.elvivik.gram.result.Result

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Callers set the public fields below before attach and load, because the searches and titles read
 * them from there.
 */
class SearchResultsPresenter2(
    private val productInteractor: ProductRepository,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val guestProvider: GuestProvider,
    private val storeProvider: StoreStatusProvider,
    private val jobEventStatusProvider: JobEventBus,
    private val filterEventManager: FilterStore,
    private val authHelperProvider: AuthSessionProvider
) : PresenterHooks<SearchResultsListView>, AddItemProvider, SearchResultsClickHandler {
    companion object {
        /**
         * Relevance sort used until the filter store publishes a different set.
         */
        private val DEFAULT_SORT: SortOption = SortOption("relevance", "relevance")
        private val DEFAULT_FILTERS =
                FilterSortSet(sort = DEFAULT_SORT, filters = emptySet(), category = null)
        private const val PAGE_SIZE = 20
        /**
         * Shared first-page request for load and filter changes; reloadFirstPage builds an equal
         * one of its own.
         */
        private val DEFAULT_PAGE_REQUEST: RequestPageData = RequestPageData(PAGE_SIZE, 1, PAGE_SIZE)
    }

    /**
     * Returned by getAddItemListener.
     */
    var host: AddItemListener? = null
    var addItemMethod: AddItemMethod = AddItemMethod.SEARCH
    /**
     * Sent as the search query text and shown as the title on attach.
     */
    var keyword: String? = null
    /**
     * Sent as endecaId, separately from the categoryId taken from filterSortSet.
     */
    var category: String? = null
    /**
     * Only used as the title, and it replaces the keyword title when both are set.
     */
    var initialFilter: String? = null
    /**
     * Each emitted value is compared against products.size - 10 to decide when to fetch the next
     * page.
     */
    var scrollEvents: Observable<Int>? = null
    /**
     * Compared by equality in updateSortAndFilters, so only a different set starts a new search.
     */
    var filterSortSet: FilterSortSet = DEFAULT_FILTERS


    /**
     * Handed to the view in attach; its viewState moves through LOADING, LOADED, EMPTY and
     * NETWORK_ERROR.
     */
    private val uiState = SearchResultsViewModel()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so destroy does not cancel add-to-registry requests; only
     * clearAuthSubscriptions does.
     */
    private val authDisposables = CompositeDisposable()

    private var presentation: SearchResultsListView? = null
    /**
     * Null means no search has finished since start or since the last filter change; load and
     * currentPageRequest both branch on it.
     */
    private var lastResult: Result<ProductSearchResultWrapper, ProductException>? = null
    /**
     * Set while a next-page request is in flight so scroll events cannot start a second one.
     */
    private var loadingMore: Boolean = false
    /**
     * Accumulates all pages; cleared before a first-page search so results are not duplicated.
     */
    private var products: MutableList<ProductDetail> = ArrayList()
    private lateinit var authHelper: AuthSession
    /**
     * Product whose add waited for login; retried once a RegistrySelected auth event arrives.
     */
    private var pendingProduct: ProductDetail? = null

    /**
     * Tcins marked as added before the registry confirms them; merged with the registry's own
     * tcins for display.
     */
    private var selectedTcins = emptyList<String>()

    override fun attach(presentation: SearchResultsListView) {
        this.presentation = presentation
        presentation.applyFilter(uiState)
        keyword?.let { uiState.title = it }
        // Runs after the keyword line, so initialFilter wins when both are set.
        initialFilter?.let { uiState.title = it }
        // Throws if the provider has no session; load and addToRegistry rely on this being set.
        authHelper = authHelperProvider.getSession()!!
    }

    fun load() {
        presentation?.setSearchEnabled(storeProvider.isInStore)

        // A held result survives destroy, so reloading after re-attach only re-subscribes instead
        // of fetching again.
        if (lastResult == null) {
            // Passes an error model with no icon, message or button.
            presentation?.showErrorState(LoadErrorViewModel(null, null, null, false))
            presentation?.setEmptyStateVisible(false)
            uiState.viewState = ViewState.LOADING
            filterEventManager.publishState(EmptyScreenState())

            // Assume once returned, the lastResult will not be null.
            disposables.add(buildSearchRequest(keyword, category, DEFAULT_PAGE_REQUEST))

            // updateSortAndFilters ignores a set equal to filterSortSet, so publishing the current
            // set here does not start a second search.
            filterEventManager.publishFilterSet(filterSortSet)
        }

        scrollEvents?.let { events ->
            disposables.add(
                    events
                            .distinctUntilChanged()
                            .toFlowable(BackpressureStrategy.LATEST)
                            .subscribe { totalItems ->
                                if (totalItems > products.size - 10 && !loadingMore) {
                                    requestNextPage()
                                }
                            }
            )
        }

        // Every subscription here is cleared by destroy, so load can subscribe again afterwards
        // without doubling them.
        disposables.addAll(
                registryDetailProvider
                        .observeRegistryDetail()
                        .map { detail -> detail.items.mapNotNull { it.tcin } }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { presentation?.showFilteredTcins(it + selectedTcins) },

                jobEventStatusProvider
                        .getItemAddEvents()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onItemAddEvent),

                filterEventManager
                        .observeFilterSet()
                        .distinctUntilChanged()
                        .subscribe(this::updateSortAndFilters),

                authHelper.authEvents()
                        .filter { it is AuthFlowEvent.RegistrySelected }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ retryPendingAdd() }, { Timber.e(it, "AuthEvents error") })
        )

    }

    /**
     * clear rather than dispose keeps the composite usable for the next load; loadingMore is reset
     * so paging can resume.
     */
    fun destroy() {
        loadingMore = false
        presentation?.setLoadingIndicator(false)
        disposables.clear()
    }

    /**
     * All view calls are null-safe, so results arriving after detach update only the presenter
     * state.
     */
    override fun detach() {
        super.detach()
        presentation = null
    }

    fun clearAuthSubscriptions() {
        authDisposables.clear()
    }

    override fun onNavigationClicked() {
        presentation?.showFilterSheet()
    }

    override fun onToolbarClicked() {
        presentation?.showSearchQuery(keyword ?: "")
    }

    override fun onFilterClicked() {
        presentation?.hideFilterSheet()
    }

    /**
     * Empties products but keeps lastResult, so the new first page is appended to an empty list.
     */
    fun reloadFirstPage() {
        uiState.viewState = ViewState.LOADING
        filterEventManager.publishState(EmptyScreenState())
        presentation?.showErrorState(LoadErrorViewModel(null, null, null, false))
        products.clear()

        val firstPageRequest = RequestPageData(PAGE_SIZE, 1, PAGE_SIZE)
        disposables.add(buildSearchRequest(keyword, category, firstPageRequest))
    }

    fun onProductSelected(product: ProductDetail) {
        // Selectable products open the product page and collection parents their collection; others are added directly.
        if (product.isSelectable || product.isCollectionParent) {
            onAddItemRequested(product, addItemMethod)
        } else {
            addToRegistry(product)
        }
    }

    /**
     * Serves the AddItemProvider side of this presenter.
     */
    override fun getAddItemListener(): AddItemListener? = host

    fun onProductAddRequested(product: ProductDetail) {
        presentation?.addProductToRegistry(product, addItemMethod)
    }

    /**
     * Keeps the sort and drops category and filters; the filter subscription then runs a new
     * search if the set changed. Does nothing when the store holds no set.
     */
    fun clearFilterCategory() {
        filterEventManager.getFilterSet()?.let { set ->
            filterEventManager.publishFilterSet(set.copy(category = null, filters = emptySet()))
        }
    }

    private fun retryPendingAdd() {
        pendingProduct?.let {
            // Cleared before retrying, so a retry that still finds the user logged out stores the
            // product again instead of looping.
            pendingProduct = null
            addToRegistry(it)
        }
    }

    private fun addToRegistry(product: ProductDetail) {
        // Falls back to the anonymous guest, whose memberId then becomes the profileId.
        val guest = guestProvider.currentGuest() ?: AnonymousGuest.INSTANCE
        // When logged out, the product is held for retryPendingAdd and the view is told through
        // showCameraPermissionDenied.
        if (!authHelper.isLoggedIn()) {
            pendingProduct = product
            presentation?.showCameraPermissionDenied()
        } else {
            // The guest from getGuest is not used; it must succeed before the background add runs.
            // The registry detail must already be loaded or the call throws.
            authDisposables.add(
                    sessionInteractor.getGuest()
                            .flatMapCompletable { _ ->
                                registryInteractor
                                        .addItemInBackground(
                                                registryId = registryDetailProvider.getRegistryDetail()!!.id,
                                                profileId = guest.guestProfile.memberId,
                                                tcin = product.tcin,
                                                requestedQuantity = 1,
                                                addItemMethod = addItemMethod,
                                                screen = Screen.SEARCH_RESULTS
                                        )
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({}, {
                                // Rolls back the optimistic mark if the request itself fails.
                                selectedTcins -= product.tcin
                                updateItemList()
                            })
            )
            // Marks the item right after subscribing, before any response, so the list updates
            // immediately.
            selectedTcins += product.tcin
            updateItemList()
        }
    }

    /**
     * Failures reported later by the background job also undo the mark; success events leave it in
     * place.
     */
    private fun onItemAddEvent(event: ItemAddEvent) {
        if (event is ItemAddFailureEvent) {
            selectedTcins -= event.tcin
            updateItemList()
        }
    }

    private fun updateItemList() {
        // Throws if no registry detail is loaded yet.
        val registryTcins = registryDetailProvider.getRegistryDetail()!!.items.mapNotNull { it.tcin }.toMutableList()
        presentation?.showFilteredTcins(selectedTcins + registryTcins)
    }

    /**
     * Facets are comma-joined filters, or null when there are none; results come back on the main
     * thread and errors go to onNetworkError.
     */
    private fun buildSearchRequest(keyword: String?, category: String?, page: RequestPageData): Disposable = productInteractor
            .searchProducts(
                    query = SearchQuery(
                            query = keyword,
                            facets = if (!filterSortSet.filters.isEmpty()) {
                                filterSortSet.filters.joinToString(",")
                            } else {
                                null
                            },
                            sort = filterSortSet.sort.value,
                            endecaId = category,
                            categoryId = filterSortSet.category?.id
                    ),
                    storeId = storeProvider.storeId,
                    pageData = page
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onSearchResult(result, page)
            }, this::onNetworkError)

    /**
     * When currentPageRequest returns null, no request is made and loadingMore stays unchanged.
     */
    private fun requestNextPage() {
        currentPageRequest()?.let { page ->
            loadingMore = true
            presentation?.setLoadingIndicator(true)
            disposables.add(buildSearchRequest(keyword, category, page))
        }
    }

    private fun onSearchResult(
        result: Result<ProductSearchResultWrapper, ProductException>,
        pageRequest: RequestPageData
    ) {
        // Error results are stored too, which stops paging because currentPageRequest returns null
        // for them.
        lastResult = result
        loadingMore = false
        presentation?.setLoadingIndicator(false)

        val products: List<ProductDetail>?
        val wrapper: ProductSearchResultWrapper?

        if (!result.isError && result.model != null) {
            wrapper = result.model
            products = wrapper?.products
        } else {
            wrapper = null
            products = null
        }

        // Success needs a non-error result with a non-empty product list; anything else falls to
        // the page-number branches.
        if (wrapper != null && !products.isNullOrEmpty()) {
            uiState.viewState = ViewState.LOADED
            this.products.addAll(wrapper.products)
            presentation?.showProducts(this.products)
            presentation?.showResultCount(wrapper.pageInfo.totalSize)

            val currentCategory = filterSortSet.category
            // The facet with a null first value stands for clearing the category.
            val allCategoriesFacet = mutableListOf(Facet(null, "All Categories", "All Categories"))

            // If a search within category X returns no refine categories, the group lists All
            // Categories and X; otherwise it lists All Categories and the returned categories.
            if (wrapper.refineCategories.isEmpty() && currentCategory != null) {
                // Only present the current category (and plus All Categories facet) if refineCategories results are empty
                allCategoriesFacet.add(currentCategory)
            } else {
                allCategoriesFacet.addAll(wrapper.refineCategories)
            }

            val categoriesFacet = FacetGroup("Category", allCategoriesFacet)
            // Ordering categoriesFacet to be first in list of FacetGroups
            val facetGroups = if (currentCategory != null || wrapper.refineCategories.isNotEmpty()) {
                listOf(categoriesFacet) + wrapper.facetGroups
            } else {
                wrapper.facetGroups
            }

            filterEventManager.publishState(LoadedScreenState(
                    FilterableScreenInfo(wrapper.pageInfo.totalSize, facetGroups, wrapper.sortOptions)
            ))
        } else if (pageRequest.pageNumber > 1) { // Just handling the scroll case
            Timber.d("Error loading product on scroll, so ignoring")
            // Stays LOADED so the pages already shown remain visible.
            uiState.viewState = ViewState.LOADED
            presentation?.showAddedCount(R.string.search_auto_load_failed)
        } else {
            // A first page that is empty or an error result leaves the screen empty.
            uiState.viewState = ViewState.EMPTY
            // Show loading for filters
            filterEventManager.publishState(LoadingScreenState())
        }

        // Visibility follows the contentVisible flag of the chosen view state.
        presentation?.setEmptyStateVisible(uiState.viewState.contentVisible)
    }

    /**
     * lastResult is left as it was, so load does not start a new search on its own after a network
     * error.
     */
    private fun onNetworkError(e: Throwable) {
        Timber.d(e, "Failed to load search results")
        uiState.viewState = ViewState.NETWORK_ERROR
        // Show loading for filters
        filterEventManager.publishState(LoadingScreenState())
        presentation?.showErrorState(LoadErrorViewModel(
                errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.search_failed_network),
                buttonText = ResourceText(R.string.try_again)
        ))

        presentation?.setEmptyStateVisible(false)
    }

    /**
     * Gives the next page only after a successful result; the page math comes from the result's
     * pageInfo with PAGE_SIZE.
     */
    private fun currentPageRequest(): RequestPageData? {
        val currentResultOrNull = lastResult
        return when (currentResultOrNull) {
            null -> null
            else -> {
                if (currentResultOrNull.isError) {
                    null
                } else {
                    val wrapper = currentResultOrNull.model!!
                    wrapper.pageInfo.nextPageRequest(PAGE_SIZE)
                }
            }
        }
    }

    private fun updateSortAndFilters(filters: FilterSortSet) {
        if (filterSortSet != filters) {
            filterSortSet = filters
            // Each filter counts as one and a chosen category adds one more, so two filters plus a
            // category show 3.
            presentation?.showFilterCount(filters.filters.size + (if (filters.category != null) 1 else 0))
            // Resets paging and the product list so the new first page replaces the old results.
            lastResult = null
            products.clear()
            presentation?.showSortOptions()
            uiState.viewState = ViewState.LOADING
            filterEventManager.publishState(EmptyScreenState())
            disposables.add(buildSearchRequest(keyword, category, DEFAULT_PAGE_REQUEST))
        }
    }

}
