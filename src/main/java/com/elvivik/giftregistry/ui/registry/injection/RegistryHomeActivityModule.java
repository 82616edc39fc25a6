/*
 * Declares the injector subcomponent for RegistryHomeActivity. Its Builder, taken from
 * AndroidInjector.Builder, is seeded with the activity and then builds the injector.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import dagger.android.AndroidInjector;

public abstract class RegistryHomeActivityModule {

    public interface RegistryHomeActivitySubcomponent extends AndroidInjector<RegistryHomeActivity> {
        abstract class Builder extends AndroidInjector.Builder<RegistryHomeActivity> {
        }
    }
}
