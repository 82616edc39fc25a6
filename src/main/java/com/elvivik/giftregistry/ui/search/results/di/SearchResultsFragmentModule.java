/*
 * Holds only the AndroidInjector subcomponent for SearchResultsFragment and its builder, an
 * abstract AndroidInjector.Builder typed on the same fragment.
 */
package com.elvivik.giftregistry.ui.search.results.di;

import com.elvivik.giftregistry.ui.search.results.SearchResultsFragment;

import dagger.android.AndroidInjector;

public abstract class SearchResultsFragmentModule {

    public interface SearchResultsFragmentSubcomponent extends AndroidInjector<SearchResultsFragment> {
        abstract class SearchResultsFragmentSubcomponentBuilder extends AndroidInjector.Builder<SearchResultsFragment> {
        }
    }
}
