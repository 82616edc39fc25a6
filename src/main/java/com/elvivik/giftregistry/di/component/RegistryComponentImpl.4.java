package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsFragment;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

// Generated component that wires the app's fragments and activities to their injectors.
public final class RegistryComponentImpl implements AppComponent {
  /**
   * Providers shared by every nested subcomponent. The nested classes call get() each time they
   * build something and never store the result in this component.
   */
  private javax.inject.Provider<com.elvivik.android.gsp.sdk.GspSdk> gspSdkProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.data.store.RegistryDataStore> dataProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.data.job.scheduler.JobScheduler> jobServiceProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.data.registry.RegistryRepository> repositoryProvider;
  private com.elvivik.giftregistry.di.module.AppModule appModule;
  private javax.inject.Provider<com.elvivik.giftregistry.data.api.SearchRepository> searchRepositoryProvider;
  private javax.inject.Provider<com.elvivik.gram.client.GramSession> gramSessionProvider;
  private javax.inject.Provider<Long> registryIdProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.data.interactor.ProductRepository> productRepositoryProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.auth.manager.AuthManager> authManagerProvider;
  private javax.inject.Provider<GuestProvider> guestProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.welcome.injection.WelcomeFragmentSubcomponent.Builder> welcomeBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.create.injection.CreateNameFragmentSubcomponent.Builder> createNameBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.legal.injection.LegalListFragmentSubcomponent.Builder> legalListBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.web.injection.RegistryWebViewFragmentSubcomponent.Builder> webViewBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.images.injection.ImageZoomModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.analytics.AnalyticsTracker> analyticsTracingProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.data.api.AccountRepository> accountProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.host.ActivityHost> activityHostProvider;
  private javax.inject.Provider<com.elvivik.gram.client.GramClient> gramClientProvider;
  private com.elvivik.giftregistry.di.module.DataModule dataModule;
  private com.elvivik.giftregistry.di.module.NetworkModule networkModule;
  private javax.inject.Provider<com.elvivik.giftregistry.util.AppResources> appResourcesProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.onboarding.injection.OnboardingModule.OnboardingSubcomponent.Builder> onboardingBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.registry.injection.detail.RegistryDetailSubcomponent.Builder> registryBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryModule.ChooseRegistrySubcomponent.Builder> chooseRegistryBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.ui.event_details.injection.EventDetailsModule.EventDetailsSubcomponent.Builder> eventDetailsBuilderProvider;
  private javax.inject.Provider<com.elvivik.giftregistry.notifications.NotificationScheduler> notificationSchedulerProvider;

  /**
   * Builder for the image-zoom fragment's injector. seedInstance() must be called with a non-null
   * fragment before build().
   */
  private final class ImageZoomCarouselFragmentSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.images.injection.ImageZoomModule.ImageZoomCarouselFragmentSubcomponent.Builder {
    private ImageZoomCarouselFragment seedInstance;

    @Override
    public com.elvivik.giftregistry.ui.images.injection.ImageZoomModule.ImageZoomCarouselFragmentSubcomponent build() {
      // Fails with the fragment's class name when no fragment was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageZoomCarouselFragment fragment) {
      // A null fragment fails here at once instead of later in build().
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injector for LegalListFragment. The builder argument is not kept.
   */
  private final class LegalListFragmentSubcomponentImpl
      implements com.elvivik.giftregistry.ui.legal.injection.LegalListFragmentSubcomponent {
    private LegalListFragmentSubcomponentImpl(LegalListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LegalListFragment fragment) {
      injectLegalList(fragment);
    }

    /**
     * Every injection creates a new Navigator, LifecycleLoggingObserver and LegalListPresenter, so
     * no two LegalListFragment instances share them. No outer provider is used.
     */
    private LegalListFragment injectLegalList(LegalListFragment fragment) {
      com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.Navigator());
      com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
      com.elvivik.giftregistry.ui.legal.list.LegalListFragment_MembersInjector.injectPresenter(fragment, new com.elvivik.giftregistry.ui.legal.list.LegalListPresenter());
      return fragment;
    }
  }

  /**
   * Builder for the name-entry fragment's injector. It has the same seed-before-build rule as the
   * other fragment builders.
   */
  private final class CreateNameFragmentSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.create.injection.CreateNameFragmentSubcomponent.Builder {
    private CreateNameFragment seedInstance;

    @Override
    public com.elvivik.giftregistry.ui.create.injection.CreateNameFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CreateNameFragment.class.getCanonicalName() + " must be set");
      }
      return new CreateNameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateNameFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injector for DeepLinkHandlerActivity. The builder argument is not kept.
   */
  private final class DeepLinkHandlerActivitySubcomponentImpl
      implements com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkModule.DeepLinkHandlerActivitySubcomponent {
    private DeepLinkHandlerActivitySubcomponentImpl(DeepLinkHandlerActivitySubcomponentBuilder builder) {}

    /**
     * A new router is built for each injection, using whatever account repository the provider
     * returns at that moment.
     */
    private com.elvivik.giftregistry.ui.deeplink.DeepLinkRouter getDeepLinkRouter() {
      return new com.elvivik.giftregistry.ui.deeplink.DeepLinkRouter(accountProvider.get());
    }

    @Override
    public void inject(DeepLinkHandlerActivity activity) {
      injectDeepLinkHandlerActivity(activity);
    }

    /**
     * Only the router is injected here. No base-class members are set by this method.
     */
    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity) {
      com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity_MembersInjector.injectRouter(activity, getDeepLinkRouter());
      return activity;
    }
  }

  /**
   * This builder takes no seed, so build() never fails.
   */
  private final class EventDetailSubcomponentBuilder
      implements com.elvivik.giftregistry.di.component.EventDetailSubcomponent.Builder {
    @Override
    public com.elvivik.giftregistry.di.component.EventDetailSubcomponent build() {
      return new EventDetailSubcomponentImpl(this);
    }
  }

  /**
   * Injector for CollectionDetailsContainerActivity. It also supplies the injectors for the
   * fragments and dialogs hosted in that activity. Those injectors reach this instance's seeded
   * activity and registry manager through the enclosing reference.
   */
  private final class CollectionDetailsContainerActivitySubcomponentImpl
      implements com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerModule.CollectionDetailsContainerActivitySubcomponent {
    private com.elvivik.giftregistry.di.module.ActivityModule activityModule;
    private CollectionDetailsContainerActivity seedInstance;
    private javax.inject.Provider<com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder> checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder> searchOverlayBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.CollectionDetailsFragmentSubcomponent.Builder> collectionDetailsBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.AddVariationModule.AddVariationDialogFragmentSubcomponent.Builder> addVariationBuilderProvider;

    private CollectionDetailsContainerActivitySubcomponentImpl(CollectionDetailsContainerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds the lookup from fragment class to injector-builder provider that the activity's
     * fragment injector dispatches on. It is rebuilt on every call and holds eleven entries, which
     * matches the capacity passed to newMapBuilder. Five providers belong to the outer component
     * and six to this activity's scope, so fragments of both kinds can be injected while hosted
     * here.
     */
    private Map<Class<? extends Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorFactories() {
      // The raw casts let a provider of one specific builder type sit under the shared value type.
      // Each entry must yield a factory for exactly the class used as its key, because a mismatch
      // is not caught at this point.
      return MapBuilder.<Class<? extends Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
          .put(WelcomeFragment.class, (javax.inject.Provider) welcomeBuilderProvider)
          .put(CreateNameFragment.class, (javax.inject.Provider) createNameBuilderProvider)
          .put(LegalListFragment.class, (javax.inject.Provider) legalListBuilderProvider)
          .put(RegistryWebViewFragment.class, (javax.inject.Provider) webViewBuilderProvider)
          .put(ImageZoomCarouselFragment.class, (javax.inject.Provider) imageZoomBuilderProvider)
          .put(AuthHelperFragment.class, (javax.inject.Provider) authHelperBuilderProvider)
          .put(LoginPromptDialogFragment.class, (javax.inject.Provider) loginPromptBuilderProvider)
          .put(CheckForDuplicateRegistryDialogFragment.class, (javax.inject.Provider) checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider)
          .put(SearchOverlayDialogFragment.class, (javax.inject.Provider) searchOverlayBuilderProvider)
          .put(CollectionDetailsFragment.class, (javax.inject.Provider) collectionDetailsBuilderProvider)
          .put(AddVariationDialogFragment.class, (javax.inject.Provider) addVariationBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> dispatchingInjector() {
      // A fresh dispatching injector over a fresh map is created for each activity injection. A
      // fragment whose class is not a key in that map has no injector here.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorFactories());
    }

    /**
     * No manager is held here. Each call asks the module again, passing the seeded activity and
     * freshly fetched dependencies. The container presenter and the collection-details,
     * add-variation and auth-helper presenters each call this separately, so whether they share
     * one manager depends on ActivityModule alone.
     */
    private com.elvivik.giftregistry.data.api.RegistryManager getRegistryManager() {
      return com.elvivik.giftregistry.di.module.ActivityModule_ProvideRegistryManagerFactory.proxyProvideRegistryManager(
          activityModule, seedInstance, gspSdkProvider.get(), gramClientProvider.get(), guestProvider.get(),
          notificationSchedulerProvider.get(), analyticsTracingProvider.get());
    }

    /**
     * Every dependency is fetched at call time, and a new registry manager request is made for
     * this presenter alone.
     */
    private com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerPresenter getCollectionDetailsContainerPresenter() {
      return new com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerPresenter(getRegistryManager(), accountProvider.get(),
          repositoryProvider.get(), guestProvider.get(), dataProvider.get(), jobServiceProvider.get(),
          analyticsTracingProvider.get(), notificationSchedulerProvider.get());
    }

    private void initialize(final CollectionDetailsContainerActivitySubcomponentBuilder builder) {
      // Each provider below returns a new builder from get(). Every fragment injection therefore
      // starts from an empty builder, and one fragment's seed is never seen by another. These
      // fields must be set before fragmentInjectorFactories() runs, and that happens only when the
      // activity is injected, after construction.
      this.authHelperBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent.Builder get() {
          return new AuthHelperFragmentSubcomponentBuilder();
        }
      };
      this.loginPromptBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
          return new LoginPromptDialogFragmentSubcomponentBuilder();
        }
      };
      this.checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder get() {
          return new CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder();
        }
      };
      this.searchOverlayBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder get() {
          return new SearchOverlayDialogFragmentSubcomponentBuilder();
        }
      };
      this.collectionDetailsBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.CollectionDetailsFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.CollectionDetailsFragmentSubcomponent.Builder get() {
          return new CollectionDetailsFragmentSubcomponentBuilder();
        }
      };
      this.addVariationBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.AddVariationModule.AddVariationDialogFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.clp.injection.AddVariationModule.AddVariationDialogFragmentSubcomponent.Builder get() {
          return new AddVariationDialogFragmentSubcomponentBuilder();
        }
      };
      // The builder's build() has already made sure both values are non-null, so the nested
      // subcomponents read them without checks.
      this.activityModule = builder.activityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(CollectionDetailsContainerActivity activity) {
      injectCollectionDetailsContainerActivity(activity);
    }

    private CollectionDetailsContainerActivity injectCollectionDetailsContainerActivity(CollectionDetailsContainerActivity activity) {
      // Base-class members go in before the subclass's, the order field injection uses for
      // supertypes. The fragment injector is therefore in place before the presenter and activity
      // host are set.
      com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector.injectNavigator(activity, new com.elvivik.giftregistry.ui.navigation.Navigator());
      com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector.injectFragmentInjector(activity, dispatchingInjector());
      com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector.injectLifecycleObserver(activity, new LifecycleLoggingObserver());
      // The presenter is built around seedInstance, not around the activity argument. The two are
      // the same object only when the caller seeds and injects the same activity.
      com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity_MembersInjector.injectPresenter(activity, getCollectionDetailsContainerPresenter());
      com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity_MembersInjector.injectActivityHost(activity, activityHostProvider.get());
      return activity;
    }

    private final class AddVariationDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.clp.injection.AddVariationModule.AddVariationDialogFragmentSubcomponent {
      /**
       * The builder is accepted but nothing from it is kept. The presenter draws only on the
       * enclosing activity's seedInstance, its registry manager and the outer providers.
       */
      private AddVariationDialogFragmentSubcomponentImpl(AddVariationDialogFragmentSubcomponentBuilder builder) {}

      private com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter getAddVariationPresenter() {
        // A new presenter is created for each injection, and every dependency is fetched from its
        // provider at that moment.
        return new com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter(accountProvider.get(),
            repositoryProvider.get(), guestProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.getRegistryManager(), productRepositoryProvider.get(),
            dataProvider.get(), CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance);
      }

      @Override
      public void inject(AddVariationDialogFragment fragment) {
        injectAddVariationDialogFragment(fragment);
      }

      private AddVariationDialogFragment injectAddVariationDialogFragment(AddVariationDialogFragment fragment) {
        com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment_MembersInjector.injectPresenter(fragment, getAddVariationPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the add-variation dialog's injector. It is created anew by
     * addVariationBuilderProvider for each dialog.
     */
    private final class AddVariationDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.clp.injection.AddVariationModule.AddVariationDialogFragmentSubcomponent.Builder {
      private AddVariationDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.clp.injection.AddVariationModule.AddVariationDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new AddVariationDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AddVariationDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CollectionDetailsFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.CollectionDetailsFragmentSubcomponent {
      private CollectionDetailsFragmentSubcomponentImpl(CollectionDetailsFragmentSubcomponentBuilder builder) {}

      /**
       * The container activity is passed last, so this fragment's presenter is tied to its host
       * activity rather than to the fragment.
       */
      private com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsPresenter getCollectionDetailsPresenter() {
        return new com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsPresenter(productRepositoryProvider.get(),
            repositoryProvider.get(), accountProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.getRegistryManager(), guestProvider.get(),
            dataProvider.get(), jobServiceProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance);
      }

      @Override
      public void inject(CollectionDetailsFragment fragment) {
        injectCollectionDetailsFragment(fragment);
      }

      /**
       * Each injection creates its own Navigator, observer and presenter, and base-class members
       * come first.
       */
      private CollectionDetailsFragment injectCollectionDetailsFragment(CollectionDetailsFragment fragment) {
        com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.Navigator());
        com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
        com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsFragment_MembersInjector.injectPresenter(fragment, getCollectionDetailsPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the collection-details fragment's injector. A fragment must be seeded before
     * build().
     */
    private final class CollectionDetailsFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.CollectionDetailsFragmentSubcomponent.Builder {
      private CollectionDetailsFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.CollectionDetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CollectionDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new CollectionDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CollectionDetailsFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class SearchOverlayDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent {
      private SearchOverlayDialogFragmentSubcomponentImpl(SearchOverlayDialogFragmentSubcomponentBuilder builder) {}

      private com.elvivik.giftregistry.ui.search.dialog.SearchOverlayPresenter createSearchOverlayPresenter() {
        // The registry id is read once, when the fragment is injected. The presenter keeps that
        // Long, so later values from registryIdProvider do not reach it.
        return new com.elvivik.giftregistry.ui.search.dialog.SearchOverlayPresenter(searchRepositoryProvider.get(),
            gramSessionProvider.get(), analyticsTracingProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance, repositoryProvider.get(),
            registryIdProvider.get());
      }

      @Override
      public void inject(SearchOverlayDialogFragment fragment) {
        injectSearchOverlayDialogFragment(fragment);
      }

      private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(SearchOverlayDialogFragment fragment) {
        com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment_MembersInjector.injectPresenter(fragment, createSearchOverlayPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the search overlay dialog's injector. A dialog must be seeded before build().
     */
    private final class SearchOverlayDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder {
      private SearchOverlayDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName()
              + " must be set");
        }
        return new SearchOverlayDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchOverlayDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CheckForDuplicateRegistryDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent {
      private CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder builder) {}

      /**
       * A new presenter is created for each injection. It needs no activity or registry manager,
       * only outer providers.
       */
      private com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter createDuplicatePresenter() {
        return new com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter(guestProvider.get(),
            repositoryProvider.get(), accountProvider.get());
      }

      @Override
      public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
        injectCheckForDuplicateRegistryDialogFragment(fragment);
      }

      private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(CheckForDuplicateRegistryDialogFragment fragment) {
        com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment_MembersInjector.injectPresenter(fragment, createDuplicatePresenter());
        return fragment;
      }
    }

    /**
     * Builder for the duplicate-registry dialog's injector. A dialog must be seeded before
     * build().
     */
    private final class CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder {
      private CheckForDuplicateRegistryDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName()
              + " must be set");
        }
        return new CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class LoginPromptDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent {
      private LoginPromptDialogFragmentSubcomponentImpl(LoginPromptDialogFragmentSubcomponentBuilder builder) {}

      private com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter createLoginPromptPresenter() {
        // This presenter sees only the container activity, not the dialog fragment it is injected
        // into.
        return new com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter(CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance);
      }

      @Override
      public void inject(LoginPromptDialogFragment fragment) {
        injectLoginPrompt(fragment);
      }

      private LoginPromptDialogFragment injectLoginPrompt(LoginPromptDialogFragment fragment) {
        com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment_MembersInjector.injectPresenter(fragment, createLoginPromptPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the login prompt dialog's injector. A dialog must be seeded before build().
     */
    private final class LoginPromptDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder {
      private LoginPromptDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginPromptDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginPromptDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class AuthHelperFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent {
      private AuthHelperFragmentSubcomponentImpl(AuthHelperFragmentSubcomponentBuilder builder) {}

      /**
       * The presenter and the state handler below fetch the repository, guest and auth-manager
       * dependencies on their own. Whether they end up sharing instances depends on how those
       * providers are scoped.
       */
      private com.elvivik.giftregistry.auth.fragment.AuthHelperPresenter createAuthHelperPresenter() {
        return new com.elvivik.giftregistry.auth.fragment.AuthHelperPresenter(repositoryProvider.get(),
            guestProvider.get(), CollectionDetailsContainerActivitySubcomponentImpl.this.getRegistryManager(),
            accountProvider.get(), authManagerProvider.get(), analyticsTracingProvider.get());
      }

      private com.elvivik.giftregistry.auth.fragment.AuthStateHandler createAuthStateHandler() {
        return new com.elvivik.giftregistry.auth.fragment.AuthStateHandler(repositoryProvider.get(),
            guestProvider.get(), authManagerProvider.get());
      }

      @Override
      public void inject(AuthHelperFragment fragment) {
        injectAuthHelperFragment(fragment);
      }

      /**
       * The Navigator and LifecycleLoggingObserver are new for each fragment. Base-class members
       * are set before the presenter and state handler.
       */
      private AuthHelperFragment injectAuthHelperFragment(AuthHelperFragment fragment) {
        com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.Navigator());
        com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
        com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector.injectPresenter(fragment, createAuthHelperPresenter());
        com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector.injectStateHandler(fragment, createAuthStateHandler());
        return fragment;
      }
    }

    /**
     * Builder for the auth helper fragment's injector. A fragment must be seeded before build().
     */
    private final class AuthHelperFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent.Builder {
      private AuthHelperFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthHelperFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AuthHelperFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }

  /**
   * Builder for the collection-details container activity's injector. The activity seed is
   * mandatory and the module is optional.
   */
  private final class CollectionDetailsContainerActivitySubcomponentBuilder
      extends com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerModule.CollectionDetailsContainerActivitySubcomponent.Builder {
    private com.elvivik.giftregistry.di.module.ActivityModule activityModule;
    private CollectionDetailsContainerActivity seedInstance;

    @Override
    public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerModule.CollectionDetailsContainerActivitySubcomponent build() {
      // When no module was supplied, a default ActivityModule is created, so only the activity
      // seed is required.
      if (activityModule == null) {
        this.activityModule = new com.elvivik.giftregistry.di.module.ActivityModule();
      }
      // This check is reached only if seedInstance() was never called. A null argument is already
      // rejected inside seedInstance() by checkNotNull.
      if (seedInstance == null) {
        throw new IllegalStateException(CollectionDetailsContainerActivity.class.getCanonicalName()
            + " must be set");
      }
      return new CollectionDetailsContainerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CollectionDetailsContainerActivity activity) {
      // Rejects a null activity immediately, so build() can only fail when this was never called.
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class SearchResultsContainerActivitySubcomponentImpl
      implements com.elvivik.giftregistry.ui.search.results.injection.SearchResultsContainerModule.SearchResultsContainerActivitySubcomponent {
    private com.elvivik.giftregistry.di.module.ActivityModule searchResultsModule;
    private SearchResultsContainerActivity activity;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.search.results.di.SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.Builder> searchResultsBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.auth.injection.AuthHelperModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder> checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder> searchOverlayBuilderProvider;

    private SearchResultsContainerActivitySubcomponentImpl(SearchResultsContainerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }
  }

}
