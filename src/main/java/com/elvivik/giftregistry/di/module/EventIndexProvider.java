/*
 * Makes a LengthValidator from one Integer by handing it to ValidationModule.createZipRange. get()
 * and provide() forward to the static pair, which resolves, unboxes and null-checks.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.validation.LengthValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventIndexProvider implements Factory<LengthValidator> {
    private ValidationModule module;

    private Provider<Integer> indexProvider;

    public EventIndexProvider(ValidationModule module, Provider<Integer> indexProvider) {
        this.module = module;
        this.indexProvider = indexProvider;
    }

    @Override
    public LengthValidator get() {
        return provide();
    }

    public LengthValidator provide() {
        return provideEventIndex(module, indexProvider);
    }

    public static LengthValidator provideEventIndex(ValidationModule module, Provider<Integer> indexProvider) {
        // The Integer is resolved on every call, and a null Integer fails with
        // NullPointerException during unboxing.
        return requireEventIndex(module, indexProvider.get().intValue());
    }

    public static LengthValidator requireEventIndex(ValidationModule module, int index) {
        // A provided 5, for example, reaches the module as createZipRange(5). A null validator
        // throws with this message.
        return Preconditions.checkNotNull(module.createZipRange(index), "Cannot return null from a non-@Nullable @Provides method");
    }
}
