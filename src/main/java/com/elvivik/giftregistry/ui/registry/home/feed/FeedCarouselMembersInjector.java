/*
 * Writes a guest provider, an analytics tracker and a FeedActionListener into an
 * EventDetailsCell's fields. The setters do not depend on one another, so their call order does
 * not matter.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.guest.GuestProvider;

public final class FeedCarouselMembersInjector {
    public FeedCarouselMembersInjector() { }

    public static void injectGuestProvider(EventDetailsCell instance, GuestProvider guestProvider) {
        instance.guestProvider = guestProvider;
    }

    public static void injectAnalytics(EventDetailsCell instance, AnalyticsTracker analytics) {
        instance.appAnalyticsManager = analytics;
    }

    /**
     * The listener passed here is stored as homeFeedNavigationActions.
     */
    public static void injectViewModel(EventDetailsCell instance, FeedActionListener homeFeedNavigationActions) {
        instance.homeFeedNavigationActions = homeFeedNavigationActions;
    }
}
