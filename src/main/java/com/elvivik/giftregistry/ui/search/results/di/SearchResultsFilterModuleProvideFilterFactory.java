/*
 * Produces the FilterDrawerCallback for search results by handing a SearchResultsFragment to the
 * provide method of a FilterFragmentProvider. get and the instance provideFilter use the stored
 * module and fragment provider, and the static overloads resolve the provider and then call
 * provide. create only wraps its arguments in a new factory, and nothing is cached, so each get
 * asks the provider and the module again.
 */
package com.elvivik.giftregistry.ui.search.results.di;

import com.elvivik.giftregistry.ui.filter.FilterDrawerCallback;
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultsFilterModuleProvideFilterFactory implements Factory {
    /**
     * Both fields are final and set once in the constructor, so a factory always uses the same
     * module and fragment provider.
     */
    private final FilterFragmentProvider module;
    private final Provider<SearchResultsFragment> fragmentProvider;

    @Override
    public Object get() {
        return provideFilter();
    }

    public SearchResultsFilterModuleProvideFilterFactory(
            FilterFragmentProvider module,
            Provider<SearchResultsFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public FilterDrawerCallback provideFilter() {
        return provideFilter(module, fragmentProvider);
    }

    public static FilterDrawerCallback provideFilter(
            FilterFragmentProvider instance,
            Provider<SearchResultsFragment> fragmentProvider) {
        // The fragment is fetched from the provider on every call, not once at construction.
        return provideFilter(instance, fragmentProvider.get());
    }

    public static SearchResultsFilterModuleProvideFilterFactory create(
            FilterFragmentProvider module,
            Provider<SearchResultsFragment> fragmentProvider) {
        return new SearchResultsFilterModuleProvideFilterFactory(module, fragmentProvider);
    }

    public static FilterDrawerCallback provideFilter(
            FilterFragmentProvider instance,
            SearchResultsFragment fragment) {
        // Throws NullPointerException with this message if provide returns
        // null.
        return Preconditions.checkNotNull(instance.provide(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
