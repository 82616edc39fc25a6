/*
 * Provides the java.util.regex.Pattern from ValidationModule.provideNamePattern, forwarding
 * through provide(), provideNamePattern and requireNamePattern.
 */
package com.elvivik.giftregistry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.regex.Pattern;

public final class NamePatternProvider implements Factory<Pattern> {
    private ValidationModule module;

    public NamePatternProvider(ValidationModule module) {
        this.module = module;
    }

    @Override
    public Pattern get() {
        return provide();
    }

    public Pattern provide() {
        return provideNamePattern(module);
    }

    public static Pattern provideNamePattern(ValidationModule module) {
        return requireNamePattern(module);
    }

    public static Pattern requireNamePattern(ValidationModule module) {
        // The module is asked on each call, so no Pattern is kept here. A null Pattern throws
        // NullPointerException with this message rather than being returned.
        return Preconditions.checkNotNull(module.provideNamePattern(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
