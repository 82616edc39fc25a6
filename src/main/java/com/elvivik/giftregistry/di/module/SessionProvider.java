/*
 * Builds a GuestAuthManager by feeding an activity, a GspAuth, a GamRepository, a GuestProvider, a
 * CarnivalManager and an AnalyticsTracker to RegistryManagerModule.provideRegistryManager. get()
 * and provide() forward to the provider-taking provideSession, which resolves all six inputs and
 * hands them to the value-taking overload. That overload is the only place that calls the module
 * and checks for null. Nothing is cached, so every get() resolves the six providers again and
 * returns whatever the module builds from them.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.gram.service.GamRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProvider implements Factory<GuestAuthManager> {
    private final RegistryManagerModule module;

    /**
     * Called on every get(), so the manager is built with the activity this provider returns at
     * that moment.
     */
    private final Provider<android.support.v7.app.AppCompatActivity> activityProvider;

    /**
     * These provider fields are final, set once in the constructor and never replaced.
     */
    private final Provider<GspAuth> gspAuthProvider;

    private final Provider<GamRepository> gamRepositoryProvider;

    private final Provider<GuestProvider> guestProviderProvider;

    private final Provider<CarnivalManager> carnivalManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SessionProvider(RegistryManagerModule module, Provider<android.support.v7.app.AppCompatActivity> activityProvider,
                           Provider<GspAuth> gspAuthProvider, Provider<GamRepository> gamRepositoryProvider,
                           Provider<GuestProvider> guestProviderProvider, Provider<CarnivalManager> carnivalManagerProvider,
                           Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // The constructor only stores the seven arguments; no provider is called and the module is
        // not touched until get().
        this.module = module;
        this.activityProvider = activityProvider;
        this.gspAuthProvider = gspAuthProvider;
        this.gamRepositoryProvider = gamRepositoryProvider;
        this.guestProviderProvider = guestProviderProvider;
        this.carnivalManagerProvider = carnivalManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public GuestAuthManager get() {
        return provide();
    }

    public GuestAuthManager provide() {
        // Passes the fields in the same order in which they are declared.
        return provideSession(module, activityProvider, gspAuthProvider, gamRepositoryProvider, guestProviderProvider,
                carnivalManagerProvider, analyticsTrackerProvider);
    }

    public static GuestAuthManager provideSession(RegistryManagerModule module,
                                                  Provider<android.support.v7.app.AppCompatActivity> activityProvider,
                                                  Provider<GspAuth> gspAuthProvider,
                                                  Provider<GamRepository> gamRepositoryProvider,
                                                  Provider<GuestProvider> guestProviderProvider,
                                                  Provider<CarnivalManager> carnivalManagerProvider,
                                                  Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Arguments evaluate left to right, so the providers are called in this order. An
        // exception from one means the later ones are never asked.
        return provideSession(module, activityProvider.get(), gspAuthProvider.get(), gamRepositoryProvider.get(),
                guestProviderProvider.get(), carnivalManagerProvider.get(), analyticsTrackerProvider.get());
    }

    public static SessionProvider newInstance(RegistryManagerModule module,
                                              Provider<android.support.v7.app.AppCompatActivity> activityProvider,
                                              Provider<GspAuth> gspAuthProvider, Provider<GamRepository> gamRepositoryProvider,
                                              Provider<GuestProvider> guestProviderProvider,
                                              Provider<CarnivalManager> carnivalManagerProvider,
                                              Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Parameters match the constructor's order exactly.
        return new SessionProvider(module, activityProvider, gspAuthProvider, gamRepositoryProvider, guestProviderProvider, carnivalManagerProvider, analyticsTrackerProvider);
    }

    public static GuestAuthManager provideSession(RegistryManagerModule module,
                                                  android.support.v7.app.AppCompatActivity activity, GspAuth gspAuth,
                                                  GamRepository gamRepository, GuestProvider guestProvider,
                                                  CarnivalManager carnivalManager,
                                                  AnalyticsTracker analyticsTracker) {
        // The module receives activity, gspAuth, gamRepository, guestProvider, carnivalManager and
        // analyticsTracker in that order. A null manager throws NullPointerException with this
        // message instead of being returned.
        return Preconditions.checkNotNull(module.provideRegistryManager(activity, gspAuth, gamRepository, guestProvider, carnivalManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
