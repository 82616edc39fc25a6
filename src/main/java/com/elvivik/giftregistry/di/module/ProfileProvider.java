/*
 * Returns the PhoneNormalizer that ValidationModule.provideNameFactory builds, forwarding from
 * get() through provide() and provideProfile to requireProfile.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.validation.PhoneNormalizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileProvider implements Factory<PhoneNormalizer> {
    private ValidationModule module;

    public ProfileProvider(ValidationModule module) {
        this.module = module;
    }

    @Override
    public PhoneNormalizer get() {
        return provide();
    }

    public PhoneNormalizer provide() {
        return provideProfile(module);
    }

    public static PhoneNormalizer provideProfile(ValidationModule module) {
        return requireProfile(module);
    }

    public static PhoneNormalizer requireProfile(ValidationModule module) {
        // Each call reaches the module anew, so nothing is reused. A null normalizer throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideNameFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
