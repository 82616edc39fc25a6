/*
 * Supplies a MixpanelAnalyticsTracker by handing the Context from its provider to
 * AnalyticsModule.provideMixpanelTracker. get() and provide() forward to the provider-taking
 * static, which resolves the Context and then calls the Context-taking static, where the null
 * check happens.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;
import com.elvivik.giftregistry.analytics.MixpanelAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsProvider implements Factory<MixpanelAnalyticsTracker> {
    private final AnalyticsModule module;

    private final Provider<Context> contextProvider;

    public AnalyticsProvider(AnalyticsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MixpanelAnalyticsTracker get() {
        return provide();
    }

    public MixpanelAnalyticsTracker provide() {
        return provideAnalytics(module, contextProvider);
    }

    public static MixpanelAnalyticsTracker provideAnalytics(AnalyticsModule module, Provider<Context> contextProvider) {
        // The Context is resolved on every call, so each get() asks the module again.
        return provideAnalytics(module, contextProvider.get());
    }

    public static AnalyticsProvider newInstance(AnalyticsModule module, Provider<Context> contextProvider) {
        return new AnalyticsProvider(module, contextProvider);
    }

    public static MixpanelAnalyticsTracker provideAnalytics(AnalyticsModule module, Context context) {
        // If the module returns a null tracker, this throws NullPointerException with the message
        // below instead of returning it.
        return Preconditions.checkNotNull(module.provideMixpanelTracker(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
