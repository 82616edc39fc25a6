/*
 * Stores the given CollectionPresenter directly in the fragment's package-visible presenter field.
 */
package com.elvivik.giftregistry.ui.collectiondetail;

public final class CollectionDetailsFragmentMembersInjector {
    public static void injectPresenter(CollectionDetailsFragment fragment, CollectionPresenter presenter) {
        fragment.presenter = presenter;
    }
}
