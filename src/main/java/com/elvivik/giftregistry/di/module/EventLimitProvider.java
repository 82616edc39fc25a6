/*
 * Builds a LengthValidator through ValidationModule.createItemNotesRange, using the bounds from
 * two Integer providers. Nothing is stored between calls: each get() resolves both bounds and asks
 * the module again.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.validation.LengthValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventLimitProvider implements Factory<LengthValidator> {
    private ValidationModule module;

    private Provider<Integer> minProvider;

    private Provider<Integer> maxProvider;

    public EventLimitProvider(ValidationModule module, Provider<Integer> minProvider,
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
        return provideEventLimit(module, minProvider, maxProvider);
    }

    public static LengthValidator provideEventLimit(ValidationModule module, Provider<Integer> minProvider,
                                                    Provider<Integer> maxProvider) {
        // Arguments evaluate left to right, so min is read before max. Unboxing a null from either
        // throws NullPointerException.
        return requireEventLimit(module, minProvider.get().intValue(), maxProvider.get().intValue());
    }

    public static LengthValidator requireEventLimit(ValidationModule module, int min, int max) {
        // Bounds arrive as given, so min 0 and max 250 give createItemNotesRange(0, 250). A null
        // result throws with this message.
        return Preconditions.checkNotNull(module.createItemNotesRange(min, max), "Cannot return null from a non-@Nullable @Provides method");
    }
}
