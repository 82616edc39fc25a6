package com.elvivik.giftregistry.di.component;
import android.support.v4.app.Fragment;
import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.provider.AuthFlowRelay;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector;
import com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter;
import com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate;
import com.elvivik.giftregistry.auth.injection.AuthHelperFragmentModule.AuthHelperFragmentSubcomponent;
import com.elvivik.giftregistry.data.config.ConfigModule;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.injection.module.StorageModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.ui.binding.BindingFactory;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryModule.CheckForDuplicateRegistryFragmentSubcomponent;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.edit_item.ItemEditPresenter;
import com.elvivik.giftregistry.ui.edit_item.NoteEditPresenter;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivityMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemFragment;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemPresenter;
import com.elvivik.giftregistry.ui.edit_item.RegistryItemNoteDialogFragment;
import com.elvivik.giftregistry.ui.edit_item.RegistryItemNoteDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemFragment;
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter;
import com.elvivik.giftregistry.ui.edit_item.injection.EditExternalItemFragmentModule.EditExternalItemFragmentSubcomponent;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemFragmentModule.RegistryEditItemFragmentSubcomponent;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemModule.RegistryEditItemActivitySubcomponent;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryItemNoteDialogFragmentModule.RegistryItemNoteDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsModule.EventDetailsActivitySubcomponent;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselElementSubcomponent;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity;
import com.elvivik.giftregistry.ui.lens.injection.LensContainerModule.LensContainerActivitySubcomponent;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter;
import com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptModule.LoginPromptDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.injection.OnboardingModule.OnboardingActivitySubcomponent;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity;
import com.elvivik.giftregistry.ui.scan.injection.ScanContainerModule.ScanContainerActivitySubcomponent;
import com.elvivik.giftregistry.ui.scan.di.ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.ScanFragmentModule.ScanFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.ScanResultsFragmentModule.ScanResultsFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import com.elvivik.giftregistry.validation.AngleBracketValidator;
import com.elvivik.giftregistry.validation.NoteValidator;
import com.elvivik.gram.data.GramRepository;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * App-level component. It holds app-wide providers and modules and hands out builders for
 * per-screen subcomponents. Its inner classes read these fields directly, so they must be assigned
 * before any inject call that reaches them, or get() throws a NullPointerException.
 */
public final class RegistryComponentImpl implements AppComponent {

  /**
   * Declared as a ProductRepository provider although named for accounts; it feeds the edit-item
   * fragment presenter.
   */
  private Provider<ProductRepository> accountRepositoryProvider;
  private AnalyticsModule analyticsModule;

  private Provider<JobEventBus> jobServiceProvider;
  private Provider<GspAuth> gspSdkProvider;
  private Provider<RegistryDetailStore> repositoryProvider;
  private Provider<GuestProvider> guestProvider;

  private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;
  private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;
  private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;
  private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
  private Provider<ImageZoomCarouselElementSubcomponent.Builder> imageZoomBuilderProvider;
  private Provider<AuthFlowRelay> authManagerProvider;
  private Provider<StoreStatusProvider> dataProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private ValidationModule serviceModule;
  private StorageModule storageModule;
  private ConfigModule configModule;
  private Provider<BindingFactory> activityHelper;
  private Provider<GramRepository> gramRepositoryProvider;
  private Provider<CarnivalManager> notificationsProvider;
  private Provider<ChooseRegistryActivitySubcomponent.Builder> chooseRegistryBuilderProvider;
  private Provider<EventDetailsActivitySubcomponent.Builder> eventDetailsBuilderProvider;
  private Provider<RegistryService> registryRepositoryProvider;
  private Provider<AppInitializer> appInitializerProvider;
  private Provider<OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;



  /**
   * Collects the inputs for the edit-item activity component. The module is optional and falls
   * back to a default instance in build; the activity is required.
   */
  private final class EditItemSubcomponentBuilder
      extends RegistryEditItemActivitySubcomponent.Builder {
    private RegistryManagerModule module;
    private RegistryEditItemActivity activity;

    @Override
    public RegistryEditItemActivitySubcomponent build() {
      // A missing module is filled with a default RegistryManagerModule instead of failing, so
      // callers only have to seed the activity.
      if (module == null) {
        this.module = new RegistryManagerModule();
      }
      // seedInstance already rejects null with a NullPointerException, so this check only fires
      // when seedInstance was never called before build.
      if (activity == null) {
        throw new IllegalStateException(
            RegistryEditItemActivity.class.getCanonicalName() + " must be set");
      }
      return new EditItemSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistryEditItemActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Requires the lens activity to be seeded before build and takes no module.
   */
  private final class LensContainerSubcomponentBuilder
      extends LensContainerActivitySubcomponent.Builder {
    private LensContainerActivity activity;

    @Override
    public LensContainerActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            LensContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new LensContainerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LensContainerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }


  /**
   * Scan-flow activity component. It holds its module, the seeded activity and builder providers
   * for the scan, finish, variation, results and search-overlay screens.
   */
  private final class ScanContainerSubcomponent
      implements ScanContainerActivitySubcomponent {
    private RegistryManagerModule module;
    private ScanContainerActivity activity;

    private Provider<ScanFragmentSubcomponent.Builder> scanFragmentBuilderProvider;
    private Provider<ScanFinishRegistryFragmentSubcomponent.Builder> scanFinishRegistryBuilderProvider;
    private Provider<SelectVariationDialogFragmentSubcomponent.Builder> selectVariationBuilderProvider;
    private Provider<ScanResultsFragmentSubcomponent.Builder> scanResultsBuilderProvider;
    private Provider<SearchOverlayDialogFragmentSubcomponent.Builder> searchOverlayBuilderProvider;

  }

  /**
   * Requires the legal list fragment to be seeded; build fails otherwise.
   */
  private final class LegalListSubcomponentBuilder
      extends LegalListSubcomponent.Builder {
    private LegalListFragment fragment;

    @Override
    public LegalListSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            LegalListFragment.class.getCanonicalName() + " must be set");
      }
      return new LegalListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LegalListFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Requires the name fragment to be seeded; build fails otherwise.
   */
  private final class CreateNameSubcomponentBuilder
      extends CreateNameSubcomponent.Builder {
    private CreateNameFragment fragment;

    @Override
    public CreateNameSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            CreateNameFragment.class.getCanonicalName() + " must be set");
      }
      return new CreateNameInjector(this);
    }

    @Override
    public void seedInstance(CreateNameFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Requires the carousel fragment to be seeded; build fails otherwise.
   */
  private final class ImageZoomCarouselSubcomponentBuilder
      extends ImageZoomCarouselElementSubcomponent.Builder {
    private ImageZoomCarouselFragment fragment;

    @Override
    public ImageZoomCarouselElementSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageZoomCarouselFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class LegalListSubcomponentImpl implements LegalListSubcomponent {


    private LegalListSubcomponentImpl(LegalListSubcomponentBuilder builder) {

    }

    @Override
    public void inject(LegalListFragment fragment) {
      injectLegalList(fragment);
    }

    private LegalListFragment injectLegalList(LegalListFragment instance) {
      // A new FragmentNavigator and LifecycleLoggingObserver are created per injection, so no two
      // fragments share them.
      BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
      BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      // The presenter is created with no dependencies, so this component needs nothing from its
      // builder, and the constructor ignores it.
      LegalListFragmentMembersInjector.injectMembers(instance, new LegalListPresenter());
      return instance;
    }
  }




  /**
   * Activity-scoped component for the edit-item screen. Its nested fragment components read the
   * app-wide providers through the outer RegistryComponentImpl and the seeded activity through
   * this instance. The fragments therefore depend on this object living as long as their injection
   * calls.
   */
  private final class EditItemSubcomponentImpl
      implements RegistryEditItemActivitySubcomponent {
    private RegistryManagerModule module;
    private RegistryEditItemActivity activity;

    private Provider<RegistryEditItemFragmentSubcomponent.Builder> editItemFragmentBuilderProvider;
    private Provider<EditExternalItemFragmentSubcomponent.Builder> externalItemBuilderProvider;
    private Provider<RegistryItemNoteDialogFragmentSubcomponent.Builder> itemNoteBuilderProvider;
    private Provider<CheckForDuplicateRegistryFragmentSubcomponent.Builder> checkDuplicateBuilderProvider;
    private Provider<AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
    private Provider<LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;

    /**
     * All builder providers are set up here before the activity can be injected. Injection asks
     * for the dispatching injector, which reads these fields.
     */
    private EditItemSubcomponentImpl(EditItemSubcomponentBuilder builder) {
      initInjectors(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getFragmentInjectors() {
      // The size passed to newMapBuilder is only a capacity hint, kept equal to the entry count:
      // five fragment builders from the app component plus the six owned by this activity. When an
      // entry is added or removed, change the number with it. The map is rebuilt on every call, so
      // each dispatching injector gets its own copy.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
          .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
          .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
          .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
          .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
          .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
          .put(RegistryEditItemFragment.class, (Provider) editItemFragmentBuilderProvider)
          .put(EditExternalItemFragment.class, (Provider) externalItemBuilderProvider)
          .put(RegistryItemNoteDialogFragment.class, (Provider) itemNoteBuilderProvider)
          .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkDuplicateBuilderProvider)
          .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
          .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
          .build();
    }

    /**
     * Builds a new dispatching injector from a new map each call. That happens once per activity
     * injection, in injectActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(getFragmentInjectors());
    }


    /**
     * No instance is cached here. Every call builds a new GuestAuthManager from the module and the
     * seeded activity, so the activity presenter and each fragment presenter get separate
     * instances. It reads module and activity, which are only assigned at the end of
     * initInjectors. Calling it before the constructor returns would pass nulls to the session
     * provider.
     */
    private GuestAuthManager provideDataStore() {
      return SessionProvider.provideSession(module, activity,
          gspSdkProvider.get(),
          gramRepositoryProvider.get(),
          guestProvider.get(),
          notificationsProvider.get(),
          analyticsTrackerProvider.get());
    }

    /**
     * Receives its own GuestAuthManager from provideDataStore, separate from the ones any fragment
     * presenter gets.
     */
    private ItemEditPresenter createEditItemPresenter() {
      return new ItemEditPresenter(this.provideDataStore()
          , registryRepositoryProvider.get()
          , repositoryProvider.get()
          , guestProvider.get()
          , dataProvider.get()
          , jobServiceProvider.get()
          , analyticsTrackerProvider.get()
          , notificationsProvider.get());
    }

    /**
     * Each provider returns a new builder on every get(). A builder holds exactly one seeded
     * fragment, so builders are never reused across fragment instances.
     */
    private void initInjectors(EditItemSubcomponentBuilder builder) {
      this.editItemFragmentBuilderProvider =
          new Provider<RegistryEditItemFragmentSubcomponent.Builder>() {
            @Override
            public RegistryEditItemFragmentSubcomponent.Builder get() {
              return new RegistryEditItemFragmentSubcomponentBuilder();
            }
          };

      this.externalItemBuilderProvider =
          new Provider<EditExternalItemFragmentSubcomponent.Builder>() {
            @Override
            public EditExternalItemFragmentSubcomponent.Builder get() {
              return new EditExternalItemSubcomponentBuilder();
            }
          };

      this.itemNoteBuilderProvider =
          new Provider<RegistryItemNoteDialogFragmentSubcomponent.Builder>() {
            @Override
            public RegistryItemNoteDialogFragmentSubcomponent.Builder get() {
              return new RegistryItemNoteSubcomponentBuilder();
            }
          };

      this.checkDuplicateBuilderProvider =
          new Provider<CheckForDuplicateRegistryFragmentSubcomponent.Builder>() {
            @Override
            public CheckForDuplicateRegistryFragmentSubcomponent.Builder get() {
              return new CheckDuplicateSubcomponentBuilder();
            }
          };

      this.authHelperBuilderProvider =
          new Provider<AuthHelperFragmentSubcomponent.Builder>() {
            @Override
            public AuthHelperFragmentSubcomponent.Builder get() {
              return new AuthHelperSubcomponentBuilder();
            }
          };

      this.loginPromptBuilderProvider =
          new Provider<LoginPromptDialogFragmentSubcomponent.Builder>() {
            @Override
            public LoginPromptDialogFragmentSubcomponent.Builder get() {
              return new LoginPromptSubcomponentBuilder();
            }
          };

      // These two assignments can safely come after the builder providers, because none of those
      // providers reads module or activity when it is created. Every inject path runs after the
      // constructor, so provideDataStore and the fragment presenters always see the values copied
      // from the builder.
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void inject(RegistryEditItemActivity activity) {
      injectActivity(activity);
    }

    /**
     * The base-activity members go in first, then the edit-item specific ones. The fragment
     * injector is in place before the activity can attach fragments that ask for injection.
     */
    private RegistryEditItemActivity injectActivity(RegistryEditItemActivity instance) {
      BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
      BaseActivityMembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      // The view-model-factory slot of RegistryEditItemActivity receives the ItemEditPresenter.
      RegistryEditItemActivityMembersInjector.injectViewModelFactory(instance, createEditItemPresenter());
      // The analytics slot receives the BindingFactory from activityHelper.
      RegistryEditItemActivityMembersInjector.injectAnalytics(instance, activityHelper.get());
      return instance;
    }

    /**
     * Fragment builders inside the activity component follow the same rule: seedInstance rejects
     * null, and build fails if nothing was seeded.
     */
    private final class RegistryEditItemFragmentSubcomponentBuilder
        extends RegistryEditItemFragmentSubcomponent.Builder {
      private RegistryEditItemFragment fragment;

      @Override
      public RegistryEditItemFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              RegistryEditItemFragment.class.getCanonicalName()
                  + " must be set");
        }
        return new RegistryEditItemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistryEditItemFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class EditExternalItemSubcomponentBuilder
        extends EditExternalItemFragmentSubcomponent.Builder {
      private EditExternalItemFragment fragment;

      @Override
      public EditExternalItemFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              EditExternalItemFragment.class.getCanonicalName()
                  + " must be set");
        }
        return new EditExternalItemSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditExternalItemFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class RegistryItemNoteSubcomponentBuilder
        extends RegistryItemNoteDialogFragmentSubcomponent.Builder {
      private RegistryItemNoteDialogFragment fragment;

      @Override
      public RegistryItemNoteDialogFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              RegistryItemNoteDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistryItemNoteSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistryItemNoteDialogFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CheckDuplicateSubcomponentBuilder
        extends CheckForDuplicateRegistryFragmentSubcomponent.Builder {
      private CheckForDuplicateRegistryDialogFragment fragment;

      @Override
      public CheckForDuplicateRegistryFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              CheckForDuplicateRegistryDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new CheckDuplicateSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class AuthHelperSubcomponentBuilder
        extends AuthHelperFragmentSubcomponent.Builder {
      private AuthHelperFragment fragment;

      @Override
      public AuthHelperFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              AuthHelperFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthHelperSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AuthHelperFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class LoginPromptSubcomponentBuilder
        extends LoginPromptDialogFragmentSubcomponent.Builder {
      private LoginPromptDialogFragment fragment;

      @Override
      public LoginPromptDialogFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginPromptSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginPromptDialogFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * The constructor ignores its builder. Everything is pulled from the outer providers and the
     * enclosing activity component when inject runs.
     */
    private final class RegistryEditItemFragmentSubcomponentImpl
        implements RegistryEditItemFragmentSubcomponent {

      private RegistryEditItemFragmentSubcomponentImpl(RegistryEditItemFragmentSubcomponentBuilder builder) {
      }

      /**
       * Passes the dependencies in the order the RegistryEditItemPresenter constructor declares
       * them. Swapping two of the same type would still compile, so keep the order when editing.
       */
      private RegistryEditItemPresenter createEditItemFragmentPresenter() {
        return new RegistryEditItemPresenter(guestProvider.get()
            , repositoryProvider.get()
            , registryRepositoryProvider.get()
            , provideDataStore()
            , dataProvider.get()
            , accountRepositoryProvider.get()
            , jobServiceProvider.get()
            , analyticsTrackerProvider.get());
      }

      @Override
      public void inject(RegistryEditItemFragment fragment) {
        injectEditItem(fragment);
      }

      private RegistryEditItemFragment injectEditItem(RegistryEditItemFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        RegistryEditItemFragmentMembersInjector.injectViewModelFactory(instance, createEditItemFragmentPresenter());
        // The presenter slot receives the RegistryEditItemActivity seeded into the enclosing
        // subcomponent, not a new object. Every edit-item fragment injected through this
        // subcomponent is tied to that one activity instance.
        RegistryEditItemFragmentMembersInjector.injectPresenter(instance, activity);
        return instance;
      }
    }

    private final class EditExternalItemSubcomponentImpl
        implements EditExternalItemFragmentSubcomponent {

      private EditExternalItemSubcomponentImpl(EditExternalItemSubcomponentBuilder builder) {
      }

      /**
       * Same as above: a new GuestAuthManager per call, and the provider values are passed in
       * constructor order.
       */
      private EditExternalItemPresenter createExternalItemPresenter() {
        return new EditExternalItemPresenter(guestProvider.get()
            , repositoryProvider.get()
            , registryRepositoryProvider.get()
            , provideDataStore()
            , analyticsTrackerProvider.get());
      }

      @Override
      public void inject(EditExternalItemFragment fragment) {
        injectExternalItem(fragment);
      }

      private EditExternalItemFragment injectExternalItem(EditExternalItemFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        EditExternalItemFragmentMembersInjector.injectViewModelFactory(instance, createExternalItemPresenter());
        // As with the edit-item fragment, the presenter is the activity seeded into the enclosing
        // subcomponent, shared by all fragments injected here.
        EditExternalItemFragmentMembersInjector.injectPresenter(instance, activity);
        return instance;
      }
    }

    private final class RegistryItemNoteSubcomponentImpl
        implements RegistryItemNoteDialogFragmentSubcomponent {

      private RegistryItemNoteSubcomponentImpl(RegistryItemNoteSubcomponentBuilder builder) {
      }

      /**
       * Combines a loader with an AngleBracketValidator into the NoteValidator that backs the note
       * dialog's presenter.
       */
      private NoteValidator createNotePresenter() {
        return new NoteValidator(createFullLoader(), new AngleBracketValidator());
      }

      private NoteEditPresenter createNoteDialogPresenter() {
        return new NoteEditPresenter(createNotePresenter());
      }

      @Override
      public void inject(RegistryItemNoteDialogFragment fragment) {
        injectNoteDialog(fragment);
      }

      /**
       * Only the view-model factory is injected here. This dialog gets no navigator or lifecycle
       * observer from BaseFragmentMembersInjector.
       */
      private RegistryItemNoteDialogFragment injectNoteDialog(RegistryItemNoteDialogFragment instance) {
        RegistryItemNoteDialogFragmentMembersInjector.injectViewModelFactory(instance, createNoteDialogPresenter());
        return instance;
      }
    }

    private final class CheckDuplicateSubcomponentImpl
        implements CheckForDuplicateRegistryFragmentSubcomponent {

      private CheckDuplicateSubcomponentImpl(CheckDuplicateSubcomponentBuilder builder) {
      }

      private CheckForDuplicateRegistryPresenter createDuplicatePresenter() {
        return new CheckForDuplicateRegistryPresenter(guestProvider.get()
            , repositoryProvider.get()
            , registryRepositoryProvider.get());
      }

      @Override
      public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
        injectCheckDuplicate(fragment);
      }

      /**
       * Only the presenter is injected. No base-fragment members are set for this dialog.
       */
      private CheckForDuplicateRegistryDialogFragment injectCheckDuplicate(CheckForDuplicateRegistryDialogFragment instance) {
        CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(instance, createDuplicatePresenter());
        return instance;
      }
    }

    private final class AuthHelperSubcomponentImpl
        implements AuthHelperFragmentSubcomponent {

      private AuthHelperSubcomponentImpl(AuthHelperSubcomponentBuilder builder) {
      }

      /**
       * The coordinator draws on the same repository, guest and auth-relay providers as the helper
       * below. It also gets a new GuestAuthManager, the registry service and analytics.
       */
      private GiftRegistryAuthPresenter createAuthPresenter() {
        return new GiftRegistryAuthPresenter(repositoryProvider.get(),
            guestProvider.get(),
            provideDataStore(),
            registryRepositoryProvider.get(),
            authManagerProvider.get(),
            analyticsTrackerProvider.get());
      }

      /**
       * Built from three of the coordinator's providers. Whether both end up holding the same
       * instances depends on how those providers are scoped.
       */
      private RegistryAuthDelegate createAuthHelperPresenter() {
        return new RegistryAuthDelegate(repositoryProvider.get(),
            guestProvider.get(),
            authManagerProvider.get());
      }

      @Override
      public void inject(AuthHelperFragment fragment) {
        injectAuthHelper(fragment);
      }

      /**
       * Both the coordinator and the helper are built on every injection, so a re-created fragment
       * gets new ones.
       */
      private AuthHelperFragment injectAuthHelper(AuthHelperFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        AuthHelperFragment_MembersInjector.injectCoordinator(instance, createAuthPresenter());
        AuthHelperFragment_MembersInjector.injectAuthHelper(instance, createAuthHelperPresenter());
        return instance;
      }
    }

    private final class LoginPromptSubcomponentImpl
        implements LoginPromptDialogFragmentSubcomponent {

      private LoginPromptSubcomponentImpl(LoginPromptSubcomponentBuilder builder) {
      }

      private LoginPromptPresenter createPromptPresenter() {
        // Wraps the same activity instance that was seeded into the enclosing subcomponent, so the
        // prompt talks to that activity.
        return new LoginPromptPresenter(activity);
      }

      @Override
      public void inject(LoginPromptDialogFragment fragment) {
        injectLoginPrompt(fragment);
      }

      /**
       * The prompt presenter is injected as the dialog's only member.
       */
      private LoginPromptDialogFragment injectLoginPrompt(LoginPromptDialogFragment instance) {
        LoginPromptDialogFragmentMembersInjector.injectMembers(instance, createPromptPresenter());
        return instance;
      }
    }
  }
}
