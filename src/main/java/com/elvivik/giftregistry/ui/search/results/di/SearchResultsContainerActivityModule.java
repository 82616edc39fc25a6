/*
 * Nests the AndroidInjector subcomponent for SearchResultsContainerActivity and its abstract
 * builder inside an abstract module class that declares nothing else.
 */
package com.elvivik.giftregistry.ui.search.results.di;

import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity;

import dagger.android.AndroidInjector;

public abstract class SearchResultsContainerActivityModule {

    public interface SearchResultsContainerActivitySubcomponent extends AndroidInjector<SearchResultsContainerActivity> {
        abstract class SearchResultsContainerActivitySubcomponentBuilder extends AndroidInjector.Builder<SearchResultsContainerActivity> {
        }
    }
}
