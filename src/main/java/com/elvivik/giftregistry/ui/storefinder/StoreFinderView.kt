/*
 * Calls an autocomplete screen implements so AutocompletePresenter can bind the search text and
 * show or clear city suggestions.
 */
package com.elvivik.giftregistry.ui.storefinder

interface StoreFinderView {
    fun bindSearchViewModel(searchTextViewModel: SearchTextViewModel)
    fun showSuggestions(suggestions: List<String>)
    fun showSuggestionsForText(suggestions: List<String>, searchText: String)
    fun clearSuggestions()
}
