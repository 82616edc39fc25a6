package com.elvivik.gram.api.redsky.response

/**
 *  Maps to a refine categories block of a Search Response Payload.
 */
data class RefineCategoriesResponse(val FacetView: List<FacetViewResponse>)
