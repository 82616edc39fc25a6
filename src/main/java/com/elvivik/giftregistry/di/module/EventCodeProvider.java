/*
 * Builds a LengthValidator from a single Integer through ValidationModule.createExactLengthRange.
 * get(), provide() and provideEventCode only forward, unbox and null-check.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.validation.LengthValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventCodeProvider implements Factory<LengthValidator> {
    private ValidationModule module;

    private Provider<Integer> lengthProvider;

    public EventCodeProvider(ValidationModule module, Provider<Integer> lengthProvider) {
        this.module = module;
        this.lengthProvider = lengthProvider;
    }

    @Override
    public LengthValidator get() {
        return provide();
    }

    public LengthValidator provide() {
        return provideEventCode(module, lengthProvider);
    }

    public static LengthValidator provideEventCode(ValidationModule module, Provider<Integer> lengthProvider) {
        // The Integer is read afresh on each call. A null value throws NullPointerException during
        // unboxing, before the module runs.
        return requireEventCode(module, lengthProvider.get().intValue());
    }

    public static LengthValidator requireEventCode(ValidationModule module, int length) {
        // For example, a provided 6 becomes createExactLengthRange(6). A null validator throws
        // with this message.
        return Preconditions.checkNotNull(module.createExactLengthRange(length), "Cannot return null from a non-@Nullable @Provides method");
    }
}
