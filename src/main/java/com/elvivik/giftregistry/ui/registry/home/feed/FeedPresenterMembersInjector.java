/*
 * Sets the registry detail store, tab navigator, analytics tracker and FeedPagerView on a
 * GiftsStatusFeedItem by assigning its fields. Each setter touches only its own field, so any
 * subset can be applied in any order.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.ui.registry.TabNavigator;

public final class FeedPresenterMembersInjector {
    public FeedPresenterMembersInjector() { }

    public static void injectRepository(GiftsStatusFeedItem instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    public static void injectRouter(GiftsStatusFeedItem instance, TabNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The parameter named analyticsManager is stored in the field appAnalyticsManager.
     */
    public static void injectAnalytics(GiftsStatusFeedItem instance, AnalyticsTracker analyticsManager) {
        instance.appAnalyticsManager = analyticsManager;
    }

    public static void injectDataSource(GiftsStatusFeedItem instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
