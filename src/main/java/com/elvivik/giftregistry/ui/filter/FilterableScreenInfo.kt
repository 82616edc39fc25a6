package com.elvivik.giftregistry.ui.filter

import com.elvivik.gram.model.product.FacetGroup
import com.elvivik.gram.model.product.SortOption

/**
 * Contains everything that is needed to display all filters and sorts available
 * for a particular screen.  Includes the current result count and all possible options
 * for consumers to display.
 */
data class FilterableScreenInfo(
        val resultCount: Int,
        val facetGroups: List<FacetGroup>,
        val sortOptions: List<SortOption>
)
