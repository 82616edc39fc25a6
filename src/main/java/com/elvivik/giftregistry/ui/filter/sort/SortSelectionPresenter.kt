/*
 * Links the sort selection view to the shared FilterStore. While the screen is started, it sends
 * the sort options of every loaded screen state to the view. On start it also highlights the sort
 * of any existing filter set. A tapped option is only recorded and highlighted. applySelection
 * writes it into the store's filter set and closes the view.
 */
package com.elvivik.giftregistry.ui.filter.sort

import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.filter.FilterSortSet
import com.elvivik.giftregistry.ui.filter.FilterStore
import com.elvivik.giftregistry.ui.filter.FilterableScreenState
import com.elvivik.gram.model.product.SortOption
import io.reactivex.disposables.CompositeDisposable

class SortSelectionPresenter(private val filterEventManager: FilterStore) : PresenterHooks<SortSelectionView> {

    /**
     * The pending choice. It stays null until a row is tapped, so applying without a tap publishes
     * nothing.
     */
    private var selectedOption: SortOption? = null

    private val disposables = CompositeDisposable()
    private var view: SortSelectionView? = null

    override fun attach(presentation: SortSelectionView) {
        super.attach(presentation)
        view = presentation
    }

    override fun onStart() {
        // Only loaded states carry screenInfo with sort options, so every other state is skipped.
        disposables.add(
                filterEventManager.observeState()
                        .filter { it is FilterableScreenState.LoadedScreenState }
                        .map { it as FilterableScreenState.LoadedScreenState }
                        .subscribe { view?.showOptions(it.screenInfo.sortOptions) })

        // If there is a filter set in motion, we want to show the user their current sort selection via event manager.
        filterEventManager.getFilterSet()?.run {
            view?.showSelection(this.sort)
        }
    }

    fun onStop() {
        // clear rather than dispose keeps the container usable, so the next onStart can subscribe
        // again.
        disposables.clear()
    }

    override fun detach() {
        super.detach()
        view = null
    }

    fun applySelection() {
        selectedOption?.let { option ->
            val filterSet = filterEventManager.getFilterSet()
            // With no existing set, the result is FilterSortSet(option, emptySet(), null). With an
            // existing set, copy keeps its other fields and replaces only sort.
            val filterSet1 =
                if (filterSet == null) FilterSortSet(option, emptySet(), null)
                else filterSet.copy(sort = option)
            filterEventManager.publishFilterSet(filterSet1)
        }
        // The view closes whether or not anything was published.
        view?.close()
    }

    fun sortSelected(option: SortOption) {
        selectedOption = option
        // This only updates the highlight. The store is unchanged until applySelection.
        view?.showSelection(option)
    }
}
