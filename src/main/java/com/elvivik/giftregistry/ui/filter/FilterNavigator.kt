package com.elvivik.giftregistry.ui.filter

import com.elvivik.gram.model.product.FacetGroup

/**
 * Navigation between the screens shown within the filter drawer.
 */
interface FilterNavigator {
    fun onFacetGroupSelected(facetGroup: FacetGroup)

    fun showSortSelection()

    /**
     * Clears every pushed screen, returning to the drawer's first screen.
     */
    fun popAllFilters()
}
