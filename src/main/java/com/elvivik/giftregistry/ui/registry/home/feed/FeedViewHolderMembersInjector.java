/*
 * Fills five fields of a CompletionCouponCountdownFeedItem: a CouponRepository, a registry detail
 * store, a tab navigator, an analytics tracker and a FeedPagerView. Each setter is a single
 * assignment without checks, so the setters can run in any order, and a repeated call replaces the
 * earlier value.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.ui.registry.TabNavigator;
import com.elvivik.gram.repository.CouponRepository;

public final class FeedViewHolderMembersInjector {
    public FeedViewHolderMembersInjector() { }

    /**
     * The CouponRepository passed here is stored as couponManager.
     */
    public static void injectImageLoader(CompletionCouponCountdownFeedItem instance, CouponRepository couponManager) {
        instance.couponManager = couponManager;
    }

    public static void injectRepository(CompletionCouponCountdownFeedItem instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    public static void injectRouter(CompletionCouponCountdownFeedItem instance, TabNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(CompletionCouponCountdownFeedItem instance, AnalyticsTracker appAnalyticsManager) {
        instance.appAnalyticsManager = appAnalyticsManager;
    }

    public static void injectDataSource(CompletionCouponCountdownFeedItem instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
