/*
 * Builds a FireflyAnalyticsTracker from a FireflyManager obtained through a Provider; get() and
 * createTracker() both route through newInstance.
 */
package com.elvivik.giftregistry.analytics;

import com.elvivik.giftregistry.analytics.firefly.FireflyManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTracker_Factory implements Factory {
    private final Provider<FireflyManager> provideTracker;

    public AnalyticsTracker_Factory(Provider<FireflyManager> provider) {
        this.provideTracker = provider;
    }

    public static AnalyticsTracker_Factory create(Provider<FireflyManager> provider) {
        return new AnalyticsTracker_Factory(provider);
    }

    public static FireflyAnalyticsTracker newInstance(Provider<FireflyManager> provider) {
        // provider.get() runs on every call, so whether trackers share one FireflyManager depends
        // on how that Provider is scoped.
        return new FireflyAnalyticsTracker(provider.get());
    }

    @Override
    public Object get() {
        return createTracker();
    }

    public FireflyAnalyticsTracker createTracker() {
        return newInstance(this.provideTracker);
    }
}
