/*
 * Static setters that fill the dependency fields of a HomeFragment: a navigator, a HomeViewModel
 * kept as presenter, a visitor provider and a feed position relay.
 */
package com.elvivik.giftregistry.ui.registry.home;

import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPositionRelay;
import com.elvivik.giftregistry.ui.registry.home.feed.visitor.FeedItemVisitor;

public final class HomeFragmentMembersInjector {
    public HomeFragmentMembersInjector() {
    }

    public static void injectEventBus(HomeFragment instance, FragmentNavigator navigationManager) {
        instance.navigator = navigationManager;
    }

    public static void injectPresenter(HomeFragment instance, HomeViewModel homeViewModel) {
        instance.presenter = homeViewModel;
    }

    /**
     * The visitor provider is stored in homeCardComponent. Each of the four fields is written
     * directly, so none of them can be private.
     */
    public static void injectFeedAdapter(HomeFragment instance, FeedItemVisitor.VisitorProvider homeCardComponent) {
        instance.homeCardComponent = homeCardComponent;
    }

    public static void injectFeedModel(HomeFragment instance, FeedPositionRelay homeFeedScrollProvider) {
        instance.homeFeedScrollProvider = homeFeedScrollProvider;
    }
}
