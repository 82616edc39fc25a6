package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class Flagship(private var location: Location?) : RootNode {

    /**
     * Defaults are empty strings, so Error() still writes both fields as "" rather than leaving
     * them out.
     */
    data class Error(
            @Transient val id: String = "",
            @Transient val message: String = ""
    ) : RecordNode {
        @SerializedName("com.elvivik.firefly.apps.error_data")
        private val errorData = ErrorData(id, message)
    }

    data class RecClick(
            @Transient val offerId: String = "",
            @Transient val position: String = "",
            @Transient val productId: String = "",
            @Transient val strategyId: String = "",
            @Transient val strategyName: String = ""
    ) : DataNode {
        /**
         * The value is built once at construction. copy() runs the constructor again, so a copied
         * RecClick rebuilds this from its new values.
         */
        @SerializedName("com.elvivik.firefly.apps.recClick_data")
        private val recClickData = RecClickData(offerId, position, productId, strategyId, strategyName)
    }

    data class InStoreLocation(
            @Transient val x: Float = 0.0F,
            @Transient val y: Float = 0.0F,
            @Transient val accuracy: Float = 0.0F,
            @Transient val storeId: String = "",
            @Transient val zoneId: String = "",
            @Transient val timestamp: String = ""
    ) : RecordNode {
        /**
         * Float defaults are 0.0, so an unset x, y or accuracy serializes the same as a real zero.
         */
        @SerializedName("com.elvivik.firefly.apps.inStoreLocation_data")
        private val inStoreLocationData = InStoreLocationData(x, y, accuracy, storeId, zoneId, timestamp)
    }

    /**
     * Gson leaves out null classifier and typeAhead unless its serializeNulls option is on.
     */
    private class SearchResultsData(
            var classifier: Classifier? = null,
            val displayView: String = "",
            val newSearch: Boolean = false,
            val nullSearch: Boolean = false,
            val previousSearchTerm: String = "",
            var refinement: ArrayList<Refinement> = arrayListOf(),
            val resultCount: Int = 0,
            val scan: Boolean = false,
            val scanError: Boolean = false,
            val scanType: String = "",
            val search: Boolean = false,
            val searchAutocorrect: Boolean = false,
            val searchCategory: String = "",
            val searchPage: String = "",
            val searchRawTerm: String = "",
            val searchRedirect: Boolean = false,
            val searchRephrase: Boolean = false,
            val searchTerm: String = "",
            val searchType: String = "",
            val sortMethod: String = "",
            var typeAhead: TypeAhead? = null,
            @JsonAdapter(value = FlagshipGsonAdapters.NullableInt::class)
            val typeAheadPosition: Int? = null
    )

    private class ErrorData(val id: String = "", val message: String = "")

    private class InStoreLocationData(
            val x: Float = 0.0F,
            val y: Float = 0.0F,
            val accuracy: Float = 0.0F,
            val storeId: String = "",
            val zoneId: String = "",
            val timestamp: String = ""
    )

    private class RecClickData(
            val offerId: String = "",
            val position: String = "",
            val productId: String = "",
            val strategyId: String = "",
            val strategyName: String = ""
    )
}
