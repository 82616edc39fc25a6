/*
 * Supplies the AppInitializer that UiModule.provideMessageRepository returns. get() passes through
 * provide() and provideSettings to requireSettings, the one method that calls the module.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.glide.AppInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProvider implements Factory<AppInitializer> {
    private final UiModule module;

    public SettingsProvider(UiModule module) {
        this.module = module;
    }

    @Override
    public AppInitializer get() {
        return provide();
    }

    public AppInitializer provide() {
        return provideSettings(module);
    }

    public static AppInitializer provideSettings(UiModule module) {
        return requireSettings(module);
    }

    public static SettingsProvider newInstance(UiModule module) {
        return new SettingsProvider(module);
    }

    public static AppInitializer requireSettings(UiModule module) {
        // Nothing is cached, so each get() asks the module again. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideMessageRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
