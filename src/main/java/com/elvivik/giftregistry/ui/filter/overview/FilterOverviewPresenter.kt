/*
 * Drives the filter overview from a FilterStore. It listens to screen state and to the current
 * filter-sort set, pushes groups, counts, selection and category into the view and the shared
 * viewModel, and writes user edits back by publishing a new filter set. Calls are expected in the
 * order attachView, bindView, subscribe, then dispose on stop and detachView at the end. Updates
 * that arrive while no view is attached only change viewModel.
 */
package com.elvivik.giftregistry.ui.filter.overview

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.filter.FilterDrawerCallback
import com.elvivik.giftregistry.ui.filter.FilterNavigator
import com.elvivik.giftregistry.ui.filter.FilterSortSet
import com.elvivik.giftregistry.ui.filter.FilterStore
import com.elvivik.giftregistry.ui.filter.FilterableScreenState
import com.elvivik.gram.model.product.FacetGroup
import com.elvivik.gram.model.product.SortOption
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FilterOverviewPresenter @Inject constructor(
    private val filterDrawerNavigator: FilterNavigator,
    private val filterEventManager: FilterStore,
    private val drawerHost: FilterDrawerCallback
) : PresenterHooks<FilterOverviewView> {
    private var view: FilterOverviewView? = null
    /**
     * Cleared rather than disposed in dispose(), so the same container can take new subscriptions
     * on the next subscribe().
     */
    private val disposables = CompositeDisposable()

    val viewModel = FilterOverviewViewModel()

    override fun attachView(presentation: FilterOverviewView) {
        view = presentation
    }

    override fun bindView() {
        super.bindView()
        view?.showSummary(viewModel)
    }

    fun subscribe() {
        disposables.addAll(
            filterEventManager.observeState().subscribe {
                // Sets isChecked to false in the loaded state and to true in the empty state.
                when (it) {
                    is FilterableScreenState.LoadedScreenState -> {
                        viewModel.isChecked = false
                        view?.showGroups(it.screenInfo.facetGroups)
                        displayResultCount(it.screenInfo.resultCount)
                        // Focus moves to the result count after every loaded state, not only the
                        // first.
                        view?.focusResults()
                    }
                    is FilterableScreenState.EmptyScreenState -> {
                        viewModel.isChecked = true
                    }
                    is FilterableScreenState.LoadingScreenState -> {
                        // In the loading state, the filters are popped and the drawer dismissed
                        // only if the drawer host reports it consumed a back press.
                        if (drawerHost.consumeBackPress()) {
                            filterDrawerNavigator.popAllFilters()
                            drawerHost.dismissDrawer()
                        }
                    }
                }
            },
            filterEventManager.observeFilterSet().subscribe {
                viewModel.selectedKeys = it.filters
                // The sort label is lowercased for the title, for example "Price" becomes "price".
                viewModel.title = it.sort.label.toLowerCase()
                view?.run {
                    showSelectedFacets(it.filters)
                    showCategory(it.category)
                }
            }
        )
    }

    fun dispose() {
        disposables.clear()
    }

    fun closeNavigator() {
        filterDrawerNavigator.showSortSelection()
    }

    fun hideDrawer() {
        drawerHost.dismissDrawer()
    }

    fun facetGroupClicked(group: FacetGroup) {
        filterDrawerNavigator.onFacetGroupSelected(group)
    }

    fun resetFilters() {
        // Falls back to DEFAULT_STATE when nothing has been published yet.
        val state = filterEventManager.getFilterSet() ?: DEFAULT_STATE
        // Keeps the current sort and clears both the facet ids and the category.
        filterEventManager.publishFilterSet(state.copy(filters = emptySet(), category = null))
    }

    fun clearGroup(group: FacetGroup) {
        val state = filterEventManager.getFilterSet() ?: DEFAULT_STATE
        // The category group is recognised only by its label being exactly "Category", and
        // clearing it leaves the facet ids untouched.
        val newState = if (group.label == "Category") {
            state.copy(category = null)
        } else {
            // Removes every id in the group, for example filters {a, b, x} with group facets [a,
            // b] become {x}. Ids that were not selected are ignored.
            state.copy(filters = state.filters.minus(group.facets.map { it.id }))
        }
        filterEventManager.publishFilterSet(newState)
    }

    private fun displayResultCount(count: Int) {
        // The plural resource lets the count pick its form, so a count of 1 and a count of 12 read
        // differently.
        viewModel.filter = PluralText(R.plurals.filter_result_count, count, count)
    }

    // Fallback used when no filter set has been published yet
    companion object {
        private val DEFAULT_STATE = FilterSortSet(SortOption("", ""), emptySet(), null)
    }

    override fun detachView() {
        super.detachView()
        // The view is dropped after super.detachView, so every later view?. call is skipped.
        view = null
    }
}
