/*
 * Nests the AndroidInjector subcomponent type for ConfirmRegistryDetailsFragment. The outer class
 * declares nothing else.
 */
package com.elvivik.giftregistry.ui.confirm_registry_details.injection;

import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the injector subcomponent for the {@link ConfirmRegistryDetailsFragment}
 */
public abstract class ConfirmRegistryDetailsFragmentModule {
    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<ConfirmRegistryDetailsFragment> {
        /**
         * Builds that subcomponent for one given fragment instance.
         */
        abstract class Builder extends AndroidInjector.Builder<ConfirmRegistryDetailsFragment> {
        }
    }
}
