package com.elvivik.gram.api.redsky.response

/**
 * This class maps to an <Entry> item in the <FacetView> section of a Search Response Payload.
 */

data class FacetViewEntryResponse(
  val label: String,
  val count: String?,
  val entryValue: String,
  val ExtendedData: List<ExtendedDataResponse>
) {
  data class ExtendedDataResponse(val key: String, val value: String) {
    companion object ExtendedDataCompanion {
      /**
       * Same name as the endecaId query parameter of the search call.
       */
      const val KEY_ENDECA_ID = "endecaId"
    }
  }
}
