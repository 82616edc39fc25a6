package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Flagship : RootNode {

    // <editor-fold desc="SearchResults">
    data class SearchResults(
        @Transient val classifier: Classifier? = null,
        @Transient val displayView: String = "",
        @Transient val newSearch: Boolean = false,
        @Transient val nullSearch: Boolean = false,
        @Transient val previousSearchTerm: String = "",
        @Transient val refinement: ArrayList<Refinement> = ArrayList(),
        @Transient val resultCount: Int = 0,
        @Transient val scan: Boolean = false,
        @Transient val scanError: Boolean = false,
        @Transient val scanType: String = "",
        @Transient val search: Boolean = false,
        @Transient val searchAutocorrect: Boolean = false,
        @Transient val searchCategory: String = "",
        @Transient val searchPage: String = "",
        @Transient val searchRawTerm: String = "",
        @Transient val searchRedirect: Boolean = false,
        @Transient val searchRephrase: Boolean = false,
        @Transient val searchTerm: String = "",
        @Transient val searchType: String = "",
        @Transient val sortMethod: String = "",
        @Transient val typeAhead: TypeAhead? = null,
        @Transient @JsonAdapter(FlagshipGsonAdapters.NullableInt::class) val typeAheadPosition: Int? = null
    ) : RecordNode {

        @SerializedName("com.elvivik.firefly.apps.searchResults_data")
        private val searchResultsData = SearchResultsData(
            classifier,
            displayView,
            newSearch,
            nullSearch,
            previousSearchTerm,
            refinement,
            resultCount,
            scan,
            scanError,
            scanType,
            search,
            searchAutocorrect,
            searchCategory,
            searchPage,
            searchRawTerm,
            searchRedirect,
            searchRephrase,
            searchTerm,
            searchType,
            sortMethod,
            typeAhead,
            typeAheadPosition
        )
    }
    // </editor-fold desc="SearchResults">
}
