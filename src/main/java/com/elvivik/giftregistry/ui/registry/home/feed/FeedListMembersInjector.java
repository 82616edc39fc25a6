/*
 * Static setters for the four dependency fields of a RecentlyPurchasedCardPresenter. They
 * overwrite without checks, so a null argument leaves the field null, and any later use of that
 * field fails there rather than here.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;

public final class FeedListMembersInjector {
    public FeedListMembersInjector() { }

    public static void injectRepository(RecentlyPurchasedCardPresenter instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    /**
     * The FeedActionListener is kept in homeFeedNavigationActions.
     */
    public static void injectViewModel(RecentlyPurchasedCardPresenter instance, FeedActionListener homeFeedNavigationActions) {
        instance.homeFeedNavigationActions = homeFeedNavigationActions;
    }

    public static void injectAnalytics(RecentlyPurchasedCardPresenter instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectDataSource(RecentlyPurchasedCardPresenter instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
