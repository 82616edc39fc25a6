/*
 * Holds the nested AndroidInjector subcomponent type for CreateConfirmationFragment and the
 * Builder that creates it from a fragment instance. There are no bindings here.
 */
package com.elvivik.giftregistry.ui.choose_registry.injection;

import com.elvivik.giftregistry.ui.create.CreateConfirmationFragment;

import dagger.android.AndroidInjector;

public abstract class CreateConfirmationFragmentModule {
    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<CreateConfirmationFragment> {
        // extend AndroidInjector.Builder<T> to build Subcomponents
        abstract class Builder extends AndroidInjector.Builder<CreateConfirmationFragment> {}
    }
}
