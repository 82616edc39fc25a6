/*
 * Per-row view models for the filter groups. The sealed base class exposes the group label, icon,
 * click listeners and styling that depends on the selection. Each subclass decides what counts as
 * a selection and how the title summarises it. Basic and rating rows work out their selected
 * facets once, when they are constructed from the id set. Category rows use the single facet
 * passed in.
 */
package com.elvivik.giftregistry.ui.filter.overview

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.mapping.facetIconResource
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup

sealed class FilterGroupItem(
    val group: FacetGroup, onGroupClick: (FacetGroup) -> Unit, onClear: (FacetGroup) -> Unit
) {
    val groupTitle: String get() = group.label
    val icon: Int get() = group.facetIconResource()
    /**
     * Both listeners capture this row's group, so the callbacks always receive the exact
     * FacetGroup the row was built from.
     */
    val onClick = View.OnClickListener { onGroupClick(group) }
    val clearOnClick = View.OnClickListener { onClear(group) }
    val clearDescription get() = ResourceText(R.string.filter_clear_description, group.label)
    /**
     * The clear action, the colour and the highlight all follow hasSelection, so they always
     * switch on and off together.
     */
    val hasClearAction get() = hasSelection()
    val color get() = if (hasSelection()) R.color.registry_teal_medium else R.color.dark_gray
    val isHighlighted get() = hasSelection()

    abstract val title: ResourceText
    abstract fun hasSelection(): Boolean

    /**
     * Keeps the group's own facet order and drops ids that belong to other groups. This lets the
     * same app-wide id set be passed to every row.
     */
    protected fun selectFacets(selectedFacetIds: Set<String>): List<Facet> =
        group.facets.filter { selectedFacetIds.contains(it.id) }

    class BasicFilterGroup(
        group: FacetGroup, selectedFacetIds: Set<String>,
        groupClickListener: (FacetGroup) -> Unit, clearListener: (FacetGroup) -> Unit
    ) : FilterGroupItem(group, groupClickListener, clearListener) {

        /**
         * Computed only once, at construction. A changed selection reaches the screen only when
         * the adapter builds a new item on rebind.
         */
        private val selectedFacets = selectFacets(selectedFacetIds)
        override val title: ResourceText
            get() = ResourceText(selectedFacets.joinToString(", ") { it.label })

        override fun hasSelection() = selectedFacets.isNotEmpty()
    }

    class RatingFilterGroup(
        group: FacetGroup, selectedFacetIds: Set<String>,
        groupClickListener: (FacetGroup) -> Unit, clearListener: (FacetGroup) -> Unit
    ) : FilterGroupItem(group, groupClickListener, clearListener) {

        private val selectedFacets = selectFacets(selectedFacetIds)
        override val title: ResourceText
            get() = when {
                selectedFacets.isNotEmpty() -> {
                    // Only the first selected facet, in group order, is summarised, even if more
                    // than one is selected.
                    val facet = selectedFacets[0]
                    // The label "5" gets its own string. Any other label, for example "3", is
                    // inserted into the generic rating string.
                    when (facet.label) {
                        "5" -> ResourceText(R.string.filter_rating_group_label_five_stars)
                        else -> ResourceText(R.string.filter_rating_group_label_other, facet.label)
                    }
                }
                else -> ResourceText("")
            }

        override fun hasSelection() = selectedFacets.isNotEmpty()
    }

    class CategoryFilterGroup(
        group: FacetGroup, private val facet: Facet?,
        groupClickListener: (FacetGroup) -> Unit, clearListener: (FacetGroup) -> Unit
    ) : FilterGroupItem(group, groupClickListener, clearListener) {

        /**
         * A null category shows an empty title and also means no selection.
         */
        override val title: ResourceText get() = ResourceText(facet?.label ?: "")

        override fun hasSelection() = facet != null
    }
}
