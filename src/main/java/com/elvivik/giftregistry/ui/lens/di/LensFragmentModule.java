/*
 * Defines the injector interface for LensFragment, whose inject method comes from AndroidInjector,
 * and a builder bound to the same LensFragment type.
 */
package com.elvivik.giftregistry.ui.lens.di;

import com.elvivik.giftregistry.ui.lens.capture.LensFragment;

import dagger.android.AndroidInjector;

public abstract class LensFragmentModule {

    public interface LensFragmentSubcomponent extends AndroidInjector<LensFragment> {
        abstract class Builder extends AndroidInjector.Builder<LensFragment> {
        }
    }
}
