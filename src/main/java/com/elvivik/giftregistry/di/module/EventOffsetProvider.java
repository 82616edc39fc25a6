/*
 * Supplies a LengthValidator that ValidationModule.createCityRange makes from a min and a max
 * Integer. The path is get(), provide(), provideEventOffset and then requireEventOffset, and only
 * the last two do any work: unboxing and a null check.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.validation.LengthValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventOffsetProvider implements Factory<LengthValidator> {
    private ValidationModule module;

    private Provider<Integer> minProvider;

    private Provider<Integer> maxProvider;

    public EventOffsetProvider(ValidationModule module, Provider<Integer> minProvider,
                               Provider<Integer> maxProvider) {
        this.module = module;
        this.minProvider = minProvider;
        this.maxProvider = maxProvider;
    }

    @Override
    public LengthValidator get() {
        return provide();
    }

    public LengthValidator provide() {
        return provideEventOffset(module, minProvider, maxProvider);
    }

    public static LengthValidator provideEventOffset(ValidationModule module, Provider<Integer> minProvider,
                                                     Provider<Integer> maxProvider) {
        // Both providers are queried on each call, min first. A null Integer throws on unboxing.
        return requireEventOffset(module, minProvider.get().intValue(), maxProvider.get().intValue());
    }

    public static LengthValidator requireEventOffset(ValidationModule module, int min, int max) {
        // With min 1 and max 35 the module receives createCityRange(1, 35); nothing here checks
        // which of the two is larger.
        return Preconditions.checkNotNull(module.createCityRange(min, max), "Cannot return null from a non-@Nullable @Provides method");
    }
}
