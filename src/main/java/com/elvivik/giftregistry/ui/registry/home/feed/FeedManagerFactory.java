/*
 * Dagger factory that builds a HomeFeedRuleTracker from an Android Context. get goes through
 * provide to the static newInstance, which asks the context provider for its value and passes it
 * to the constructor.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedManagerFactory implements Factory<HomeFeedRuleTracker> {
    private final Provider<Context> context;

    public FeedManagerFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public HomeFeedRuleTracker get() {
        return provide();
    }

    public HomeFeedRuleTracker provide() {
        return newInstance(context);
    }

    public static FeedManagerFactory create(Provider<Context> context) {
        return new FeedManagerFactory(context);
    }

    /**
     * A new tracker is made on every call, and nothing is cached.
     */
    public static HomeFeedRuleTracker newInstance(Provider<Context> context) {
        return new HomeFeedRuleTracker(context.get());
    }
}
