/*
 * Static setters that each write one dependency straight into a field of a RegistryApplication.
 * The fields must be visible to this package because they are assigned directly rather than
 * through setters. Each method only assigns, so calling one twice just replaces the earlier value.
 */
package com.elvivik.giftregistry;

import android.app.Activity;

import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol;
import com.elvivik.giftregistry.analytics.LifecycleCoordinator;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.gram.service.ProductRepository;

import dagger.android.DispatchingAndroidInjector;

public final class RegistryApplication_MembersInjector {
    public static void injectActivityInjector(RegistryApplication instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
        instance.dispatchingActivityInjector = dispatchingAndroidInjector;
    }

    public static void injectAnalytics(RegistryApplication instance, LifecycleCoordinator lifecycleCoordinator) {
        instance.analyticsCoordinator = lifecycleCoordinator;
    }

    /**
     * Stores the dagger.Lazy itself, so the AppInitializer is not built until get() is first
     * called on it; that first result is then reused.
     */
    public static void injectDeveloperToolsProvider(RegistryApplication instance, dagger.Lazy<AppInitializer> developerToolsProvider) {
        instance.developerTools = developerToolsProvider;
    }

    public static void injectFireflyConfig(RegistryApplication instance, RequiredAnalyticsProtocol requiredAnalyticsProtocol) {
        instance.fireflyProtocol = requiredAnalyticsProtocol;
    }

    /**
     * The ProductRepository is the store source that LocusManager is initialized with.
     */
    public static void injectGramLogger(RegistryApplication instance, ProductRepository productRepository) {
        instance.storeLocationManager = productRepository;
    }

    public static void injectNotifications(RegistryApplication instance, CarnivalManager carnivalManager) {
        instance.notificationsHandler = carnivalManager;
    }
}
