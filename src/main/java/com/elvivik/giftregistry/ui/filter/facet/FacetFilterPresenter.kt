/*
 * Edits one facet group's selection and commits it to the shared filter store. subscribe seeds the
 * selection from the stored filter set. On each loaded screen state it shows the group labelled
 * groupLabel to the view and to the group view model. setFacetChecked and setCategory change only
 * local state. applyFilters merges that state into the stored set, publishes it and closes the
 * view.
 */
package com.elvivik.giftregistry.ui.filter.facet

import com.elvivik.giftregistry.mapping.toFacetType
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.filter.FilterSortSet
import com.elvivik.giftregistry.ui.filter.FilterStore
import com.elvivik.giftregistry.ui.filter.FilterableScreenState
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup
import com.elvivik.gram.model.product.SortOption
import io.reactivex.disposables.CompositeDisposable

class FacetFilterPresenter(private val filterEventManager: FilterStore) : PresenterHooks<FacetSelectionView> {

    private val disposables = CompositeDisposable()
    private var presentation: FacetSelectionView? = null
    /**
     * Facet ids checked in this group so far, kept locally until applyFilters publishes them.
     */
    private val selectedIds = mutableSetOf<String>()
    private var selectedGroup: FacetGroup? = null
    /**
     * Null stands for all categories, as set by setCategory.
     */
    private var selectedCategory: Facet? = null
    /**
     * Must equal the label of one loaded facet group before a loaded state arrives, because the
     * lookup in subscribe uses first, which throws when nothing matches.
     */
    var groupLabel: String? = null

    val groupViewModel = FacetGroupViewModel()

    override fun attach(presentation: FacetSelectionView) {
        super.attach(presentation)
        this.presentation = presentation

        presentation.showFacetModel(groupViewModel)
    }

    override fun detach() {
        super.detach()
        presentation = null
    }

    fun subscribe() {
        // Try to find loaded screen state to acquire facets list
        disposables.add(
            filterEventManager.observeState()
                    .filter { it is FilterableScreenState.LoadedScreenState }
                    .map { it as FilterableScreenState.LoadedScreenState }
                    .subscribe { state ->
                        selectedGroup = state.screenInfo.facetGroups.first { it.label == groupLabel } /* Never null */
                        groupViewModel.group = selectedGroup
                        presentation?.run {
                            selectedGroup?.let { showFacetType(it.toFacetType()) }
                            showFacets(selectedGroup?.facets ?: listOf())
                        }

                        // Re-sent on each loaded state so the view gets the selection again after
                        // new facets.
                        updateSelectedFacets(selectedIds, selectedCategory)
                    }
        )

        // With no stored filter set, the selection keeps its current contents.
        filterEventManager.getFilterSet()?.run {
            // Recover existing selections
            selectedIds.clear()
            selectedIds.addAll(filters)
            selectedCategory = category

            updateSelectedFacets(selectedIds, selectedCategory)
        }
    }

    private fun updateSelectedFacets(filters: Set<String>, category: Facet?) {
        // With no category, the placeholder id is added instead, so filters {a} give {a, "All
        // Categories"}.
        val selectedFacets = category?.run {
            filters + category.id
        } ?: filters + "All Categories"

        presentation?.showSelectedFacets(selectedFacets)
    }

    fun dispose() = disposables.clear()

    fun applyFilters() {
        val currentFilterSet = filterEventManager.getFilterSet() ?: FilterSortSet(SortOption("", ""), setOf(), null)
        val currentFilters = currentFilterSet.filters

        // The current filters list might contain facetIds of this faceGroup.
        // Remove them since selectedIds contains the updated list of this facetGroup's facets
        val currentFacetIds = selectedGroup?.run {
            facets?.map { it.id }
        } ?: listOf()

        // Stored {x, a1}, group facets {a1, a2} and selectedIds {a2} give otherFilters {x} and a
        // published set {x, a2}.
        val otherFilters = currentFilters - currentFacetIds

        val updatedFilterSet = currentFilterSet.copy(filters = otherFilters + selectedIds, category = selectedCategory)
        filterEventManager.publishFilterSet(updatedFilterSet)
        presentation?.close()
    }

    fun setFacetChecked(facet: Facet, checked: kotlin.Boolean) {
        if (checked) {
            selectedIds.add(facet.id)
        } else {
            selectedIds.remove(facet.id)
        }
    }

    fun setCategory(category: Facet) {
        // The placeholder category maps to null, which updateSelectedFacets turns back into the
        // placeholder id.
        val updatedCategory = category.takeIf { !(it.id == "All Categories") }
        selectedCategory = updatedCategory
    }
}
