/*
 * Contract the presenter uses to update the screen: groups, summary model, selected facet ids,
 * category and focus on the results.
 */
package com.elvivik.giftregistry.ui.filter.overview

import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup

interface FilterOverviewView {
    fun showGroups(groups: List<FacetGroup>)
    fun showSummary(model: FilterOverviewViewModel)
    fun showSelectedFacets(facets: Set<String>)
    fun showCategory(facet: Facet?)
    fun focusResults()
}
