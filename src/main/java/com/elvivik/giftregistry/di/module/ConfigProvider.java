/*
 * Delivers the TextDiffer that CoreModule.provideLocalizationManager returns. The call passes
 * through get(), provide(), provideConfig and requireConfig, and each step only forwards.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.spans.TextDiffer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<TextDiffer> {
    private CoreModule module;

    public ConfigProvider() {
    }

    public ConfigProvider(CoreModule module) {
        this.module = module;
    }

    @Override
    public TextDiffer get() {
        return provide();
    }

    public TextDiffer provide() {
        return provideConfig(module);
    }

    public static TextDiffer provideConfig(CoreModule module) {
        return requireConfig(module);
    }

    public static TextDiffer requireConfig(CoreModule module) {
        // Nothing is cached here, so each call asks the module again. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideLocalizationManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
