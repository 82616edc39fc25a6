package com.elvivik.giftregistry.di.component;

import com.elvivik.gram.core.CouponRepository;
import com.elvivik.gram.core.GramSession;
import com.elvivik.gram.core.GuestFeedbackManager;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.di.AuthHelperBindingModule.AuthHelperFragmentSubcomponent;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.RegistryActivityModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.preferences.AppPreferences;
import com.elvivik.giftregistry.ui.ScreenCallback;
import com.elvivik.giftregistry.ui.add.AddItemPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.di.CheckDuplicateRegistryBindingModule.CheckForDuplicateRegistryDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.edit_registry.di.EditRegistryBindingModule.EditRegistryFragmentSubcomponent;
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragmentMembersInjector;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter;
import com.elvivik.giftregistry.ui.gift_guide.di.GiftGuideBindingModule.GiftGuideFragmentSubcomponent;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomBindingModule.ImageZoomCarouselFragmentSubcomponent;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.makereturn.di.MakeReturnBindingModule.ReturnBarcodeFragmentSubcomponent;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.photo.di.CropPhotoBindingModule.CropPhotoFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragment;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationPresenter;
import com.elvivik.giftregistry.ui.registry.TabNavigator;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenter;
import com.elvivik.giftregistry.ui.registry.di.HomeBindingModule.HomeFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.di.RegistryHomeBindingModule.RegistryHomeActivitySubcomponent;
import com.elvivik.giftregistry.ui.registry.di.RegistryNavigationBindingModule.RegistryNavigationFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.home.HomeFragment;
import com.elvivik.giftregistry.ui.registry.home.HomeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.HomeViewModel;
import com.elvivik.giftregistry.ui.registry.home.feed.ChecklistProgressCardPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.CompletionCouponCountdownFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.CouponAvailableCell;
import com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedActionListener;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedBannerMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedCardMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedCarouselMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedFooterMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedHeaderMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedListMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPositionRelay;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPresenterMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedSectionMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedTileMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedViewHolderMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.GreetingCardPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.MilestoneCardRenderer;
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedCardRenderer;
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.PlaceholderFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.QuickTipCell;
import com.elvivik.giftregistry.ui.registry.home.feed.RecentlyPurchasedCardPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.visitor.FeedItemVisitor;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayBindingModule.SearchOverlayDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.welcome.WelcomePresenter;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Dagger component; its nested classes build and inject the subcomponents of the registry screens.
public final class RegistryComponentImpl implements AppComponent {
  /**
   * Component-wide providers. Nested subcomponents at every depth read them through
   * RegistryComponentImpl.this.
   */
  private Provider<AnalyticsTracker> analyticsProvider2;

  private Provider<GuestProvider> guestProvider;

  private Provider<RegistryService> registryRepositoryProvider;

  private Provider<RegistryDetailStore> repositoryProvider;

  private Provider<CouponRepository> gramFeedProvider;

  private Provider<FeedPositionRelay> feedPresenterProvider;

  private CoreModule registryModule2;

  private ValidationModule serviceModule;

  private AnalyticsModule appModule;

  private final class ImageZoomCarouselSubcomponentBuilder extends ImageZoomCarouselFragmentSubcomponent.Builder {
    private ImageZoomCarouselFragment fragment;

    /**
     * build() requires seedInstance to have been called first; otherwise it throws
     * IllegalStateException naming the fragment class.
     */
    @Override
    public ImageZoomCarouselFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() 
            + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageZoomCarouselFragment fragment) {
      // Null is rejected here with NullPointerException, so the check in build() fires only when
      // seedInstance was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract as the other fragment builders: seed a non-null fragment, then build, or build
   * throws IllegalStateException.
   */
  private final class LegalListSubcomponentBuilder extends LegalListSubcomponent.Builder {
    private LegalListFragment fragment;

    @Override
    public LegalListSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LegalListFragment.class.getCanonicalName() 
            + " must be set");
      }
      return new LegalListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LegalListFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Seed-then-build contract as above. The built subcomponent is a CreateNameInjector.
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
   * Injects WelcomeFragment. The builder is accepted but nothing is read from it.
   */
  private final class WelcomeInjector implements WelcomeSubcomponent {
    private WelcomeInjector(WelcomeSubcomponentBuilder builder) {

    }

    /**
     * A new presenter is built on every injection; only the analytics tracker comes from the
     * component.
     */
    private WelcomePresenter createPresenter() {
      return new WelcomePresenter((AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    /**
     * Base-class members first, then the presenter. The navigator and lifecycle observer are new
     * instances per injected fragment, not shared across fragments.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
      BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      WelcomeFragmentMembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as above. build() yields a WelcomeInjector.
   */
  private final class WelcomeSubcomponentBuilder extends WelcomeSubcomponent.Builder {
    private WelcomeFragment fragment;

    @Override
    public WelcomeSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
      }
      return new WelcomeInjector(this);
    }

    @Override
    public void seedInstance(WelcomeFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Factory with no seed: create() needs no input, has no precondition and always returns a new
   * EventDetailSubcomponent.
   */
  private final class EventDetailSubcomponentBuilder implements EventDetailsVisitor.Factory {
    @Override
    public EventDetailsVisitor create() {
      return new EventDetailSubcomponent(this);
    }
  }

  /**
   * Activity-level subcomponent. Its nested subcomponents reach both its own providers and the
   * root component's through outer-class references, so they must stay inner, non-static classes.
   */
  private final class RegistryHomeSubcomponentImpl implements RegistryHomeActivitySubcomponent {
    private RegistryHomeActivity activity;

    private Provider<RegistryHomeActivity> activityProvider;

    private Provider<AuthHelperFragmentSubcomponent.Builder> authHelperInjectorFactory;

    private RegistryActivityModule fragmentModule;

    private Provider<CropPhotoFragmentSubcomponent.Builder> cropPhotoInjectorFactory;

    private Provider<EditRegistryFragmentSubcomponent.Builder> editRegistryProvider;

    private Provider<ReturnBarcodeFragmentSubcomponent.Builder> makeReturnProvider;

    private Provider<ChecklistPresenter> checklistProvider;

    /**
     * Fragment-level subcomponent inside the activity subcomponent. Gift guide and home fragments
     * built through it share its registryPresenterProvider and homeProvider.
     */
    private final class RegistryNavigationSubcomponentImpl implements RegistryNavigationFragmentSubcomponent {
      private Provider<GiftGuideFragmentSubcomponent.Builder> giftGuideProvider;

      private Provider<HomeFragmentSubcomponent.Builder> homeBuilderProvider;

      private Provider<RegistryNavigationPresenter> registryPresenterProvider;

      private Provider<AddItemPresenter> addItemPresenterProvider;

      private Provider<HomeViewModel> homeProvider;

      /**
       * Injects GiftGuideFragment, drawing from both the navigation subcomponent and the root
       * component.
       */
      private final class GiftGuideSubcomponentImpl implements GiftGuideFragmentSubcomponent {
        private GiftGuideSubcomponentImpl(GiftGuideSubcomponentBuilder builder) {

        }

        /**
         * The tab navigator comes from the enclosing navigation subcomponent and everything else
         * from the root component. Argument order must match the GiftGuidePresenter constructor.
         */
        private GiftGuidePresenter createPresenter() {
          return new GiftGuidePresenter((TabNavigator) registryPresenterProvider.get(), (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(), 
              (GuestProvider) RegistryComponentImpl.this.guestProvider.get(), (StoreStatusProvider) RegistryComponentImpl.this.storeStatusProvider.get(), (GuestFeedbackManager) RegistryComponentImpl.this.guestFeedbackManagerProvider.get(), (AppPreferences) RegistryComponentImpl.this.appPreferencesProvider.get(), (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
        }

        @Override
        public void inject(GiftGuideFragment fragment) {
          injectGiftGuideFragment(fragment);
        }

        /**
         * Base-class members first. The presenter goes into the view-model-factory setter and is
         * built anew for each injected fragment.
         */
        private GiftGuideFragment injectGiftGuideFragment(GiftGuideFragment instance) {
          BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
          BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
          GiftGuideFragmentMembersInjector.injectViewModelFactory(instance, createPresenter());
          return instance;
        }
      }

      /**
       * Seed-then-build contract as above, scoped to the navigation subcomponent so the result can
       * use its providers.
       */
      private final class GiftGuideSubcomponentBuilder extends GiftGuideFragmentSubcomponent.Builder {
        private GiftGuideFragment giftGuideFragment;

        @Override
        public GiftGuideFragmentSubcomponent build() {
          if (giftGuideFragment == null) {
            throw new IllegalStateException(GiftGuideFragment.class.getCanonicalName() 
                + " must be set");
          }
          return new GiftGuideSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GiftGuideFragment fragment) {
          this.giftGuideFragment = Preconditions.checkNotNull(fragment);
        }
      }

      /**
       * Injects HomeFragment, including a visitor factory the fragment uses to inject its feed
       * items later.
       */
      private final class HomeSubcomponentImpl implements HomeFragmentSubcomponent {
        private HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {

        }

        @Override
        public void inject(HomeFragment fragment) {
          injectHomeFragment(fragment);
        }

        /**
         * Base-class members are set first, then HomeFragment's own. The base navigator and the
         * home navigator each get a separate FragmentNavigator, so the two fields never share one
         * instance.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
          BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
          BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
          HomeFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
          // The object from homeProvider is used here as a HomeViewModel, below as a
          // FeedActionListener and as a ScreenCallback, so it must implement all three. If it
          // lacks one, the ClassCastException appears only when a feed item of the matching type
          // is visited, not when the fragment is injected.
          HomeFragmentMembersInjector.injectPresenter(instance, (HomeViewModel) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
          // A new visitor factory per fragment injection. Each create() call returns a fresh
          // FeedItemInjector, so a visitor carries no state from one feed to the next.
          HomeFragmentMembersInjector.injectFeedAdapter(instance, new FeedSubcomponentBuilder());
          HomeFragmentMembersInjector.injectFeedModel(instance, (FeedPositionRelay) RegistryComponentImpl.this.feedPresenterProvider.get());
          return instance;
        }

        /**
         * Kept inside HomeSubcomponentImpl so the visitor it creates can reach providers of every
         * enclosing component.
         */
        private final class FeedSubcomponentBuilder implements FeedItemVisitor.VisitorProvider {
          @Override
          public FeedItemVisitor create() {
            return new FeedItemInjector(this);
          }
        }

        /**
         * Injects feed items by their static type through the visit overloads. Every feed item
         * class needs its own overload here, and one that is added without it cannot be passed to
         * this visitor.
         */
        private final class FeedItemInjector implements FeedItemVisitor {
          private FeedItemInjector(FeedSubcomponentBuilder builder) {

          }

          @Override
          public void visit(PlaceholderFeedItem item) {
            // Nothing to inject.
          }

          @Override
          public void visit(GiftsStatusFeedItem item) {
            injectGiftsStatusFeedItem(item);
          }

          @Override
          public void visit(GreetingCardPresenter item) {
            injectGreetingCardPresenter(item);
          }

          @Override
          public void visit(CompletionCouponCountdownFeedItem item) {
            injectCompletionCouponCountdownFeedItem(item);
          }

          @Override
          public void visit(CouponAvailableCell item) {
            injectCouponAvailableCell(item);
          }

          @Override
          public void visit(RecentlyPurchasedCardPresenter item) {
            injectRecentlyPurchasedCardPresenter(item);
          }

          @Override
          public void visit(QuickTipCell item) {
            injectQuickTipCell(item);
          }

          @Override
          public void visit(ChecklistProgressCardPresenter item) {
            injectChecklistProgressCardPresenter(item);
          }

          @Override
          public void visit(MilestoneCardRenderer item) {
            injectMilestoneCardRenderer(item);
          }

          @Override
          public void visit(MostWantedFeedItem item) {
            injectMostWantedFeedItem(item);
          }

          @Override
          public void visit(MostWantedCardRenderer item) {
            injectMostWantedCardRenderer(item);
          }

          @Override
          public void visit(EventDetailsCell item) {
            injectEventDetailsCell(item);
          }

          /**
           * Each setter reads its provider at visit time, so items visited later see whatever the
           * providers return at that moment.
           */
          private GiftsStatusFeedItem injectGiftsStatusFeedItem(GiftsStatusFeedItem instance) {
            FeedPresenterMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            // registryPresenterProvider yields a RegistryNavigationPresenter that is cast to
            // TabNavigator here, in the other feed injectors and in the gift guide presenter. That
            // presenter type must keep implementing TabNavigator or each of these casts throws at
            // injection time.
            FeedPresenterMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedPresenterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedPresenterMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private GreetingCardPresenter injectGreetingCardPresenter(GreetingCardPresenter instance) {
            FeedCardMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedCardMembersInjector.injectGuestProvider(instance, (GuestProvider) RegistryComponentImpl.this.guestProvider.get());
            return instance;
          }

          /**
           * The CouponRepository goes into the image-loader setter; the remaining arguments follow
           * the pattern shared by the other feed items.
           */
          private CompletionCouponCountdownFeedItem injectCompletionCouponCountdownFeedItem(
              CompletionCouponCountdownFeedItem instance) {
            FeedViewHolderMembersInjector.injectImageLoader(instance, (CouponRepository) RegistryComponentImpl.this.gramFeedProvider.get());
            FeedViewHolderMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedViewHolderMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedViewHolderMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedViewHolderMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private CouponAvailableCell injectCouponAvailableCell(CouponAvailableCell instance) {
            FeedBannerMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedBannerMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedBannerMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          /**
           * The home view model is passed here as the FeedActionListener.
           */
          private RecentlyPurchasedCardPresenter injectRecentlyPurchasedCardPresenter(
              RecentlyPurchasedCardPresenter instance) {
            FeedListMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedListMembersInjector.injectViewModel(instance, (FeedActionListener) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            FeedListMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedListMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private QuickTipCell injectQuickTipCell(QuickTipCell instance) {
            FeedFooterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedFooterMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          /**
           * The RegistryService is passed into the session setter.
           */
          private ChecklistProgressCardPresenter injectChecklistProgressCardPresenter(ChecklistProgressCardPresenter instance) {
            FeedHeaderMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedHeaderMembersInjector.injectSession(instance, (RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get());
            FeedHeaderMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedHeaderMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedHeaderMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private MilestoneCardRenderer injectMilestoneCardRenderer(MilestoneCardRenderer instance) {
            FeedSectionMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedSectionMembersInjector.injectNavigator(instance, (ScreenCallback) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            // This renderer takes the shared FeedPositionRelay as its data source and the feed
            // provider as its model, the reverse of how the other feed items use
            // feedProviderFactory(). Keep each argument on its own setter when editing.
            FeedSectionMembersInjector.injectDataSource(instance, (FeedPositionRelay) RegistryComponentImpl.this.feedPresenterProvider.get());
            FeedSectionMembersInjector.injectModel(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private MostWantedFeedItem injectMostWantedFeedItem(MostWantedFeedItem instance) {
            FeedItemMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedItemMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedItemMembersInjector.injectViewModel(instance, (FeedActionListener) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            FeedItemMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private MostWantedCardRenderer injectMostWantedCardRenderer(MostWantedCardRenderer instance) {
            FeedTileMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedTileMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedTileMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedTileMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          /**
           * EventDetailsCell gets no data source and no repository, only the guest provider,
           * analytics and the home view model as its action listener.
           */
          private EventDetailsCell injectEventDetailsCell(EventDetailsCell instance) {
            FeedCarouselMembersInjector.injectGuestProvider(instance, (GuestProvider) RegistryComponentImpl.this.guestProvider.get());
            FeedCarouselMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedCarouselMembersInjector.injectViewModel(instance, (FeedActionListener) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            return instance;
          }
        }
      }

      /**
       * Seed-then-build contract as above; the built subcomponent gets no data from the builder.
       */
      private final class HomeSubcomponentBuilder extends HomeFragmentSubcomponent.Builder {
        private HomeFragment homeFragment;

        @Override
        public HomeFragmentSubcomponent build() {
          if (homeFragment == null) {
            throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
          }
          return new HomeSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment fragment) {
          this.homeFragment = Preconditions.checkNotNull(fragment);
        }
      }
    }

    /**
     * Seed-then-build contract for the navigation fragment. Each build returns a new subcomponent,
     * and its providers are separate from those of any other build.
     */
    private final class RegistryNavigationSubcomponentBuilder extends RegistryNavigationFragmentSubcomponent.Builder {
      private RegistryNavigationFragment registryNavigationFragment;

      @Override
      public RegistryNavigationFragmentSubcomponent build() {
        if (registryNavigationFragment == null) {
          throw new IllegalStateException(RegistryNavigationFragment.class.getCanonicalName() 
              + " must be set");
        }
        return new RegistryNavigationSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistryNavigationFragment fragment) {
        this.registryNavigationFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Search overlay subcomponent. It uses the activity of the enclosing
     * RegistryHomeSubcomponentImpl, so it is only valid inside that activity's subcomponent.
     */
    private final class SearchOverlaySubcomponentImpl implements SearchOverlayDialogFragmentSubcomponent {
      private SearchOverlaySubcomponentImpl(SearchOverlaySubcomponentBuilder builder) {

      }

      private SearchPresenter createPresenter() {
        // Receives the RegistryHomeActivity of the enclosing activity subcomponent directly rather
        // than through a provider, and the registry id cast to Long. Argument order must match the
        // SearchPresenter constructor.
        return new SearchPresenter((SearchHistoryRepository) RegistryComponentImpl.this.searchRepositoryProvider.get(), (GramSession) RegistryComponentImpl.this.gramClientProvider2.get(), (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get(), RegistryHomeSubcomponentImpl.this.activity, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(), (Long) RegistryComponentImpl.this.registryIdProvider.get());
      }

      @Override
      public void inject(SearchOverlayDialogFragment fragment) {
        injectSearchOverlayDialogFragment(fragment);
      }

      private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(
          SearchOverlayDialogFragment instance) {
        // Dialog fragments get only their presenter. BaseFragmentMembersInjector is not applied,
        // so no navigator or lifecycle observer is set on them here.
        SearchOverlayDialogFragmentMembersInjector.injectViewModel(instance, createPresenter());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as above.
     */
    private final class SearchOverlaySubcomponentBuilder extends SearchOverlayDialogFragmentSubcomponent.Builder {
      private SearchOverlayDialogFragment searchOverlayDialogFragment;

      @Override
      public SearchOverlayDialogFragmentSubcomponent build() {
        if (searchOverlayDialogFragment == null) {
          throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName() 
              + " must be set");
        }
        return new SearchOverlaySubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchOverlayDialogFragment fragment) {
        this.searchOverlayDialogFragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CheckDuplicateSubcomponentImpl implements CheckForDuplicateRegistryDialogFragmentSubcomponent {
      private CheckDuplicateSubcomponentImpl(CheckDuplicateSubcomponentBuilder builder) {

      }

      /**
       * A new presenter per injection, built from the guest provider, the registry detail store
       * and the RegistryService, in constructor order.
       */
      private CheckForDuplicateRegistryPresenter createPresenter() {
        return new CheckForDuplicateRegistryPresenter((GuestProvider) RegistryComponentImpl.this.guestProvider.get(), 
            (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(), (RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get());
      }

      @Override
      public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
        injectCheckForDuplicateRegistryDialogFragment(fragment);
      }

      private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(
          CheckForDuplicateRegistryDialogFragment instance) {
        // As with the search overlay, only the presenter is injected; the base navigator and
        // lifecycle observer are not set.
        CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as above.
     */
    private final class CheckDuplicateSubcomponentBuilder extends CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder {
      private CheckForDuplicateRegistryDialogFragment checkDuplicateRegistryDialogFragment;

      @Override
      public CheckForDuplicateRegistryDialogFragmentSubcomponent build() {
        if (checkDuplicateRegistryDialogFragment == null) {
          throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName() 
              + " must be set");
        }
        return new CheckDuplicateSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
        this.checkDuplicateRegistryDialogFragment = Preconditions.checkNotNull(fragment);
      }
    }
  }
}
