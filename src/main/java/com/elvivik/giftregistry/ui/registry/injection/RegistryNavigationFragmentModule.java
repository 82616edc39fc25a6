/*
 * Contains the AndroidInjector subcomponent for RegistryNavigationFragment, with an abstract
 * Builder that is seeded with the fragment and then builds the injector.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragment;
import dagger.android.AndroidInjector;

public abstract class RegistryNavigationFragmentModule {

    public interface RegistryNavigationFragmentSubcomponent extends AndroidInjector<RegistryNavigationFragment> {
        abstract class Builder extends AndroidInjector.Builder<RegistryNavigationFragment> {
        }
    }

}
