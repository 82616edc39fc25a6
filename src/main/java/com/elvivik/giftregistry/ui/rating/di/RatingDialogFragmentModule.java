/*
 * Declares an AndroidInjector for RatingDialogFragment, and its nested Builder is implicitly
 * public and static because it is declared inside the interface.
 */
package com.elvivik.giftregistry.ui.rating.di;

import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;

import dagger.android.AndroidInjector;

public abstract class RatingDialogFragmentModule {

    public interface RatingDialogFragmentSubcomponent extends AndroidInjector<RatingDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<RatingDialogFragment> {
        }
    }
}
