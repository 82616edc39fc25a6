/*
 * Hands out the LocusManager that LocusModule.provideLocus returns and needs no inputs beyond the
 * module. get() goes through provide() and provideLocation to requireLocation, which does the only
 * work.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.android.locus.LocusManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationProvider implements Factory<LocusManager> {
    private final LocusModule module;

    public LocationProvider(LocusModule module) {
        this.module = module;
    }

    @Override
    public LocusManager get() {
        return provide();
    }

    public LocusManager provide() {
        return provideLocation(module);
    }

    public static LocusManager provideLocation(LocusModule module) {
        return requireLocation(module);
    }

    public static LocationProvider newInstance(LocusModule module) {
        return new LocationProvider(module);
    }

    public static LocusManager requireLocation(LocusModule module) {
        // Nothing is cached here: each call asks the module, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideLocus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
