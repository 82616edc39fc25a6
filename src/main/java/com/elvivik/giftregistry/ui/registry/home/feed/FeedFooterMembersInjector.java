/*
 * Gives a QuickTipCell its analytics tracker, stored as appAnalyticsManager, and a FeedPagerView,
 * stored as ruleTracker, through two independent static setters.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;

public final class FeedFooterMembersInjector {
    public FeedFooterMembersInjector() { }

    public static void injectAnalytics(QuickTipCell instance, AnalyticsTracker analytics) {
        instance.appAnalyticsManager = analytics;
    }

    public static void injectDataSource(QuickTipCell instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
