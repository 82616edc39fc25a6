/*
 * Maps a facet group's label, lowercased so the match ignores case, to a drawable icon and to a
 * sort type. Labels not listed fall back to a generic icon and to BASIC sorting.
 */
package com.elvivik.giftregistry.mapping

import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.product.FacetGroup
import com.elvivik.giftregistry.data.model.SortType

@JvmName("FilterIconResource")
fun FacetGroup.facetIconResource(): Int = when (label.toLowerCase()) {
    "guest rating" -> R.drawable.ic_star_black_24dp
    "shipping & pickup" -> R.drawable.ic_store_black_24dp
    "category" -> R.drawable.ic_list_black_24dp
    "brand" -> R.drawable.ic_local_offer_black_24dp
    "color" -> R.drawable.ic_color_lens_black_24dp
    "price" -> R.drawable.ic_attach_money_black_24dp
    else -> R.drawable.ic_more_horiz_black_24dp
}

/**
 * Only the category and guest rating labels get their own sort type; brand, color, price and the
 * rest sort as BASIC.
 */
@JvmName("SortTypeFromFacetGroup")
fun FacetGroup.toFacetType(): SortType = when (label.toLowerCase()) {
    "category" -> SortType.CATEGORY
    "guest rating" -> SortType.RATING
    else -> SortType.BASIC
}
