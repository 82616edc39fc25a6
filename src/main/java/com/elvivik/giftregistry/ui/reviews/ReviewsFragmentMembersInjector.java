/*
 * Writes the supplied ReviewsPresenter into a ReviewsFragment's presenter field with no checks.
 */
package com.elvivik.giftregistry.ui.reviews;

public final class ReviewsFragmentMembersInjector {
    public static void injectViewModel(ReviewsFragment instance, ReviewsPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
