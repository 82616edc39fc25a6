package com.elvivik.giftregistry.di.component;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.elvivik.giftregistry.RegistryApplication;
import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

// Dagger component: provider wiring, application and job injection, and fragment subcomponents.
public final class RegistryComponentImpl implements AppComponent {

  private com.elvivik.giftregistry.data.factory.ConfigValue6Factory guestRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue5Factory registryRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue8Factory eventRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue7Factory appDataRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue2Factory cartRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue1Factory registryRepository2;
  private com.elvivik.giftregistry.data.factory.ConfigValue10Factory registrySync;
  private com.elvivik.giftregistry.data.factory.ConfigValue15Factory itemRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue9Factory listRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue14Factory preferenceRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue12Factory imageRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue13Factory couponRepository;
  private com.elvivik.giftregistry.data.factory.ConfigValue11Factory accountRepository;
  private Provider<com.elvivik.android.gsp.sdk.GspSdk> gspSdkProvider;
  private Provider<com.elvivik.android.gsp.sdk.GspConfig> gspConfigProvider;
  private Provider<com.elvivik.android.locus.LocusClient> locusProvider;
  private Provider<com.elvivik.giftregistry.data.location.LocationRepository> dataProvider;
  private com.elvivik.giftregistry.data.gsp.GspClientFactory gspClientFactory;
  private com.elvivik.giftregistry.data.factory.ApiFactory cacheRepository;
  private Provider<com.elvivik.gram.GramConfiguration> gramProvider;
  private Provider<com.elvivik.gram.Gram> gramClientProvider;
  private Provider<com.elvivik.gram.api.LoggerApi> gramLoggerProvider;
  private Provider<com.elvivik.giftregistry.analytics.AnalyticsService> analyticsProvider;
  private Provider<com.elvivik.giftregistry.data.job.core.JobConfig> jobServiceProvider;
  private Provider<com.elvivik.giftregistry.data.registry.RegistryState> repositoryProvider;
  private Provider<com.elvivik.gram.api.SessionApi> gramSessionProvider;
  private com.elvivik.giftregistry.di.module.AnalyticsModule appModule;
  private Provider<com.elvivik.giftregistry.data.repository.SearchRepository> searchRepositoryProvider;
  private Provider<com.elvivik.gram.api.SearchApi> gramClientProvider2;
  private Provider<Long> registryIdProvider;
  private Provider<com.elvivik.gram.api.ItemApi> gramClientProvider3;
  private Provider<com.elvivik.gram.api.GuestApi> gramClient;
  private Provider<com.elvivik.giftregistry.data.repository.AccountRepository> accountRepositoryProvider;
  private com.elvivik.giftregistry.di.module.ApiServiceFactory registryModule;
  private Provider<com.elvivik.gram.api.CartApi> gramCartProvider;
  private Provider<com.elvivik.giftregistry.ui.registry.home.feed.FeedPositionRelay> feedPresenterProvider;
  private Provider<com.elvivik.gram.api.FeedApi> gramFeedProvider;
  private Provider<com.elvivik.giftregistry.auth.provider.AuthFlowRelay> authManagerProvider;
  private Provider<com.elvivik.gram.api.GatewayApi> apiProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<com.elvivik.giftregistry.data.repository.LocalDataStore> localDataProvider;
  private Provider<GuestProvider> guestProvider;
  private Provider<com.elvivik.giftregistry.data.repository.GuestRepository> guestDataProvider;
  private Provider<com.elvivik.gram.api.AuthApi> gramAuthProvider;
  private Provider<com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent.Builder> welcomeBuilderProvider;
  private Provider<com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent.Builder> createNameBuilderProvider;
  private Provider<com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder> legalListBuilderProvider;
  private Provider<com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
  private Provider<com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;
  private com.elvivik.giftregistry.analytics.firefly.FireflyManager_Factory fireflyAnalyticsProvider;
  private Provider<com.elvivik.giftregistry.analytics.AnalyticsTracker> analyticsProviderA;
  private Provider<com.elvivik.giftregistry.analytics.AnalyticsManager> analyticsProvider2;
  private Provider<RegistryDatabase> databaseProvider;
  private com.elvivik.giftregistry.di.module.RegistryDaoFactory networkModule;
  private Provider<com.elvivik.gram.api.PageApi> gramPageProvider;
  private com.elvivik.giftregistry.data.job.ReminderJobFactory jobModule;
  private Provider<JobManager> jobManager;
  private Provider<com.elvivik.gram.api.DetailApi> gramDetailProvider;
  private Provider<com.elvivik.giftregistry.data.repository.RegistryRepository> registryRepositoryProvider;
  private Provider<com.elvivik.giftregistry.ui.helper.ActivityHelper> activityHelper;
  private Provider<com.elvivik.gram.api.ProfileApi> gramClient2;
  private Provider<com.elvivik.giftregistry.features.FeatureFlags> featureFlags;
  private Provider<com.elvivik.gram.api.OrderApi> gramOrderProvider;
  private Provider<com.elvivik.giftregistry.data.repository.OrderRepository> registryDataProvider;
  private com.elvivik.giftregistry.di.module.WishListDaoFactory sessionModule;
  private com.elvivik.giftregistry.di.module.CoreModule registryModule2;
  private com.elvivik.giftregistry.di.module.ValidationModule serviceModule;
  private Provider<com.elvivik.giftregistry.settings.Settings> analyticsProvider3;
  private Provider<com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;
  private Provider<com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivitySubcomponent.Builder> registryBuilderProvider;
  private Provider<com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule.Subcomponent.Builder> chooseRegistryBuilderProvider;

  /**
   * Every provider passed to a factory below must already be assigned when that factory is
   * created, because the factory keeps the Provider reference it was given. Moving an assignment
   * below its first use hands that factory a null provider.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the Settings a single instance for this component: the first
    // get() creates it and later calls return the same object.
    this.analyticsProvider3 =
        DoubleCheck.provider(com.elvivik.giftregistry.di.module.SettingsProvider.newInstance(builder.appModule));
    // Each get() returns a new builder, so a builder seeded for one activity is never reused by
    // another.
    this.onboardingBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule.OnboardingActivitySubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule.OnboardingActivitySubcomponent.Builder get() {
            return new OnboardingBuilder();
          }
        };
    this.registryBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivitySubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivitySubcomponent.Builder get() {
            return new RegistryHomeBuilder();
          }
        };
    this.chooseRegistryBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule.Subcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule.Subcomponent.Builder get() {
            return new ChooseRegistrySubcomponentBuilder();
          }
        };
    this.eventDetailsBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule.Subcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule.Subcomponent.Builder get() {
            return new EventDetailsActivitySubcomponentBuilder();
          }
        };
    this.legalActivityInjectorProvider =
        new Provider<com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent.Builder get() {
            return new LegalSubcomponentBuilder();
          }
        };
    this.scanFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.scan.di.ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder>() {
          @Override
          public com.elvivik.giftregistry.ui.scan.di.ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder get() {
            return new ScanContainerSubcomponentBuilder();
          }
        };
    this.editItemFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemActivityModule.Subcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemActivityModule.Subcomponent.Builder get() {
            return new EditItemSubcomponentBuilder();
          }
        };
    this.lensFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.lens.di.LensContainerActivityModule.LensContainerActivitySubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.lens.di.LensContainerActivityModule.LensContainerActivitySubcomponent.Builder get() {
            return new LensContainerSubcomponentBuilder();
          }
        };
    this.lensResultsFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.lens.results.di.LensResultsActivityModule.LensResultsActivitySubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.lens.results.di.LensResultsActivityModule.LensResultsActivitySubcomponent.Builder get() {
            return new LensResultsActivitySubcomponentBuilder();
          }
        };
    this.pdpFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder get() {
            return new ProductDetailContainerBuilder();
          }
        };
    this.searchResultsFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.search.results.di.SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder>() {
          @Override
          public com.elvivik.giftregistry.ui.search.results.di.SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder get() {
            return new SearchResultsContainerSubcomponentBuilder();
          }
        };
    this.clpFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule.Subcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule.Subcomponent.Builder get() {
            return new CollectionDetailsBuilder();
          }
        };
    this.storeFinderFragmentProvider =
        new Provider<com.elvivik.giftregistry.ui.storefinder.di.StoreFinderActivityModule.Subcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.storefinder.di.StoreFinderActivityModule.Subcomponent.Builder get() {
            return new StoreFinderSubcomponentBuilder();
          }
        };
    this.deepLinkActivityProvider =
        new Provider<com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule.Subcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule.Subcomponent.Builder get() {
            return new DeepLinkHandlerSubcomponentBuilder();
          }
        };
    // Scoped to the component, so the application and any other consumer receive one shared
    // notifications object.
    this.notificationsProvider = DoubleCheck.provider(com.elvivik.giftregistry.di.module.NotificationsFactory.create(builder.coreModule));
    // This is the only element fed into the set built on the next line.
    this.context = com.elvivik.giftregistry.data.factory.InterceptorFactory.create(builder.apiModule);
    // The builder is sized for one individual provider and no collection providers, which matches
    // the single addProvider call.
    this.executors = SetFactory.builder(1, 0).addProvider(context).build();
    // Not wrapped in DoubleCheck. Many factories below take it, so it must be assigned before any
    // of them.
    this.appModule2 = com.elvivik.giftregistry.di.module.ContextFactory.create(builder.coreModule);
    // The cache is scoped and built from appModule2. It has to be assigned before the HTTP client
    // factory that consumes it.
    this.httpClientProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.factory.CacheFactory.create(builder.apiModule, appModule2));
    // Not wrapped in DoubleCheck, so each get() goes back to the factory. The scoped consumers
    // gspSdkProvider and gramProvider each call it only when they are first created.
    this.cacheModule = com.elvivik.giftregistry.data.factory.HttpClientFactory.create(builder.apiModule, executors, httpClientProvider);
    // The fifteen config values all come from builder.dataModule and are unscoped. All of them
    // must be assigned before gspSdkProvider and gramProvider read them.
    this.apiConfigModule = com.elvivik.giftregistry.data.factory.ConfigValue4Factory.create(builder.dataModule);
    this.dataModule = com.elvivik.giftregistry.data.factory.ConfigValue3Factory.create(builder.dataModule);
    this.guestRepository = com.elvivik.giftregistry.data.factory.ConfigValue6Factory.create(builder.dataModule);
    this.registryRepository = com.elvivik.giftregistry.data.factory.ConfigValue5Factory.create(builder.dataModule);
    this.eventRepository = com.elvivik.giftregistry.data.factory.ConfigValue8Factory.create(builder.dataModule);
    this.appDataRepository = com.elvivik.giftregistry.data.factory.ConfigValue7Factory.create(builder.dataModule);
    this.cartRepository = com.elvivik.giftregistry.data.factory.ConfigValue2Factory.create(builder.dataModule);
    this.registryRepository2 = com.elvivik.giftregistry.data.factory.ConfigValue1Factory.create(builder.dataModule);
    this.registrySync = com.elvivik.giftregistry.data.factory.ConfigValue10Factory.create(builder.dataModule);
    this.itemRepository = com.elvivik.giftregistry.data.factory.ConfigValue15Factory.create(builder.dataModule);
    this.listRepository = com.elvivik.giftregistry.data.factory.ConfigValue9Factory.create(builder.dataModule);
    this.preferenceRepository = com.elvivik.giftregistry.data.factory.ConfigValue14Factory.create(builder.dataModule);
    this.imageRepository = com.elvivik.giftregistry.data.factory.ConfigValue12Factory.create(builder.dataModule);
    this.couponRepository = com.elvivik.giftregistry.data.factory.ConfigValue13Factory.create(builder.dataModule);
    this.accountRepository = com.elvivik.giftregistry.data.factory.ConfigValue11Factory.create(builder.dataModule);
    // Depends on four config values, appModule2 and cacheModule, all of which are assigned above.
    this.gspSdkProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.di.module.ClientProvider.newInstance(builder.clientModule, preferenceRepository, imageRepository, couponRepository, appModule2, accountRepository, cacheModule));
    // Reads gspSdkProvider, so it must follow the assignment above. Being scoped, it resolves the
    // SDK at most once.
    this.gspConfigProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.factory.GspSdkFactory.create(builder.apiModule, gspSdkProvider));
    this.locusProvider = DoubleCheck.provider(com.elvivik.giftregistry.di.module.LocationProvider.newInstance(builder.locationModule));
    // Depends on locusProvider from the previous line.
    this.dataProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.LocationRepositoryFactory.create(builder.locusModule, locusProvider));
    // Shares the scoped gspSdkProvider, so it sees the same SDK instance as gspConfigProvider.
    this.gspClientFactory = com.elvivik.giftregistry.data.gsp.GspClientFactory.create(gspSdkProvider);
    this.cacheRepository = com.elvivik.giftregistry.data.factory.ApiFactory.create(builder.apiModule);
    // Arguments are matched to create() by position, so they must stay in its parameter order. A
    // single get() on this provider pulls in the HTTP client, every listed config value, the GSP
    // config, the location repository and the GSP client factory.
    this.gramProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.data.factory.GramClientFactory.create(builder.apiModule, cacheModule, apiConfigModule, dataModule, guestRepository, registryRepository, eventRepository, appDataRepository, cartRepository, registryRepository2, registrySync, itemRepository, listRepository, gspConfigProvider, dataProvider, gspClientFactory, cacheRepository));
    // Every gram API provider below is built from this one scoped client, so all of them share one
    // Gram instance.
    this.gramClientProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.factory.GramServiceFactory.create(builder.apiModule, gramProvider));
    // This is resolved eagerly when the application is injected, which builds the whole gram chain
    // at that moment.
    this.gramLoggerProvider = DoubleCheck.provider(com.elvivik.giftregistry.di.module.LocusProvider.newInstance(builder.gramModule, gramClientProvider));
    this.appModule = builder.analyticsModule;
    this.registryModule2 = builder.coreModule;
    this.analyticsProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.di.module.AnalyticsProvider.newInstance(builder.analyticsModule, appModule2));
    this.jobServiceProvider = DoubleCheck.provider(com.elvivik.giftregistry.di.module.JobsFactory.create(builder.coreModule));
    this.repositoryProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.di.module.SyncManagerFactory.create(builder.coreModule, jobServiceProvider, com.elvivik.giftregistry.data.registry.ProviderFactory.getInstance()));
    this.gramSessionProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.SessionApiFactory.create(builder.guestModule, gramClientProvider));
    // Start of a chain where each step reads the previous one: shared preferences, then the local
    // data store, then the guest provider, then the guest repository. Keep these four assignments
    // in this order.
    this.sharedPreferencesProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.di.SharedPreferencesFactory.create(builder.preferencesModule, appModule2));
    this.localDataProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.LocalDataStoreFactory.create(builder.preferencesModule, sharedPreferencesProvider));
    this.guestProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.di.GuestProviderFactory.create(builder.preferencesModule, localDataProvider));
    this.guestDataProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.di.GuestRepositoryFactory.create(builder.guestModule, gramSessionProvider, guestProvider));
    // The same scoped AuthApi is handed to the registry repository and to every job injected
    // below.
    this.gramAuthProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.AuthApiFactory.create(builder.gramApiModule, gramClientProvider));
    this.serviceModule = builder.validationModule;
    // As with the activity builders, each get() yields a fresh builder.
    this.welcomeBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent.Builder get() {
            return new WelcomeSubcomponentBuilder();
          }
        };
    this.createNameBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent.Builder get() {
            return new CreateNameSubcomponentBuilder();
          }
        };
    this.legalListBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder get() {
            return new LegalListSubcomponentBuilder();
          }
        };
    this.webViewBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder get() {
            return new RegistryWebViewSubcomponentBuilder();
          }
        };
    this.imageZoomBuilderProvider =
        new Provider<com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder>() {
          @Override
          public com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder get() {
            return new ImageZoomCarouselSubcomponentBuilder();
          }
        };
    // This factory is unscoped. Its only shown consumer is the scoped tracker on the next line, so
    // through that path exactly one instance is created.
    this.fireflyAnalyticsProvider = com.elvivik.giftregistry.analytics.firefly.FireflyManager_Factory.create(guestProvider, dataProvider, repositoryProvider, gspSdkProvider);
    this.analyticsProviderA = DoubleCheck.provider(com.elvivik.giftregistry.analytics.AnalyticsTracker_Factory.create(fireflyAnalyticsProvider));
    // Combines the analytics service with the tracker. Both must be assigned first.
    this.analyticsProvider2 = DoubleCheck.provider(com.elvivik.giftregistry.di.module.TrackerProvider.newInstance(builder.analyticsModule, analyticsProvider, analyticsProviderA));
    this.databaseProvider = DoubleCheck.provider(com.elvivik.giftregistry.di.module.RegistryDatabaseFactory.create(builder.coreModule, appModule2));
    this.networkModule = com.elvivik.giftregistry.di.module.RegistryDaoFactory.create(builder.coreModule, databaseProvider);
    this.gramPageProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.PageApiFactory.create(builder.gramApiModule, gramClientProvider));
    // Built from appModule2 and consumed only by the job manager factory on the next line.
    this.jobModule = com.elvivik.giftregistry.data.job.ReminderJobFactory.newInstance(appModule2);
    this.jobManager = DoubleCheck.provider(com.elvivik.giftregistry.data.module.JobManagerFactory.create(builder.jobQueueModule, appModule2, jobModule));
    this.gramDetailProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.DetailApiFactory.create(builder.gramApiModule, gramClientProvider));
    // Reads seven providers that are all assigned above it: guestProvider, repositoryProvider,
    // gramAuthProvider, networkModule, gramPageProvider, jobManager and gramDetailProvider. Adding
    // a new dependency here means assigning it before this line.
    this.registryRepositoryProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.data.module.RegistryRepositoryFactory.create(builder.gramApiModule, guestProvider, repositoryProvider, gramAuthProvider, networkModule, gramPageProvider, jobManager, gramDetailProvider));
    this.activityHelper = DoubleCheck.provider(com.elvivik.giftregistry.di.module.NavigationProvider.newInstance(builder.appModule));
    this.gramClient2 = DoubleCheck.provider(com.elvivik.giftregistry.data.module.ProfileApiFactory.create(builder.guestModule, gramClientProvider));
    this.featureFlags = DoubleCheck.provider(com.elvivik.giftregistry.di.module.PreferencesFactory.create(builder.coreModule, appModule2));
    this.gramOrderProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.OrderApiFactory.create(builder.gramCartModule, gramClientProvider));
    this.registryDataProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.OrderRepositoryFactory.create(builder.gramCartModule, gramOrderProvider));
    this.sessionModule = com.elvivik.giftregistry.di.module.WishListDaoFactory.create(builder.coreModule, databaseProvider);
    this.searchRepositoryProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.SearchRepositoryFactory.create(builder.registryDataModule, sessionModule));
    this.gramClientProvider2 = DoubleCheck.provider(com.elvivik.giftregistry.data.module.SearchApiFactory.create(builder.registryDataModule, gramClientProvider));
    // Scoped, so the first Long produced is kept and returned for the lifetime of the component.
    this.registryIdProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.RegistryIdFactory.create(builder.registryDataModule));
    this.gramClientProvider3 = DoubleCheck.provider(com.elvivik.giftregistry.data.module.ItemApiFactory.create(builder.gramApiModule, gramClientProvider));
    this.gramClient = DoubleCheck.provider(com.elvivik.giftregistry.data.module.GuestApiFactory.create(builder.guestFactoryModule, gramClientProvider));
    // Depends on gramClient from the line above and on guestProvider.
    this.accountRepositoryProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.AccountRepositoryFactory.create(builder.guestFactoryModule, gramClient, guestProvider));
    this.registryModule = com.elvivik.giftregistry.di.module.ApiServiceFactory.create(builder.coreModule);
    this.gramCartProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.CartApiFactory.create(builder.gramApiModule, gramClientProvider));
    // The factory takes no arguments, but DoubleCheck still limits it to one shared instance.
    this.feedPresenterProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.ui.registry.home.feed.FeedModelFactory.getInstance());
    this.gramFeedProvider = DoubleCheck.provider(com.elvivik.giftregistry.data.module.FeedApiFactory.create(builder.gramApiModule, gramClientProvider));
    // Same pattern: one auth flow relay shared across the component.
    this.authManagerProvider =
        DoubleCheck.provider(com.elvivik.giftregistry.auth.provider.AuthModule_Factory.create());
    // Like the other API providers, this reads the shared gramClientProvider.
    this.apiProvider = DoubleCheck.provider(com.elvivik.giftregistry.di.module.GatewayProvider.newInstance(builder.gatewayModule, gramClientProvider));
  }

  /**
   * Fills the application's injected members in place. No new application object is created.
   */
  @Override
  public void injectApplication(RegistryApplication instance) {
    injectApplicationMembers(instance);
  }

  /**
   * Each call returns a new builder, so callers never share a builder's state.
   */
  @Override
  public com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor.Factory getEventDetailComponent() {
    return new EventDetailSubcomponentBuilder();
  }

  /**
   * The job inject methods all follow the same pattern: fill the members of the job passed in,
   * taking scoped instances from this component.
   */
  @Override
  public void injectJobStatus(com.elvivik.giftregistry.data.job.ExpiryJob job) {
    injectExpiryJobMembers(job);
  }

  @Override
  public void injectJobNotification(com.elvivik.giftregistry.data.job.NotifyJob job) {
    injectNotifyJobMembers(job);
  }

  @Override
  public void injectJobEvent(com.elvivik.giftregistry.data.job.RetryJob job) {
    injectRetryJobMembers(job);
  }

  @Override
  public void injectJobCallback(com.elvivik.giftregistry.data.job.SyncJob job) {
    injectSyncJobMembers(job);
  }

  @Override
  public void injectJobResult(com.elvivik.giftregistry.data.job.RegistryJob job) {
    injectRegistryJobMembers(job);
  }

  @Override
  public void injectJobSync(com.elvivik.giftregistry.data.job.CleanupJob job) {
    injectCleanupJobMembers(job);
  }

  /**
   * The Settings are passed as a lazy value, while the notifications object and the gram logger
   * are resolved right away. That means injecting the application forces the gram client chain to
   * be created.
   */
  private RegistryApplication injectApplicationMembers(RegistryApplication instance) {
    // DoubleCheck.lazy over a provider that is already scoped still hands out the component's
    // single Settings instance, and it is only created when the application first asks for it.
    com.elvivik.giftregistry.RegistryApplication_MembersInjector.injectSettings(instance, DoubleCheck.lazy(analyticsProvider3));
    com.elvivik.giftregistry.RegistryApplication_MembersInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    com.elvivik.giftregistry.RegistryApplication_MembersInjector.injectNotifications(instance, notificationsProvider.get());
    com.elvivik.giftregistry.RegistryApplication_MembersInjector.injectGramLogger(instance, gramLoggerProvider.get());
    com.elvivik.giftregistry.RegistryApplication_MembersInjector.injectFireflyConfig(instance, createFireflyUtility());
    com.elvivik.giftregistry.RegistryApplication_MembersInjector.injectAnalytics(instance, createAnalyticsCoordinator());
    return instance;
  }

  /**
   * Only the guest repository is injected. Resolving it builds the session API and the
   * preferences-to-guest chain.
   */
  private com.elvivik.giftregistry.data.job.ExpiryJob injectExpiryJobMembers(com.elvivik.giftregistry.data.job.ExpiryJob instance) {
    com.elvivik.giftregistry.data.job.ExpiryJobInjector.injectGuestRepository(instance, guestDataProvider.get());
    return instance;
  }

  private com.elvivik.giftregistry.data.job.NotifyJob injectNotifyJobMembers(com.elvivik.giftregistry.data.job.NotifyJob instance) {
    // The handle is the shared AuthApi and the config is the shared JobConfig. Every job type
    // below gets the same two objects.
    com.elvivik.giftregistry.data.job.NotifyJobInjector.injectHandle(instance, gramAuthProvider.get());
    com.elvivik.giftregistry.data.job.NotifyJobInjector.injectConfig(instance, jobServiceProvider.get());
    return instance;
  }

  private com.elvivik.giftregistry.data.job.RetryJob injectRetryJobMembers(com.elvivik.giftregistry.data.job.RetryJob instance) {
    com.elvivik.giftregistry.data.job.RetryJobInjector.injectHandle(instance, gramAuthProvider.get());
    com.elvivik.giftregistry.data.job.RetryJobInjector.injectConfig(instance, jobServiceProvider.get());
    return instance;
  }

  /**
   * SyncJob is the only job shown that also receives the shared registry state.
   */
  private com.elvivik.giftregistry.data.job.SyncJob injectSyncJobMembers(com.elvivik.giftregistry.data.job.SyncJob instance) {
    com.elvivik.giftregistry.data.job.SyncJobInjector.injectHandle(instance, gramAuthProvider.get());
    com.elvivik.giftregistry.data.job.SyncJobInjector.injectState(instance, repositoryProvider.get());
    com.elvivik.giftregistry.data.job.SyncJobInjector.injectConfig(instance, jobServiceProvider.get());
    return instance;
  }

  private com.elvivik.giftregistry.data.job.RegistryJob injectRegistryJobMembers(com.elvivik.giftregistry.data.job.RegistryJob instance) {
    com.elvivik.giftregistry.data.job.JobInjector.injectHandle(instance, gramAuthProvider.get());
    com.elvivik.giftregistry.data.job.JobInjector.injectConfig(instance, jobServiceProvider.get());
    return instance;
  }

  private com.elvivik.giftregistry.data.job.CleanupJob injectCleanupJobMembers(com.elvivik.giftregistry.data.job.CleanupJob instance) {
    com.elvivik.giftregistry.data.job.CleanupJobInjector.injectHandle(instance, gramAuthProvider.get());
    com.elvivik.giftregistry.data.job.CleanupJobInjector.injectConfig(instance, jobServiceProvider.get());
    return instance;
  }

  /**
   * Fragment-scoped injector. Nothing is taken from the seeding builder, so every member it
   * injects is created new.
   */
  private final class ImageZoomCarouselSubcomponentImpl
      implements com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent {

    private ImageZoomCarouselSubcomponentImpl(ImageZoomCarouselSubcomponentBuilder builder) {}

    @Override
    public void inject(ImageZoomCarouselFragment instance) {
      injectImageZoomFragmentMembers(instance);
    }

    /**
     * Base fragment members are set first, then the members specific to this fragment. A new
     * navigator, observer and presenter are created for each fragment, so none are shared between
     * fragments.
     */
    private ImageZoomCarouselFragment injectImageZoomFragmentMembers(ImageZoomCarouselFragment instance) {
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(instance, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragmentMembersInjector.injectPresenter(instance, new com.elvivik.giftregistry.ui.images.ImageZoomPresenter());
      return instance;
    }
  }

  /**
   * seedInstance must be called with a non-null fragment before build().
   */
  private final class ImageZoomCarouselSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
    private ImageZoomCarouselFragment fragment;

    @Override
    public com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
      // Calling build() without seeding fails here with the fragment's class name in the message.
      if (fragment == null) {
        throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageZoomCarouselFragment instance) {
      // A null fragment is rejected immediately, so build() can only ever see a set fragment or no
      // fragment at all.
      fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects only the base fragment members. A new navigator and a new observer are created for
   * each call.
   */
  private final class RegistryWebViewInjector
      implements com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent {

    private RegistryWebViewInjector(RegistryWebViewSubcomponentBuilder builder) {}

    @Override
    public void inject(RegistryWebViewFragment instance) {
      injectWebViewFragment2(instance);
    }

    private RegistryWebViewFragment injectWebViewFragment2(RegistryWebViewFragment instance) {
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(instance, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      return instance;
    }
  }

  /**
   * Same rules as the image zoom builder: seed a non-null fragment, then build.
   */
  private final class RegistryWebViewSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder {
    private RegistryWebViewFragment fragment;

    @Override
    public com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(RegistryWebViewFragment.class.getCanonicalName() + " must be set");
      }
      return new RegistryWebViewInjector(this);
    }

    @Override
    public void seedInstance(RegistryWebViewFragment instance) {
      fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Adds a new presenter on top of the base fragment members, one per injected fragment.
   */
  private final class LegalListSubcomponentImpl
      implements com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent {

    private LegalListSubcomponentImpl(LegalListSubcomponentBuilder builder) {}

    @Override
    public void inject(LegalListFragment instance) {
      injectLegalList(instance);
    }

    private LegalListFragment injectLegalList(LegalListFragment instance) {
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(instance, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      com.elvivik.giftregistry.ui.legal.list.LegalListFragmentMembersInjector.injectMembers(instance, new com.elvivik.giftregistry.ui.legal.list.LegalListPresenter());
      return instance;
    }
  }

  /**
   * Same contract: build() throws IllegalStateException until a non-null fragment has been seeded.
   */
  private final class LegalListSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder {
    private LegalListFragment fragment;

    @Override
    public com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LegalListFragment.class.getCanonicalName() + " must be set");
      }
      return new LegalListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LegalListFragment instance) {
      fragment = Preconditions.checkNotNull(instance);
    }
  }

}
