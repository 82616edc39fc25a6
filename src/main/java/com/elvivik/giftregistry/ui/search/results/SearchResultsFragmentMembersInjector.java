/*
 * Sets two fields of a SearchResultsFragment: presenter gets a SearchResultsPresenter2, and
 * fragmentInjector gets a DispatchingAndroidInjector for support-library Fragment children. The
 * two setters touch separate fields, so the order of the calls does not matter.
 */
package com.elvivik.giftregistry.ui.search.results;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class SearchResultsFragmentMembersInjector {
    public static void injectViewModel(SearchResultsFragment instance, SearchResultsPresenter2 viewModel) {
        instance.presenter = viewModel;
    }

    public static void injectChildInjector(
            SearchResultsFragment instance,
            DispatchingAndroidInjector<Fragment> childInjector) {
        instance.fragmentInjector = childInjector;
    }
}
