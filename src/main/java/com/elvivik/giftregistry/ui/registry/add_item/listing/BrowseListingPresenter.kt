/*
 * Loads and shows the browse categories of one category id in the Add Item flow.
 * updateBrowseCategory stores the category type, title and id, then fills the list from the
 * repository's cache, keeping only CATEGORY nodes. refresh fetches by category type when that list
 * is empty; a successful result re-reads the cache, while failures set an empty or network-error
 * status. The shared BrowseListingState is handed to each attached view. The navigation hierarchy
 * only shapes analytics events and the hierarchy passed on when a category is opened.
 */
package com.elvivik.giftregistry.ui.registry.add_item.listing

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.interactor.BrowseRepository
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.registry.add_item.CategoryNavigationHost
import com.elvivik.giftregistry.ui.registry.add_item.CategoryNavigator
import com.elvivik.gram.error.redoak.RedOakException
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.model.browse.CategoryType
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Presenter for displaying browse categories from the Add Item flow.
 */
class BrowseListingPresenter(
    private val browseInteractor: BrowseRepository,
    private val analyticsManager: AnalyticsTracker) : PresenterHooks<CategoryListingView>,
        CategoryNavigationHost {

    private var view: CategoryListingView? = null
    private val state = BrowseListingState()
    /**
     * Holds only nodes of type CATEGORY; refresh fetches only while this is empty.
     */
    private var categories: List<CategoryNode> = emptyList()
    /**
     * Stored so that handleCategoryResult can re-read the cache for the same id after a fetch.
     */
    private var categoryId: String = ""
    /**
     * Passed both to the repository fetch and to navigate; stays "generic" until
     * updateBrowseCategory sets it.
     */
    private var browseCategoryType: String = "generic"
    /**
     * Cleared only by clearDisposables, not by detach, so a pending fetch can still finish after
     * detach and update state while view is null.
     */
    private val disposables = CompositeDisposable()
    override var navigator: CategoryNavigator? = null

    /**
     * Navigation analytics will need to know the stack of navigation actions. Used for analytics purposes only
     */
    private var navigationHierarchy: List<String> = emptyList()

    /**
     * The view doubles as navigator, so navigate calls from openCategory reach it; it also
     * receives the current state and the last category list, which may be empty.
     */
    override fun attach(presentation: CategoryListingView) {
        super.attach(presentation)
        view = presentation
        navigator = presentation
        presentation.showModel(state)
        presentation.showCategories(categories)
    }

    /**
     * Reads only from the cache, so an uncached id shows the empty state until refresh or reload
     * fetches.
     */
    fun updateBrowseCategory(browseCategoryType: String,
                             title: String,
                             categoryId: String,
                             navigationHierarchy: List<String>) {
        this.browseCategoryType = browseCategoryType
        this.categoryId = categoryId
        state.searchText = title
        this.navigationHierarchy = navigationHierarchy
        loadCategories(categoryId)
    }

    /**
     * With categories already present, no fetch happens and the error panel is hidden with an
     * invisible model.
     */
    fun refresh() {
        if (categories.isEmpty())
            fetchCategories()
        else {
            state.status = ViewState.LOADED
            view?.showError(LoadErrorViewModel(null, null, null, false))
        }

        if (navigationHierarchy.isEmpty()) {
            analyticsManager.track(ScreenLoadEvent.browsePage)
        } else {
            // Copies the hierarchy so the stored list is not changed; e.g. ["gifts"] with title
            // "Toys" tracks "gifts: toys" and path "gifts/toys".
            val regHierarcyDel = navigationHierarchy.toMutableList()
            regHierarcyDel.add(state.searchText.toLowerCase())
            analyticsManager.track(ScreenLoadEvent(regHierarcyDel.joinToString(": "),
                    regHierarcyDel.joinToString("/"), "browse"))
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    override fun detach() {
        super.detach()
        view = null
        navigator = null
    }

    fun onShown() {
        view?.popToCategories()
    }

    fun onHidden() {
        view?.showSearchTooltip()
    }

    /**
     * Unlike refresh, fetches even when categories are already loaded.
     */
    fun reload() = fetchCategories()

    /**
     * If every cached node has another type, the filtered list is empty and the empty state is
     * shown.
     */
    private fun loadCategories(categoryId: String) {
        categories = browseInteractor.getCachedCategories(categoryId)
                .filter { it.type == CategoryType.CATEGORY }

        if (categories.isEmpty()) {
            showEmpty()
        } else {
            view?.showCategories(categories)
            state.status = ViewState.LOADED
        }
    }

    /**
     * On success the categories come back through getCachedCategories for the stored id, not from
     * result.model; a success with a null model matches no branch and leaves status unchanged.
     */
    private fun handleCategoryResult(result: Result<List<CategoryNode>, RedOakException>) {
        when {
            result.isError -> showEmpty()
            !result.isError && result.model != null -> loadCategories(categoryId)
        }
    }

    /**
     * Serves both an error Result and an empty list, showing the generic icon with no retry
     * button.
     */
    private fun showEmpty() {
        Timber.d("No category data found")
        state.status = ViewState.EMPTY
        view?.showError(LoadErrorViewModel(
                errorIcon = R.drawable.generic_error,
                message = ResourceText(R.string.add_item_no_data),
                visible = true))
    }

    /**
     * Handles a failure of the stream itself, unlike a Result carrying an error, and shows a
     * try-again button.
     */
    private fun handleCategoryError(e: Throwable) {
        Timber.d(e, "Unable to load categories")
        state.status = ViewState.NETWORK_ERROR
        view?.showError(LoadErrorViewModel(
                errorIcon = R.drawable.ic_connection_error,
                message = ResourceText(R.string.no_network_error_message),
                buttonText = ResourceText(R.string.try_again),
                visible = true))
    }

    /**
     * Hides any error panel and sets LOADING before subscribing; results are delivered on the main
     * thread.
     */
    private fun fetchCategories() {
        view?.showError(LoadErrorViewModel(null, null, null, false))
        state.status = ViewState.LOADING

        disposables.add(
                browseInteractor.fetchCategories(browseCategoryType)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::handleCategoryResult, ::handleCategoryError))
    }

    /**
     * At the top level the new hierarchy is just the browse page name; deeper, the current title
     * is appended lowercased, e.g. ["gifts"] with "Baby" gives ["gifts", "baby"].
     */
    fun openCategory(category: CategoryNode) {
        // Add to the navigation hierarchy of the element clicked on. The first element has an
        // empty hierarchy, and should have the container name only
        val newHierarchy: List<String>  = if (navigationHierarchy.isEmpty()) {
            listOf(Page.BrowsePage.pageName)
        } else {
            val hierarchyVal = navigationHierarchy.toMutableList()
            hierarchyVal.add(state.searchText.toLowerCase())
            hierarchyVal
        }

        navigate(browseCategoryType, category, newHierarchy)
    }
}
