/*
 * Produces the RequiredAnalyticsProtocol that AnalyticsModule.provideFireflyTracker builds from a
 * Context. The provider-taking provideUtility resolves the Context and hands it to the
 * Context-taking overload, which calls the module and rejects null.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UtilityProvider implements Factory<RequiredAnalyticsProtocol> {
    private AnalyticsModule module;

    private Provider<Context> contextProvider;

    public UtilityProvider(AnalyticsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RequiredAnalyticsProtocol get() {
        return provide();
    }

    public RequiredAnalyticsProtocol provide() {
        return provideUtility(module, contextProvider);
    }

    public static RequiredAnalyticsProtocol provideUtility(AnalyticsModule module, Provider<Context> contextProvider) {
        // The Context is fetched on every call, so nothing is reused between get() calls.
        return provideUtility(module, contextProvider.get());
    }

    public static RequiredAnalyticsProtocol provideUtility(AnalyticsModule module, Context context) {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideFireflyTracker(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
