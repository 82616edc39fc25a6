package com.elvivik.gram.api.redsky.response

/**
 * This class maps to an <FacetView> item in the <FacetView> section of a Search Response Payload.
 */

data class FacetViewResponse(
  val Entry: List<FacetViewEntryResponse>
)
