/*
 * Combines a MixpanelAnalyticsTracker and a FireflyAnalyticsTracker into the AnalyticsTracker that
 * AnalyticsModule.provideAnalyticsTracker returns. Requests run get(), provide(), the
 * provider-taking provideTracker, then the tracker-taking overload, which alone calls the module
 * and null-checks the answer. Both trackers are resolved on every get(), whatever the module then
 * does with them.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.analytics.FireflyAnalyticsTracker;
import com.elvivik.giftregistry.analytics.MixpanelAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerProvider implements Factory<AnalyticsTracker> {
    private final AnalyticsModule module;

    /**
     * Resolved first in each provideTracker call, before the Firefly provider.
     */
    private final Provider<MixpanelAnalyticsTracker> mixpanelTrackerProvider;

    private final Provider<FireflyAnalyticsTracker> fireflyTrackerProvider;

    /**
     * Stores the providers only; no tracker is obtained until get().
     */
    public TrackerProvider(AnalyticsModule module, Provider<MixpanelAnalyticsTracker> mixpanelTrackerProvider,
                           Provider<FireflyAnalyticsTracker> fireflyTrackerProvider) {
        this.module = module;
        this.mixpanelTrackerProvider = mixpanelTrackerProvider;
        this.fireflyTrackerProvider = fireflyTrackerProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return provide();
    }

    public AnalyticsTracker provide() {
        return provideTracker(module, mixpanelTrackerProvider, fireflyTrackerProvider);
    }

    public static AnalyticsTracker provideTracker(AnalyticsModule module,
                                                  Provider<MixpanelAnalyticsTracker> mixpanelTrackerProvider,
                                                  Provider<FireflyAnalyticsTracker> fireflyTrackerProvider) {
        // Arguments evaluate left to right, so if the Mixpanel provider throws, the Firefly
        // provider is never called.
        return provideTracker(module, mixpanelTrackerProvider.get(), fireflyTrackerProvider.get());
    }

    public static TrackerProvider newInstance(AnalyticsModule module,
                                              Provider<MixpanelAnalyticsTracker> mixpanelTrackerProvider,
                                              Provider<FireflyAnalyticsTracker> fireflyTrackerProvider) {
        return new TrackerProvider(module, mixpanelTrackerProvider, fireflyTrackerProvider);
    }

    public static AnalyticsTracker provideTracker(AnalyticsModule module,
                                                  MixpanelAnalyticsTracker mixpanelTracker,
                                                  FireflyAnalyticsTracker fireflyTracker) {
        // The module receives the Mixpanel tracker, then the Firefly tracker. A null combined
        // tracker throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAnalyticsTracker(mixpanelTracker, fireflyTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
