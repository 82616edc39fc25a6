/*
 * Obtains a LengthValidator from ValidationModule.createSchoolRange, using bounds from two Integer
 * providers. The factory keeps only the module and the providers, so every get() re-resolves the
 * bounds and builds through the module again.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.validation.LengthValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventWindowProvider implements Factory<LengthValidator> {
    private ValidationModule module;

    private Provider<Integer> minProvider;

    private Provider<Integer> maxProvider;

    public EventWindowProvider(ValidationModule module, Provider<Integer> minProvider,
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
        return provideEventWindow(module, minProvider, maxProvider);
    }

    public static LengthValidator provideEventWindow(ValidationModule module, Provider<Integer> minProvider,
                                                     Provider<Integer> maxProvider) {
        // min is resolved and unboxed before max. If either is null, NullPointerException is
        // thrown before the module runs.
        return requireEventWindow(module, minProvider.get().intValue(), maxProvider.get().intValue());
    }

    public static LengthValidator requireEventWindow(ValidationModule module, int min, int max) {
        // Bounds pass through as they are, so 3 and 100 become createSchoolRange(3, 100). A null
        // validator throws with this message.
        return Preconditions.checkNotNull(module.createSchoolRange(min, max), "Cannot return null from a non-@Nullable @Provides method");
    }
}
