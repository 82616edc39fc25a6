/*
 * Supplies a BindingFactory by calling UiModule.provideUiRouter. get(), provide() and
 * provideNavigator each forward one step, and requireNavigator makes the call.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.ui.binding.BindingFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationProvider implements Factory<BindingFactory> {
    private final UiModule module;

    public NavigationProvider(UiModule module) {
        this.module = module;
    }

    @Override
    public BindingFactory get() {
        return provide();
    }

    public BindingFactory provide() {
        return provideNavigator(module);
    }

    public static BindingFactory provideNavigator(UiModule module) {
        return requireNavigator(module);
    }

    public static NavigationProvider newInstance(UiModule module) {
        return new NavigationProvider(module);
    }

    public static BindingFactory requireNavigator(UiModule module) {
        // Nothing is cached here, so every get() asks the module. A null BindingFactory throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideUiRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
