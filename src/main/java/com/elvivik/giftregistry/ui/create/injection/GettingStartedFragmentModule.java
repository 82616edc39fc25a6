/*
 * Declares the injector subcomponent for GettingStartedFragment with Dagger's @Subcomponent
 * annotation, and the builder that creates it from a fragment instance with @Subcomponent.Builder.
 * The outer class holds nothing else.
 */
package com.elvivik.giftregistry.ui.create.injection;

import com.elvivik.giftregistry.ui.create.GettingStartedFragment;

import dagger.android.AndroidInjector;

public abstract class GettingStartedFragmentModule {
    // subcomponent declaration
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<GettingStartedFragment> {
        // extend AndroidInjector.Builder<GettingStartedFragment> to build Subcomponents
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GettingStartedFragment> {}
    }
}
