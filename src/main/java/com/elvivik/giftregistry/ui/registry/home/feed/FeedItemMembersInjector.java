/*
 * Fills a MostWantedFeedItem with an analytics tracker, a registry detail store, a
 * FeedActionListener and a FeedPagerView. Each is set by a single direct field write with no null
 * check.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;

public final class FeedItemMembersInjector {
    public FeedItemMembersInjector() { }

    public static void injectAnalytics(MostWantedFeedItem instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectRepository(MostWantedFeedItem instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    /**
     * The listener is stored as homeFeedNavigationActions, and the pager view below is stored as
     * ruleTracker.
     */
    public static void injectViewModel(MostWantedFeedItem instance, FeedActionListener homeFeedNavigationActions) {
        instance.homeFeedNavigationActions = homeFeedNavigationActions;
    }

    public static void injectDataSource(MostWantedFeedItem instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
