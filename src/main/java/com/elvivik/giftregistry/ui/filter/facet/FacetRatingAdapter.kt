/*
 * Shows a rating group's facets as single-choice rows, sorted from highest rating down. Selecting
 * a row first reports the previously selected facet as unchecked to the listener. It then stores
 * the new id, reports it checked and announces it. setSelectedIds applies a selection from outside
 * and refreshes only the rows it affects.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.content.res.Resources
import android.support.annotation.LayoutRes
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.gram.model.product.Facet

class FacetRatingAdapter (
        private val selectionListener: (facet: Facet, checked: Boolean) -> kotlin.Unit
) : FacetListAdapter() {

    private var selectedId: String? = null

    override fun getItemCount() = facets.size

    // Data binding id of the item variable
    override fun getVariableId(position: Int): Int = 127

    @LayoutRes
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_facet_rating
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): FacetRatingItem {
        return FacetRatingItem(facets[position], { facet, checked, view ->
            if (checked) {
                facets.firstOrNull { it.id == selectedId }?.let {
                    selectionListener.invoke(it, false)
                }
                selectId(facet.id)
                selectionListener.invoke(facet, checked)
                view.post { view.announceForAccessibility(view.contentDescription) }
            }
        }, selectedId == facets[position].id)
    }

    override fun prepareFacets(facets: List<Facet>): List<Facet> {
        //sort descending by facet.label
        return facets.sortedWith(compareByDescending<Facet> { it.label?.toIntOrNull() ?: 0 })
    }

    override fun setSelectedIds(checkedIds: Set<String>) {
        if (checkedIds.isNotEmpty()) {
            // More than one id may arrive; the first one matching a facet is selected
            selectId(checkedIds.firstOrNull { id -> facets.any { it.id == id } })
        } else {
            selectedId?.run {
                selectedId = null
                notifyFacetChanged(this)
            }
        }
    }


    private fun selectId(newId: String?) {
        // Passing null or the id already selected changes nothing and notifies no row.
        if (newId != null && newId != selectedId) {
            selectedId?.run {
                // Inside run, this is the old id, so the old row is rebound after selectedId
                // already points to the new one.
                selectedId = newId
                notifyFacetChanged(this)
            }

            selectedId = newId
            notifyFacetChanged(newId)
        }
    }
}
