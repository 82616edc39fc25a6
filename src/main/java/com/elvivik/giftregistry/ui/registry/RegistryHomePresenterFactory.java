/*
 * Builds RegistryPresenter instances from ten dependency providers. The constructor and the static
 * create method only store those providers. Each call to get passes them to the static
 * provideInstance, which asks every provider for a value and hands the values to a freshly
 * constructed RegistryPresenter. No presenter is cached here, so two get calls produce two
 * separate presenters, although the injected dependencies may be shared if the providers return
 * the same objects.
 */
package com.elvivik.giftregistry.ui.registry;

import com.elvivik.android.locus.LocusManager;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistryHomePresenterFactory implements Factory<RegistryPresenter> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get runs. Some
   * field names do not match their element types (for example, sessionProvider supplies a
   * GuestAuthManager), so go by the type when wiring.
   */
  private final Provider<GuestAuthManager> sessionProvider;

  private final Provider<RegistryService> accountProvider;

  private final Provider<RegistryDetailStore> repositoryProvider;

  private final Provider<GuestProvider> guestProvider;

  private final Provider<StoreStatusProvider> dataStoreProvider;

  private final Provider<JobEventBus> jobProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CarnivalManager> notificationsProvider;

  private final Provider<AppPreferences> configProvider;

  private final Provider<LocusManager> locusProvider;

  /**
   * Stores the ten providers without calling them or checking them for null, and a null provider
   * only fails, with a NullPointerException, when get later dereferences it.
   */
  public RegistryHomePresenterFactory(Provider<GuestAuthManager> sessionProvider,
      Provider<RegistryService> accountProvider, Provider<RegistryDetailStore> repositoryProvider,
      Provider<GuestProvider> guestProvider, Provider<StoreStatusProvider> dataStoreProvider,
      Provider<JobEventBus> jobProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<CarnivalManager> notificationsProvider, Provider<AppPreferences> configProvider,
      Provider<LocusManager> locusProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.guestProvider = guestProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.jobProvider = jobProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationsProvider = notificationsProvider;
    this.configProvider = configProvider;
    this.locusProvider = locusProvider;
  }

  @Override
  public RegistryPresenter get() {
    // Delegates to provideInstance so that the instance-based path and the static path build the
    // presenter in exactly the same way.
    return provideInstance(sessionProvider, accountProvider, repositoryProvider, guestProvider, dataStoreProvider, jobProvider, analyticsProvider, notificationsProvider, configProvider, locusProvider);
  }

  /**
   * Static so callers holding providers can build a presenter without a factory object, and every
   * call constructs a new RegistryPresenter.
   */
  public static RegistryPresenter provideInstance(
      Provider<GuestAuthManager> sessionProvider, Provider<RegistryService> accountProvider,
      Provider<RegistryDetailStore> repositoryProvider, Provider<GuestProvider> guestProvider,
      Provider<StoreStatusProvider> dataStoreProvider, Provider<JobEventBus> jobProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CarnivalManager> notificationsProvider, Provider<AppPreferences> configProvider,
      Provider<LocusManager> locusProvider) {
    // Java evaluates these get calls left to right, so providers are queried in parameter order.
    // If one throws, later providers are never called and no presenter is built. This argument
    // order must follow RegistryPresenter's constructor parameter order.
    return new RegistryPresenter(sessionProvider.get(), accountProvider.get(), repositoryProvider.get(), guestProvider.get(), dataStoreProvider.get(), jobProvider.get(), analyticsProvider.get(), notificationsProvider.get(), configProvider.get(), locusProvider.get());
  }

  /**
   * Returns a new factory holding the same ten providers, exactly as calling the constructor
   * directly would.
   */
  public static RegistryHomePresenterFactory create(Provider<GuestAuthManager> sessionProvider,
      Provider<RegistryService> accountProvider, Provider<RegistryDetailStore> repositoryProvider,
      Provider<GuestProvider> guestProvider, Provider<StoreStatusProvider> dataStoreProvider,
      Provider<JobEventBus> jobProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<CarnivalManager> notificationsProvider, Provider<AppPreferences> configProvider,
      Provider<LocusManager> locusProvider) {
    return new RegistryHomePresenterFactory(sessionProvider, accountProvider, repositoryProvider, guestProvider, dataStoreProvider, jobProvider, analyticsProvider, notificationsProvider, configProvider, locusProvider);
  }
}
