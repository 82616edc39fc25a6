/*
 * Writes the passed StoreFinderPresenter into a StoreSearchResultFragment's presenter field
 * without checks.
 */
package com.elvivik.giftregistry.ui.storefinder;

public final class StoreSearchResultFragmentMembersInjector {
    public static void injectViewModel(StoreSearchResultFragment instance, StoreFinderPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
