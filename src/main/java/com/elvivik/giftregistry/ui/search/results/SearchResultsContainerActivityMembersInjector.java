/*
 * Fills a SearchResultsContainerActivity: injectNavigator stores a SearchResultsPresenter in
 * presenter, and injectDispatcher stores a BindingFactory in container, each replacing the earlier
 * value.
 */
package com.elvivik.giftregistry.ui.search.results;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class SearchResultsContainerActivityMembersInjector {
    public static void injectNavigator(SearchResultsContainerActivity instance, SearchResultsPresenter navigator) {
        instance.presenter = navigator;
    }

    public static void injectDispatcher(SearchResultsContainerActivity instance, BindingFactory dispatcher) {
        instance.container = dispatcher;
    }
}
