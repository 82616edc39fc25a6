package com.elvivik.giftregistry.ui.choose_registry.injection;

import com.elvivik.giftregistry.ui.registry_type.ChooseRegistryTypeFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the injector subcomponent for the {@link ChooseRegistryTypeFragment}
 */
public abstract class ChooseRegistryTypeFragmentModule {

    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<ChooseRegistryTypeFragment> {
        // extend AndroidInjector.Builder<T> to build Subcomponents
        abstract class Builder extends AndroidInjector.Builder<ChooseRegistryTypeFragment> {
        }
    }
}
