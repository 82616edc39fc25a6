package com.elvivik.giftregistry.di.component;

import android.app.Activity;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.k_2;
import com.elvivik.android.gsp.sdk.AuthInterceptor;
import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.android.locus.LocusManager;
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.analytics.FireflyAnalyticsTracker;
import com.elvivik.giftregistry.analytics.LifecycleCoordinator;
import com.elvivik.giftregistry.analytics.MixpanelAnalyticsTracker;
import com.elvivik.giftregistry.analytics.firefly.FireflyManager_Factory;
import com.elvivik.giftregistry.analytics.mixpanel.MixpanelSuperPropertyCoordinator;
import com.elvivik.giftregistry.auth.provider.AuthFlowRelay;
import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.factory.ApiConfigFactory;
import com.elvivik.giftregistry.data.factory.ApiKeyFactory;
import com.elvivik.giftregistry.data.factory.AppVersionFactory;
import com.elvivik.giftregistry.data.factory.BaseUrlFactory;
import com.elvivik.giftregistry.data.factory.CacheSizeFactory;
import com.elvivik.giftregistry.data.factory.ChannelFactory;
import com.elvivik.giftregistry.data.factory.ClientIdFactory;
import com.elvivik.giftregistry.data.factory.DataConfigFactory;
import com.elvivik.giftregistry.data.factory.DeviceIdFactory;
import com.elvivik.giftregistry.data.factory.EnvironmentFactory;
import com.elvivik.giftregistry.data.factory.HttpClientFactory;
import com.elvivik.giftregistry.data.factory.InterceptorFactory;
import com.elvivik.giftregistry.data.factory.LocaleFactory;
import com.elvivik.giftregistry.data.factory.PlatformFactory;
import com.elvivik.giftregistry.data.factory.StoreIdFactory;
import com.elvivik.giftregistry.data.factory.TimeoutFactory;
import com.elvivik.giftregistry.data.factory.UserAgentFactory;
import com.elvivik.giftregistry.data.factory.VisitorIdFactory;
import com.elvivik.giftregistry.data.gsp.GspClientFactory;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.AddressRepository;
import com.elvivik.giftregistry.data.interactor.BrowseRepository;
import com.elvivik.giftregistry.data.interactor.GuestStorage;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;
import com.elvivik.giftregistry.data.job.ReminderJobFactory;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.ApiServiceFactory;
import com.elvivik.giftregistry.di.module.CacheDirFactory;
import com.elvivik.giftregistry.di.module.ContextFactory;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.EventCodeProvider;
import com.elvivik.giftregistry.di.module.EventCountProvider;
import com.elvivik.giftregistry.di.module.EventIndexProvider;
import com.elvivik.giftregistry.di.module.EventLimitProvider;
import com.elvivik.giftregistry.di.module.EventOffsetProvider;
import com.elvivik.giftregistry.di.module.EventRangeProvider;
import com.elvivik.giftregistry.di.module.EventSizeProvider;
import com.elvivik.giftregistry.di.module.EventWindowProvider;
import com.elvivik.giftregistry.di.module.RegistryDaoFactory;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.RegistryServiceFactory;
import com.elvivik.giftregistry.di.module.RepositoryProvider;
import com.elvivik.giftregistry.di.module.UtilityProvider;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.di.module.WishListDaoFactory;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.notifications.CarnivalUserAttributeCoordinator;
import com.elvivik.giftregistry.preferences.AppPreferences;
import com.elvivik.giftregistry.ui.binding.BindingFactory;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity;
import com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandler;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivityMembersInjector;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemActivityModule;
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity;
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.LegalActivity;
import com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity;
import com.elvivik.giftregistry.ui.lens.di.LensContainerActivityModule;
import com.elvivik.giftregistry.ui.lens.results.LensResultsActivity;
import com.elvivik.giftregistry.ui.lens.results.di.LensResultsActivityModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule;
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity;
import com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPositionRelay;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity;
import com.elvivik.giftregistry.ui.scan.di.ScanContainerActivityModule;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsContainerActivityModule;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity;
import com.elvivik.giftregistry.ui.storefinder.di.StoreFinderContainerActivityModule;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import com.elvivik.giftregistry.bitmap.BitmapProcessor;
import com.elvivik.giftregistry.bitmap.BitmapProcessorImpl;
import com.elvivik.giftregistry.uri.FileUriProvider;
import com.elvivik.giftregistry.uri.UriProvider;
import com.elvivik.giftregistry.validation.LengthValidator;
import com.elvivik.gram.ApiConfig;
import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.repository.CardRepository;
import com.elvivik.gram.repository.CartRepository;
import com.elvivik.gram.repository.CouponRepository;
import com.elvivik.gram.repository.ExternalItemsManager;
import com.elvivik.gram.repository.FinderItemRepository;
import com.elvivik.gram.repository.GramSession;
import com.elvivik.gram.repository.GuestFeedbackManager;
import com.elvivik.gram.repository.IdMapRepository;
import com.elvivik.gram.repository.MessageRepository;
import com.elvivik.gram.repository.SeoRepository;
import com.elvivik.gram.repository.SlotRepository;
import com.elvivik.gram.repository.ThirdPartyItemRepository;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger component for the app. The constructor is private, so instances come only from builder(),
 * and every binding field is assigned once by initialize(builder) before the constructor returns.
 * Any method that reads a Provider field relies on that having happened.
 */
public final class RegistryComponentImpl implements AppComponent {
  /**
   * Builder for the image zoom fragment's subcomponent. seedInstance must be called before
   * build(); the fragment is held so the subcomponent can read it from this builder.
   */
  private final class ImageZoomCarouselSubcomponentBuilder
      extends ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
    private ImageZoomCarouselFragment fragment;

    @Override
    public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
      // An unseeded builder fails here with an IllegalStateException naming the fragment class. It
      // does not fail later during injection.
      if (fragment == null) {
        throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    /**
     * Dagger's Preconditions.checkNotNull throws NullPointerException on a null fragment, so a
     * null never reaches the field. That keeps the null test in build() as a "never seeded" check
     * only.
     */
    @Override
    public void seedInstance(ImageZoomCarouselFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the legal list fragment. It keeps no state of its own, so one instance can
   * inject any number of fragments.
   */
  private final class LegalListSubcomponentImpl implements LegalListSubcomponent {
    /**
     * The builder is accepted but none of its state is read, so the seeded fragment plays no part
     * in injection.
     */
    private LegalListSubcomponentImpl(LegalListSubcomponentBuilder builder) {

    }

    @Override
    public void inject(LegalListFragment arg0) {
      injectLegalList(arg0);
    }

    /**
     * Each call builds a new FragmentNavigator, LifecycleLoggingObserver and LegalListPresenter.
     * Two fragments, or the same fragment injected twice, never share these objects. The base
     * fragment members are injected first, then the presenter.
     */
    private LegalListFragment injectLegalList(LegalListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
      BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      LegalListFragmentMembersInjector.injectMembers(instance, new LegalListPresenter());
      return instance;
    }
  }

  /**
   * Same contract as the other builders: the fragment must be seeded before build(), or build()
   * throws IllegalStateException.
   */
  private final class CreateNameSubcomponentBuilder extends CreateNameSubcomponent.Builder {
    private CreateNameFragment fragment;

    @Override
    public CreateNameSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(CreateNameFragment.class.getCanonicalName() + " must be set");
      }
      return new CreateNameInjector(this);
    }

    @Override
    public void seedInstance(CreateNameFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the deep link activity. Its only injected member is a DeepLinkHandler built
   * around the app-level registry service.
   */
  private final class DeepLinkHandlerSubcomponentImpl implements DeepLinkHandlerActivityModule.Subcomponent {
    private DeepLinkHandlerSubcomponentImpl(DeepLinkHandlerSubcomponentBuilder builder) {

    }

    /**
     * A new handler is made on every call. Whether the RegistryService inside it is shared depends
     * on how registryRepositoryProvider is scoped, not on this method. The provider must already
     * be assigned by initialize, or this throws NullPointerException.
     */
    private DeepLinkHandler createDeepLinkHandler() {
      return new DeepLinkHandler(registryRepositoryProvider.get());
    }

    @Override
    public void inject(DeepLinkHandlerActivity arg0) {
      injectDeepLinkActivity(arg0);
    }

    private DeepLinkHandlerActivity injectDeepLinkActivity(DeepLinkHandlerActivity instance) {
      DeepLinkHandlerActivityMembersInjector.injectNavigator(instance, createDeepLinkHandler());
      return instance;
    }
  }

  /**
   * The activity must be seeded before build(). A null activity is rejected at seedInstance time
   * rather than at build().
   */
  private final class DeepLinkHandlerSubcomponentBuilder extends DeepLinkHandlerActivityModule.Subcomponent.Builder {
    private DeepLinkHandlerActivity activity;

    @Override
    public DeepLinkHandlerActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
      }
      return new DeepLinkHandlerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeepLinkHandlerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder whose module is optional but whose activity is required.
   */
  private final class EventDetailsActivitySubcomponentBuilder extends EventDetailsActivityModule.Subcomponent.Builder {
    private RegistryManagerModule eventDetailsModule;

    private EventDetailsActivity activity;

    @Override
    public EventDetailsActivityModule.Subcomponent build() {
      // No shown code assigns the module, so this default is what the subcomponent gets. The
      // module is filled in before the activity check, so it is set even when build() then throws.
      if (eventDetailsModule == null) {
        eventDetailsModule = new RegistryManagerModule();
      }
      // Missing the activity is fatal, unlike the module. Keep this check after the module default
      // so both rules stay independent.
      if (activity == null) {
        throw new IllegalStateException(EventDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new EventDetailsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EventDetailsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same rules as the event details builder: a RegistryManagerModule is created when none is held,
   * and the activity is mandatory.
   */
  private final class ChooseRegistrySubcomponentBuilder extends ChooseRegistryActivityModule.Subcomponent.Builder {
    private RegistryManagerModule module;

    private ChooseRegistryActivity activity;

    @Override
    public ChooseRegistryActivityModule.Subcomponent build() {
      if (module == null) {
        module = new RegistryManagerModule();
      }
      if (activity == null) {
        throw new IllegalStateException(ChooseRegistryActivity.class.getCanonicalName() + " must be set");
      }
      return new ChooseRegistrySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseRegistryActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Stateless factory. Every create() returns a new EventDetailSubcomponent, so nothing built
   * through it is shared between callers.
   */
  private final class EventDetailSubcomponentBuilder implements EventDetailsVisitor.Factory {
    @Override
    public EventDetailsVisitor create() {
      return new EventDetailSubcomponent(this);
    }
  }

  private AnalyticsModule appModule;

  private CoreModule registryModule2;

  private ValidationModule serviceModule;

  private Provider<AppInitializer> analyticsProvider3;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;

  private Provider<RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder> registryBuilderProvider;

  private Provider<ChooseRegistryActivityModule.Subcomponent.Builder> chooseRegistryBuilderProvider;

  private Provider<EventDetailsActivityModule.Subcomponent.Builder> eventDetailsBuilderProvider;

  private Provider<LegalActivitySubcomponent.Builder> legalActivityInjectorProvider;

  private Provider<ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder> scanFragmentProvider;

  private Provider<RegistryEditItemActivityModule.Subcomponent.Builder> editItemFragmentProvider;

  private Provider<LensContainerActivityModule.LensContainerActivitySubcomponent.Builder> lensFragmentProvider;

  private Provider<LensResultsActivityModule.LensResultsActivitySubcomponent.Builder> lensResultsFragmentProvider;

  private Provider<ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder> pdpFragmentProvider;

  private Provider<SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder> searchResultsFragmentProvider;

  private Provider<CollectionDetailsContainerActivityModule.Subcomponent.Builder> clpFragmentProvider;

  private Provider<StoreFinderContainerActivityModule.Subcomponent.Builder> storeFinderFragmentProvider;

  private Provider<DeepLinkHandlerActivityModule.Subcomponent.Builder> deepLinkActivityProvider;

  private Provider<CarnivalManager> notificationsProvider;

  private InterceptorFactory context;

  private Provider<Set<okhttp3.v>> executors;

  private ContextFactory appModule2;

  private Provider<okhttp3.m> httpClientProvider;

  private HttpClientFactory cacheModule;

  private ApiConfigFactory apiConfigModule;

  private DataConfigFactory dataModule;

  private EnvironmentFactory environmentFactory;

  private UserAgentFactory userAgentFactory;

  private AppVersionFactory appVersionFactory;

  private LocaleFactory localeFactory;

  private ClientIdFactory clientIdFactory;

  private ApiKeyFactory apiKeyFactory;

  private CacheSizeFactory cacheSizeFactory;

  private PlatformFactory platformFactory;

  private TimeoutFactory timeoutFactory;

  private ChannelFactory channelFactory;

  private VisitorIdFactory visitorIdFactory;

  private StoreIdFactory storeIdFactory;

  private DeviceIdFactory deviceIdFactory;

  private Provider<GspAuth> gspSdkProvider;

  private Provider<AuthInterceptor> gspConfigProvider;

  private Provider<LocusManager> locusProvider;

  private Provider<StoreStatusProvider> dataProvider;

  private GspClientFactory gspClientFactory;

  private BaseUrlFactory baseUrlFactory;

  private Provider<ApiConfig> gramProvider;

  private Provider<ApiFactory> gramClientProvider;

  private Provider<com.elvivik.gram.repository.ProductRepository> gramLoggerProvider;

  private Provider<MixpanelAnalyticsTracker> analyticsProvider;

  private Provider<JobEventBus> jobServiceProvider;

  private Provider<RegistryDetailStore> repositoryProvider;

  private Provider<CouponRepository> couponRepositoryProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<GuestStorage> localDataProvider;

  private Provider<GuestProvider> guestProvider;

  private Provider<AddressRepository> guestDataProvider;

  private Provider<GramSession> gramSessionProvider;

  private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;

  private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;

  private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;

  private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;

  private Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;

  private FireflyManager_Factory fireflyAnalyticsProvider;

  private Provider<FireflyAnalyticsTracker> analyticsProviderA;

  private Provider<AnalyticsTracker> analyticsProvider2;

  private Provider<RegistryDatabase> databaseProvider;

  private RegistryDaoFactory networkModule;

  private Provider<FinderItemRepository> finderItemRepositoryProvider;

  private ReminderJobFactory jobModule;

  private Provider<k_2> jobManager;

  private Provider<SeoRepository> seoRepositoryProvider;

  private Provider<RegistryService> registryRepositoryProvider;

  private Provider<BindingFactory> activityHelper;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<AppPreferences> featureFlags;

  private Provider<CartRepository> cartRepositoryProvider;

  private Provider<BrowseRepository> registryDataProvider;

  private WishListDaoFactory sessionModule;

  private Provider<ProductRepository> accountRepositoryProvider;

  private Provider<SlotRepository> slotRepositoryProvider;

  private Provider<Long> registryIdProvider;

  private Provider<IdMapRepository> idMapRepositoryProvider;

  private Provider<GuestFeedbackManager> guestFeedbackManagerProvider;

  private Provider<SearchHistoryRepository> searchRepositoryProvider;

  private ApiServiceFactory registryModule;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<FeedPositionRelay> feedPresenterProvider;

  private Provider<ExternalItemsManager> externalItemsManagerProvider;

  private Provider<AuthFlowRelay> authManagerProvider;

  private Provider<ThirdPartyItemRepository> thirdPartyItemRepositoryProvider;

  /**
   * Private so that all construction goes through DaggerRegistryComponentBuilder. Fields are
   * unusable until initialize has run.
   */
  private RegistryComponentImpl(DaggerRegistryComponentBuilder builder) {

    initialize(builder);

  }

  /**
   * Returns a fresh builder each time; builders are not reused between components.
   */
  public static DaggerRegistryComponentBuilder builder() {
    return new DaggerRegistryComponentBuilder();
  }

  // Injector factory providers of the activities, keyed by activity class.
  private Map<Class<? extends Activity>,Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap(
      ) {
    // The size hint of 14 matches the number of put calls. Adding an activity means adding a put
    // and raising the hint to keep the map presized. The raw Provider casts are needed because
    // Provider<SomeBuilder> is not assignable to Provider<AndroidInjector.Factory<? extends
    // Activity>> under Java generics. Provider references are captured when the map is built, so
    // this must not run before initialize. An activity class left out of this map cannot be
    // injected by the dispatching injector.
    return MapBuilder.<Class<? extends Activity>,Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(14).put(OnboardingActivity.class, (Provider) onboardingBuilderProvider).put(RegistryHomeActivity.class, (Provider) registryBuilderProvider).put(ChooseRegistryActivity.class, (Provider) chooseRegistryBuilderProvider).put(EventDetailsActivity.class, (Provider) eventDetailsBuilderProvider).put(LegalActivity.class, (Provider) legalActivityInjectorProvider).put(ScanContainerActivity.class, (Provider) scanFragmentProvider).put(RegistryEditItemActivity.class, (Provider) editItemFragmentProvider).put(LensContainerActivity.class, (Provider) lensFragmentProvider).put(LensResultsActivity.class, (Provider) lensResultsFragmentProvider).put(ProductDetailContainerActivity.class, (Provider) pdpFragmentProvider).put(SearchResultsContainerActivity.class, (Provider) searchResultsFragmentProvider).put(CollectionDetailsContainerActivity.class, (Provider) clpFragmentProvider).put(StoreFinderContainerActivity.class, (Provider) storeFinderFragmentProvider).put(DeepLinkHandlerActivity.class, (Provider) deepLinkActivityProvider).build();
  }

  /**
   * Builds a new map and a new dispatcher on every call. Nothing is cached here, so callers that
   * need one injector should keep the result.
   */
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  /**
   * The Firefly utility is built from appModule plus the context that registryModule2 supplies.
   * Both modules must be set before this is called.
   */
  private RequiredAnalyticsProtocol createFireflyUtility() {
    return UtilityProvider.provideUtility(appModule, ContextFactory.provideNonNullContext(registryModule2));
  }

  /**
   * A new coordinator is created per call. Only the tracker and the detail store come from
   * providers, so any sharing between coordinators is decided by those providers' scoping.
   */
  private MixpanelSuperPropertyCoordinator createMixpanelCoordinator() {
    return new MixpanelSuperPropertyCoordinator(analyticsProvider.get(), repositoryProvider.get());
  }

  private CarnivalUserAttributeCoordinator createCarnivalCoordinator() {
    return new CarnivalUserAttributeCoordinator(repositoryProvider.get(), notificationsProvider.get());
  }

  /**
   * Both coordinators are created fresh for each LifecycleCoordinator. repositoryProvider.get() is
   * therefore called twice, once per coordinator.
   */
  private LifecycleCoordinator createAnalyticsCoordinator() {
    return new LifecycleCoordinator(createMixpanelCoordinator(), createCarnivalCoordinator());
  }

  /**
   * These getters return validation lengths from serviceModule, despite the width/height names.
   * This one gives the name minimum, and the next one the name maximum. Each call asks the module
   * again, so nothing is cached.
   */
  private int getThumbnailWidth() {
    return serviceModule.provideNameMinLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private int getThumbnailHeight() {
    return serviceModule.provideNameMaxLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  /**
   * The minimum value is passed before the maximum. Every two-bound validator below follows the
   * same order: the first getter of each pair feeds the first int argument.
   */
  private LengthValidator createThumbnailLoader() {
    return EventSizeProvider.requireEventSize(serviceModule, getThumbnailWidth(), getThumbnailHeight());
  }

  /**
   * City length bounds, in the same minimum then maximum order.
   */
  private int getSmallWidth() {
    return serviceModule.provideCityMinLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private int getSmallHeight() {
    return serviceModule.provideCityMaxLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createSmallLoader() {
    return EventOffsetProvider.requireEventOffset(serviceModule, getSmallWidth(), getSmallHeight());
  }

  /**
   * School length bounds.
   */
  private int getMediumWidth() {
    return serviceModule.provideSchoolMinLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private int getMediumHeight() {
    return serviceModule.provideSchoolMaxLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createMediumLoader() {
    return EventWindowProvider.requireEventWindow(serviceModule, getMediumWidth(), getMediumHeight());
  }

  /**
   * Registry name length bounds. This pair is separate from the name bounds used by
   * createThumbnailLoader.
   */
  private int getLargeWidth() {
    return serviceModule.provideRegistryNameMinLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private int getLargeHeight() {
    return serviceModule.provideRegistryNameMaxLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createLargeLoader() {
    return EventCountProvider.requireEventCount(serviceModule, getLargeWidth(), getLargeHeight());
  }

  /**
   * Address line length bounds.
   */
  private int getXLargeWidth() {
    return serviceModule.provideAddressLineMinLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private int getXLargeHeight() {
    return serviceModule.provideAddressLineMaxLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createXLargeLoader() {
    return EventRangeProvider.requireEventRange(serviceModule, getXLargeWidth(), getXLargeHeight());
  }

  /**
   * Zip validation takes a single length rather than a minimum and maximum pair, so there is only
   * one getter.
   */
  private int getAlternateWidth() {
    return serviceModule.provideZipLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createAlternateLoader() {
    return EventCodeProvider.requireEventCode(serviceModule, getAlternateWidth());
  }

  /**
   * Phone validation likewise takes one length value.
   */
  private int getHeroWidth() {
    return serviceModule.providePhoneLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createHeroLoader() {
    return EventIndexProvider.requireEventIndex(serviceModule, getHeroWidth());
  }

  /**
   * Item notes length bounds, in minimum then maximum order.
   */
  private int getFullWidth() {
    return serviceModule.provideItemNotesMinLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private int getFullHeight() {
    return serviceModule.provideItemNotesMaxLength(ContextFactory.provideNonNullContext(registryModule2));
  }

  private LengthValidator createFullLoader() {
    return EventLimitProvider.requireEventLimit(serviceModule, getFullWidth(), getFullHeight());
  }

  /**
   * The cache directory comes from registryModule2, using the context that the same module
   * supplies.
   */
  private File createImageCacheFile() {
    return CacheDirFactory.provideCacheDir(registryModule2, ContextFactory.provideNonNullContext(registryModule2));
  }

  /**
   * A new BitmapProcessorImpl is created per call and handed to registryModule2, which returns the
   * BitmapProcessor that is actually used.
   */
  private BitmapProcessor createImageDecoder() {
    return RepositoryProvider.provideRepository(registryModule2, new BitmapProcessorImpl());
  }

  /**
   * Same pattern: a new FileUriProvider per call is passed through registryModule2 to produce the
   * UriProvider.
   */
  private UriProvider createImageEncoder() {
    return RegistryServiceFactory.provideRegistryService(registryModule2, new FileUriProvider());
  }

}
