/*
 * Binds each facet as a FacetItem whose checked state comes from selectedIds; a click updates that
 * id set, forwards the change to facetSelectionListener and posts an accessibility announcement of
 * the row's content description.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.gram.model.product.Facet

/**
 * A basic list of facets with selectable checkboxes.
 */
class FacetSelectionAdapter (
    private val facetSelectionListener: (Facet, Boolean) -> Unit
) : FacetListAdapter() {
    private var selectedIds: Set<String> = emptySet()

    override fun createItemData(holder: BindingViewHolder,
                                pos: Int,
                                resources: Resources): FacetItem =
        FacetItem(
            facets[pos],
            { facet, checked, view ->
                if (checked) {
                    // Going through setSelectedIds instead of assigning the field also refreshes
                    // the toggled row.
                    setSelectedIds(selectedIds + facet.id)
                } else {
                    setSelectedIds(selectedIds - facet.id)
                }

                facetSelectionListener(facet, checked)

                // announce the new state whenever a facet is toggled on or off
                view.post { view.announceForAccessibility(view.contentDescription) }
            },
            selectedIds.contains(facets[pos].id))


    override fun getItemCount(): Int = facets.size

    // data binding variable id of the bound item
    override fun getVariableId(viewType: Int): Int = 127

    override fun getLayoutId(viewType: Int): Int = R.layout.item_facet

    override fun setSelectedIds(ids: Set<String>) {
        // Symmetric difference, meaning the ids that were added or removed. Example: old {a,b} and
        // new {b,c} give {a,b,c} minus {b}, so only rows a and c are refreshed.
        val toNotify = (ids + selectedIds).minus(ids.intersect(selectedIds))
        selectedIds = ids
        toNotify.forEach { notifyFacetChanged(it) }
    }
}
