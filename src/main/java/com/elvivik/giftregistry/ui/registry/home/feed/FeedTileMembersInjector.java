/*
 * Four static setters that connect a MostWantedCardRenderer to an analytics tracker, a registry
 * detail store, a tab navigator and a FeedPagerView. They assign its fields directly, so those
 * fields cannot be private.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.ui.registry.TabNavigator;

public final class FeedTileMembersInjector {
    public FeedTileMembersInjector() { }

    public static void injectAnalytics(MostWantedCardRenderer instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectRepository(MostWantedCardRenderer instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    public static void injectRouter(MostWantedCardRenderer instance, TabNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The FeedPagerView is kept as ruleTracker, and calling this twice keeps only the last value.
     */
    public static void injectDataSource(MostWantedCardRenderer instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
