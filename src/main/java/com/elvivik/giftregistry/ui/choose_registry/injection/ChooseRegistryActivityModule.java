/*
 * Nests the AndroidInjector subcomponent for ChooseRegistryActivity and its Builder, which creates
 * that subcomponent for a single activity instance.
 */
package com.elvivik.giftregistry.ui.choose_registry.injection;

import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;

import dagger.android.AndroidInjector;

public abstract class ChooseRegistryActivityModule {
    public interface Subcomponent extends AndroidInjector<ChooseRegistryActivity> {
        abstract class Builder extends AndroidInjector.Builder<ChooseRegistryActivity> {}
    }
}
