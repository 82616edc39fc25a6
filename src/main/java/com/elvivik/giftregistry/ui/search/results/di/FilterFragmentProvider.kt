/*
 * Exposes the search results fragment as a FilterDrawerCallback by casting, which throws
 * ClassCastException if it doesn't implement it.
 */
package com.elvivik.giftregistry.ui.search.results.di

import com.elvivik.giftregistry.ui.filter.FilterDrawerCallback
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragment

class FilterFragmentProvider {

    fun provide(fragment: SearchResultsFragment): FilterDrawerCallback {
        return fragment as FilterDrawerCallback
    }
}
