/*
 * Base adapter that holds the facet list; every assignment passes through prepareFacets, which
 * subclasses may override, and then redraws the whole list.
 */
package com.elvivik.giftregistry.ui.filter.facet

import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.gram.model.product.Facet

abstract class FacetListAdapter : BindingRecyclerAdapter() {
    var facets: List<Facet> = emptyList()
        set(value) {
            field = prepareFacets(value)
            notifyDataSetChanged()
        }

    abstract fun setSelectedIds(ids: Set<String>)

    open fun prepareFacets(facets: List<Facet>): List<Facet> = facets
    
    fun notifyFacetChanged(facetId: String) {
        // Searches the prepared list by id; an unknown id does nothing.
        val index = facets.indexOfFirst { facet -> facet.id == facetId }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }
}
