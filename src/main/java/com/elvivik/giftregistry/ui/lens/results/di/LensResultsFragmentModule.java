/*
 * Declares an AndroidInjector subtype for LensResultsFragment, and its nested Builder is
 * implicitly public and static because it sits inside an interface.
 */
package com.elvivik.giftregistry.ui.lens.results.di;

import com.elvivik.giftregistry.ui.lens.results.LensResultsFragment;

import dagger.android.AndroidInjector;

public abstract class LensResultsFragmentModule {

    public interface LensResultsFragmentSubcomponent extends AndroidInjector<LensResultsFragment> {
        abstract class Builder extends AndroidInjector.Builder<LensResultsFragment> {
        }
    }
}
