/*
 * Gives a MilestoneCardRenderer an analytics tracker, a ScreenCallback, a FeedPositionRelay and a
 * FeedPagerView, each stored by one plain field assignment.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.ui.ScreenCallback;

public final class FeedSectionMembersInjector {
    public FeedSectionMembersInjector() { }

    public static void injectAnalytics(MilestoneCardRenderer instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    /**
     * The ScreenCallback is held in the field celebrator.
     */
    public static void injectNavigator(MilestoneCardRenderer instance, ScreenCallback celebrator) {
        instance.celebrator = celebrator;
    }

    /**
     * The relay is stored as homeFeedScrollProvider; HomeFragment also receives a relay into a
     * field of that name.
     */
    public static void injectModel(MilestoneCardRenderer instance, FeedPositionRelay homeFeedScrollProvider) {
        instance.homeFeedScrollProvider = homeFeedScrollProvider;
    }

    public static void injectDataSource(MilestoneCardRenderer instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
