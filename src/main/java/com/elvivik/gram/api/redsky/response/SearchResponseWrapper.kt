/*
 * Holds one page of parsed search results, with the products, facet groups, optional refine
 * categories, paging counters and the available sort options.
 */
package com.elvivik.gram.api.redsky.response

import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponse

data class SearchResponseWrapper(
  val products: List<ProductDetailsResponse>,
  val facetView: List<FacetViewResponse>,
  val refineCategories: List<RefineCategoriesResponse>?,
  val totalPages: Int,
  val recordSetCount: Int,
  val recordSetStartNumber: Int,
  val recordSetTotal: Int,
  val recordSetComplete: Boolean,
  val sortOptions: Map<String, String>
)
