/*
 * Static setters that give a CouponAvailableCell its analytics tracker, tab navigator and
 * FeedPagerView by writing its fields directly.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.ui.registry.TabNavigator;

public final class FeedBannerMembersInjector {
    public FeedBannerMembersInjector() { }

    public static void injectAnalytics(CouponAvailableCell instance, AnalyticsTracker analytics) {
        instance.appAnalyticsManager = analytics;
    }

    public static void injectRouter(CouponAvailableCell instance, TabNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The FeedPagerView is stored in the field named ruleTracker. None of the three setters reads
     * another field, so they can run in any order.
     */
    public static void injectDataSource(CouponAvailableCell instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
