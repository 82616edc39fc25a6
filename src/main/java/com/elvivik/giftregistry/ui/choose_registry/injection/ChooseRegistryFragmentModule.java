/*
 * Holds only the nested AndroidInjector subcomponent type for ChooseRegistryFragment and its
 * Builder. The module class itself has no members and provides no bindings.
 */
package com.elvivik.giftregistry.ui.choose_registry.injection;

import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryFragment;

import dagger.android.AndroidInjector;

public abstract class ChooseRegistryFragmentModule {
    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<ChooseRegistryFragment> {
        // extend AndroidInjector.Builder<T> to build Subcomponents
        abstract class Builder extends AndroidInjector.Builder<ChooseRegistryFragment> {}
    }
}
