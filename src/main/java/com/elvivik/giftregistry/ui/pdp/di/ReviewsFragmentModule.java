/*
 * Declares an injector interface and a Builder for ReviewsFragment, which is imported from the
 * reviews package.
 */
package com.elvivik.giftregistry.ui.pdp.di;

import com.elvivik.giftregistry.ui.reviews.ReviewsFragment;

import dagger.android.AndroidInjector;

public abstract class ReviewsFragmentModule {

    public interface ReviewsFragmentSubcomponent extends AndroidInjector<ReviewsFragment> {
        abstract class Builder extends AndroidInjector.Builder<ReviewsFragment> {
        }
    }
}
