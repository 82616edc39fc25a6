package com.elvivik.giftregistry.ui.filter.facet

import com.elvivik.giftregistry.data.model.SortType
import com.elvivik.gram.model.product.Facet

/**
 * View responsible for showing and selecting the facets of a facet group.
 */
interface FacetSelectionView {
    fun showFacetModel(model: FacetGroupViewModel)
    fun showFacets(facets: List<Facet>)
    /**
     * Selection is passed as facet ids, matched against Facet.id by the adapters.
     */
    fun showSelectedFacets(facets: Set<String>)
    fun showFacetType(type: SortType)
    fun close()
}
