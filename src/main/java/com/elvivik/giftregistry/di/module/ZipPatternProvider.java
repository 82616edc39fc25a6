/*
 * Provides the Pattern returned by ValidationModule.provideEmailPattern, forwarding from get()
 * through provide() and provideZipPattern to requireZipPattern.
 */
package com.elvivik.giftregistry.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.regex.Pattern;

public final class ZipPatternProvider implements Factory<Pattern> {
    private ValidationModule module;

    public ZipPatternProvider(ValidationModule module) {
        this.module = module;
    }

    @Override
    public Pattern get() {
        return provide();
    }

    public Pattern provide() {
        return provideZipPattern(module);
    }

    public static Pattern provideZipPattern(ValidationModule module) {
        return requireZipPattern(module);
    }

    public static Pattern requireZipPattern(ValidationModule module) {
        // The module is called anew on each get(). A null Pattern throws NullPointerException with
        // this message instead of reaching the caller.
        return Preconditions.checkNotNull(module.provideEmailPattern(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
