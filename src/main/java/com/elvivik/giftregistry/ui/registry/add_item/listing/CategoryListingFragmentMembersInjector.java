/*
 * Writes a BrowseListingPresenter into the presenter field of a CategoryListingFragment with no
 * check, so a null is stored as it is.
 */
package com.elvivik.giftregistry.ui.registry.add_item.listing;

public final class CategoryListingFragmentMembersInjector {
    public CategoryListingFragmentMembersInjector() { }

    public static void injectPresenter(CategoryListingFragment instance, BrowseListingPresenter presenter) {
        instance.presenter = presenter;
    }
}
