/*
 * Five static setters that fill a ChecklistProgressCardPresenter with a registry detail store, a
 * registry service, an analytics tracker, a tab navigator and a FeedPagerView. Each one writes a
 * single field directly, so those fields must be visible within this package. No setter depends on
 * another having run first.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.ui.registry.TabNavigator;

public final class FeedHeaderMembersInjector {
    public FeedHeaderMembersInjector() { }

    public static void injectRepository(ChecklistProgressCardPresenter instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    /**
     * The RegistryService is kept as registryInteractor.
     */
    public static void injectSession(ChecklistProgressCardPresenter instance, RegistryService registryInteractor) {
        instance.registryInteractor = registryInteractor;
    }

    public static void injectAnalytics(ChecklistProgressCardPresenter instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectRouter(ChecklistProgressCardPresenter instance, TabNavigator registryTabNavigator) {
        instance.registryTabNavigator = registryTabNavigator;
    }

    /**
     * The FeedPagerView is stored as ruleTracker, the same field name the other feed injectors in
     * this package write.
     */
    public static void injectDataSource(ChecklistProgressCardPresenter instance, FeedPagerView ruleTracker) {
        instance.ruleTracker = ruleTracker;
    }
}
