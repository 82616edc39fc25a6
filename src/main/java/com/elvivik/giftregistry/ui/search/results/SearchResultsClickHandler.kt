package com.elvivik.giftregistry.ui.search.results

/**
 * Clicks the search results layout binds: toolbar, navigation icon and filter button.
 */
interface SearchResultsClickHandler {
    fun onToolbarClicked()

    fun onNavigationClicked()

    fun onFilterClicked()
}
