/*
 * Converts a raw search response into the domain search result. Each product goes through
 * ProductDetailTransformer, paging fields are copied into a ResponsePageInfo, facet entries are
 * grouped into labelled facet groups, the first refine category becomes a flat facet list, and
 * sort options are copied as key/value pairs. Each part reads only the response, so the parts are
 * built independently before the wrapper is assembled.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.FacetViewEntryResponse
import com.elvivik.gram.api.redsky.response.SearchResponseWrapper
import com.elvivik.gram.model.pagination.ResponsePageInfo
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.ProductSearchResultWrapper
import com.elvivik.gram.model.product.SortOption

/**
 * Transform a [com.elvivik.gram.api.redsky.response.SearchResponseWrapper] to the domain representation: [ProductSearchResultWrapper]
 */
object SearchWrapperTransformer : Transformer<SearchResponseWrapper, ProductSearchResultWrapper> {

    override fun transform(from: SearchResponseWrapper): ProductSearchResultWrapper {

        val products: List<ProductDetail> = from.products.map {
            ProductDetailTransformer.transform(it)
        }

        // recordSetComplete serves as the last-page flag and recordSetCount as the page size.
        val pageInfo = ResponsePageInfo(
                totalPages = from.totalPages,
                pageSize = from.recordSetCount,
                pageStart = from.recordSetStartNumber,
                totalSize = from.recordSetTotal,
                lastPage = from.recordSetComplete
        )

        // Only the first facet view is read, and groupBy keeps labels in first-seen order, so
        // entries labelled Brand, Color, Brand give two groups: Brand with two facets, then Color
        // with one.
        val facets: List<FacetGroup> = if (from.facetView.isNotEmpty()) {
            from.facetView[0].Entry
                    .groupBy { it.label }
                    .map { facetGroupForFacets(it.key, it.value) }

        } else {
            listOf()
        }

        val refineCategories = from.refineCategories
        // Here the facet label comes from the entry's label, not from its entryValue as in facet
        // groups, and only the first category's first facet view is used.
        val refineFacets:List<Facet> = if(refineCategories != null && refineCategories.isNotEmpty()) {
            refineCategories[0].FacetView[0].Entry.map {
                Facet(
                        count = it.count?.toInt(),
                        label = it.label,
                        id = it.ExtendedData.find { entry -> entry.key == "endecaId" }?.value.orEmpty()
                )
            }
        } else {
            listOf()
        }

        val sortOptions: List<SortOption> = from.sortOptions.map { SortOption(it.key, it.value) }

        return ProductSearchResultWrapper(
                products = products,
                pageInfo = pageInfo,
                facetGroups = facets,
                refineCategories = refineFacets,
                sortOptions = sortOptions
        )

    }

    /**
     * The group label is stored as label; each entry's entryValue becomes the facet label.
     */
    private fun facetGroupForFacets(label: String?, facets: List<FacetViewEntryResponse>): FacetGroup {
        // If any grouped entry has a null label, the !! throws here.
        return FacetGroup(
                label = label!!,
                facets = facets.map { facetEntry ->
                    Facet(
                            count = facetEntry.count?.toInt(),
                            label = facetEntry.entryValue,
                            id = facetEntry.ExtendedData.find { it.key == "endecaId" }?.value.orEmpty()
                    )
                })

    }
}
