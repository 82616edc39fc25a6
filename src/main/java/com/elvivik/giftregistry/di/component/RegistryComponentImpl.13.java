package com.elvivik.giftregistry.di.component;
import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.elvivik.android.gsp.sdk.GspSdk;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.injection.AuthHelperFragmentModule;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.registry.RegistryRepository;
import com.elvivik.giftregistry.di.module.AppModule;
import com.elvivik.giftregistry.di.module.DataModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.ServiceModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.NotificationHelper;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryDialogModule;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivityMembersInjector;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryFragment;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryPresenter;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryTypeFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.CreateConfirmationFragmentModule;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity;
import com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragment;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter;
import com.elvivik.giftregistry.ui.confirm_registry_details.injection.ConfirmRegistryDetailsFragmentModule;
import com.elvivik.giftregistry.ui.create.ConfirmationPresenter;
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragment;
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment;
import com.elvivik.giftregistry.ui.edit_registry.injection.EditRegistryFragmentModule;
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity;
import com.elvivik.giftregistry.ui.event_details.EventDetailsFragment;
import com.elvivik.giftregistry.ui.event_details.EventDetailsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.EventDetailsPresenter;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsFragmentModule;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.injection.ImageZoomCarouselFragmentModule;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.injection.LoginPromptDialogModule;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment;
import com.elvivik.giftregistry.ui.makereturn.di.ReturnBarcodeFragmentModule;
import com.elvivik.giftregistry.ui.makereturn.di.ReturnInstructionFragmentModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.offers.OffersFragment;
import com.elvivik.giftregistry.ui.offers.di.OffersFragmentModule;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragment;
import com.elvivik.giftregistry.ui.photo.injection.ChoosePhotoSourceDialogModule;
import com.elvivik.giftregistry.ui.photo.di.CropPhotoFragmentModule;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;
import com.elvivik.giftregistry.ui.rating.injection.RatingDialogModule;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.RegistryHomePresenter;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragment;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenter;
import com.elvivik.giftregistry.ui.registry.injection.AddItemHomeFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CategoryListingFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CustomCategoryFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryNavigationFragmentModule;
import com.elvivik.giftregistry.ui.registry_type.ChooseRegistryTypeFragment;
import com.elvivik.giftregistry.ui.registry_type.ChooseRegistryTypeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry_type.RegistryTypePresenter;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.injection.SearchOverlayDialogModule;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.injection.AddVariationDialogModule;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import com.elvivik.gram.client.GramClient;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

// Dagger component; the nested builders and subcomponents wire each screen's injector.
public final class RegistryComponentImpl implements AppComponent {
  /**
   * These component-level providers are read by every nested subcomponent each time it injects, so
   * they serve all activities and fragments wired below.
   */
  private Provider<GspSdk> gspSdkProvider;

  private AppModule appModule;

  private Provider<GuestProvider> guestProvider;

  private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;

  private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;

  private Provider<AnalyticsTracker> analyticsProvider2;

  private Provider<JobManager> jobManager;

  private Provider<RegistryRepository> registryRepositoryProvider;

  private Provider<GramClient> gramClient2;

  private DataModule dataModule;

  private ServiceModule serviceModule;

  private Provider<NotificationHelper> notificationsProvider;


  /**
   * Injector for RegistryHomeActivity. Its fragment map combines the app-wide fragment builders
   * with the builders that exist only for this activity.
   */
  private final class RegistryHomeSubcomponentImpl implements RegistryHomeActivityModule.Subcomponent {
    private RegistryHomeActivity registryHomeActivity;

    private RegistryManagerModule registryManagerModule;

    private Provider<AddItemHomeFragmentModule.Subcomponent.Builder> addItemHomeInjectorFactory;

    private Provider<CustomCategoryFragmentModule.Subcomponent.Builder> customCategoryInjectorFactory;

    private Provider<CategoryListingFragmentModule.Subcomponent.Builder> categoryListingInjectorFactory;

    private Provider<CheckForDuplicateRegistryDialogModule.Subcomponent.Builder> checkDuplicateInjectorFactory;

    private Provider<SearchOverlayDialogModule.Subcomponent.Builder> searchOverlayInjectorFactoryProvider;

    private Provider<RegistryNavigationFragmentModule.Subcomponent.Builder> registryNavigationInjectorFactoryProvider;

    private Provider<EditRegistryFragmentModule.Subcomponent.Builder> editRegistryProvider;

    private Provider<LoginPromptDialogModule.Subcomponent.Builder> loginPromptInjectorFactoryProvider;

    private Provider<AuthHelperFragmentModule.Subcomponent.Builder> authHelperInjectorFactoryProvider;

    private Provider<ChooseShippingAddressSubcomponent.Builder> chooseShippingAddressInjectorFactoryProvider;

    private Provider<RatingDialogModule.Subcomponent.Builder> ratingInjectorFactoryProvider;

    private Provider<ReturnInstructionFragmentModule.Subcomponent.Builder> returnInstructionInjectorFactoryProvider;

    private Provider<ReturnBarcodeFragmentModule.Subcomponent.Builder> makeReturnProvider;

    private Provider<OffersFragmentModule.Subcomponent.Builder> offersInjectorFactoryProvider;

    private Provider<CropPhotoFragmentModule.Subcomponent.Builder> cropPhotoInjectorFactoryProvider;

    private Provider<ChoosePhotoSourceDialogModule.Subcomponent.Builder> photoSourceProvider;

    private Provider<AddVariationDialogModule.Subcomponent.Builder> addVariationInjectorFactoryProvider;

    private Provider<RegistryHomeActivity> registryHomeActivityProvider;

    private SessionProvider sessionProvider;

    private Provider<RegistryHomePresenter> registryHomePresenterProvider;

    private Provider<ChecklistPresenter> checklistPresenterProvider;

    private RegistryHomeSubcomponentImpl(RegistryHomeBuilder builder) {

      initialize(builder);

    }

    /**
     * Maps each fragment class to the provider of its injector builder. A fragment class with no
     * entry here has no injector through this activity. The size hint of 22 matches the number of
     * put calls, so keep the two in step when adding a fragment. The raw Provider casts are needed
     * because each provider is typed to its own builder, not to AndroidInjector.Factory.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndJavaxProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(22)
        .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
        .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
        .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
        .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
        .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
        .put(AddItemHomeFragment.class, (Provider) addItemHomeInjectorFactory)
        .put(CustomCategoryFragment.class, (Provider) customCategoryInjectorFactory)
        .put(CategoryListingFragment.class, (Provider) categoryListingInjectorFactory)
        .put(CheckForDuplicateRegistryDialogFragment.class,
            (Provider) checkDuplicateInjectorFactory)
        .put(SearchOverlayDialogFragment.class,
            (Provider) searchOverlayInjectorFactoryProvider)
        .put(RegistryNavigationFragment.class,
            (Provider) registryNavigationInjectorFactoryProvider)
        .put(EditRegistryFragment.class, (Provider) editRegistryProvider)
        .put(LoginPromptDialogFragment.class, (Provider) loginPromptInjectorFactoryProvider)
        .put(AuthHelperFragment.class, (Provider) authHelperInjectorFactoryProvider)
        .put(ChooseShippingAddressFragment.class,
            (Provider) chooseShippingAddressInjectorFactoryProvider)
        .put(RatingDialogFragment.class, (Provider) ratingInjectorFactoryProvider)
        .put(ReturnInstructionFragment.class,
            (Provider) returnInstructionInjectorFactoryProvider)
        .put(ReturnBarcodeFragment.class, (Provider) makeReturnProvider)
        .put(OffersFragment.class, (Provider) offersInjectorFactoryProvider)
        .put(CropPhotoFragment.class, (Provider) cropPhotoInjectorFactoryProvider)
        .put(ChoosePhotoSourceDialogFragment.class, (Provider) photoSourceProvider)
        .put(AddVariationDialogFragment.class,
            (Provider) addVariationInjectorFactoryProvider)
        .build();
    }

  }


  /**
   * Collects the activity before the subcomponent is built. The module is optional, but the
   * activity is not.
   */
  private final class CollectionDetailsBuilder extends
      CollectionDetailsContainerActivityModule.Subcomponent.Builder {
    private RegistryManagerModule detailsModule;

    private CollectionDetailsContainerActivity collectionDetailsContainerActivity;

    @Override
    public CollectionDetailsContainerActivityModule.Subcomponent build() {
      // When no module was supplied, a default RegistryManagerModule is used, so callers only need
      // to seed the activity.
      if (detailsModule == null) {
        this.detailsModule = new RegistryManagerModule();
      }
      // The activity is mandatory. If seedInstance was never called, build() throws
      // IllegalStateException naming the class.
      if (collectionDetailsContainerActivity == null) {
        throw new IllegalStateException(
            CollectionDetailsContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new CollectionDetailsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CollectionDetailsContainerActivity instance) {
      // A null instance is rejected here with a NullPointerException. The null check in build()
      // therefore only catches a builder that was never seeded.
      this.collectionDetailsContainerActivity = Preconditions.checkNotNull(instance);
    }
  }


  /**
   * Injector for EventDetailsActivity. Its nested fragment injectors read detailsModule and
   * eventDetailsActivity from here when they build the session for their presenters.
   */
  private final class EventDetailsSubcomponentImpl implements EventDetailsActivityModule.Subcomponent {
    private RegistryManagerModule detailsModule;

    private EventDetailsActivity eventDetailsActivity;

    private Provider<ChooseShippingAddressSubcomponent.Builder> chooseShippingAddressSubcomponentBuilderProvider;

    private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentModule.Subcomponent {
      /**
       * The builder argument is unused. The fragment was seeded only to pass the build() check,
       * and the presenter draws solely on component-level providers.
       */
      private EventDetailsFragmentSubcomponentImpl(EventDetailsSubcomponentBuilder builder) {

      }

      @Override
      public void inject(EventDetailsFragment fragment) {
        injectEventDetailsFragment(fragment);
      }

      /**
       * Every injection builds a new navigator, lifecycle observer and presenter, so each fragment
       * instance gets its own presenter. Base-class members go in before the subclass presenter.
       */
      private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment instance) {
        BaseFragmentMembersInjector.injectVmf(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        EventDetailsFragmentMembersInjector.injectVmf(instance, createEventDetailsPresenter());
        return instance;
      }

      private EventDetailsPresenter createEventDetailsPresenter() {
        return new EventDetailsPresenter(guestProvider.get(), analyticsProvider2.get());
      }
    }

    /**
     * Each fragment injection needs a builder seeded with that fragment. build() refuses to run
     * without one.
     */
    private final class EventDetailsSubcomponentBuilder extends
        EventDetailsFragmentModule.Subcomponent.Builder {
      private EventDetailsFragment eventDetailsFragment;

      @Override
      public EventDetailsFragmentModule.Subcomponent build() {
        if (eventDetailsFragment == null) {
          throw new IllegalStateException(
              EventDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new EventDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EventDetailsFragment instance) {
        this.eventDetailsFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builds the shipping-address subcomponent for fragments attached to this activity. As with
     * the other builders, the fragment must be seeded first.
     */
    private final class ChooseShippingAddressSubcomponentBuilder extends
        ChooseShippingAddressSubcomponent.Builder {
      private ChooseShippingAddressFragment chooseShippingAddressFragment;

      @Override
      public ChooseShippingAddressSubcomponent build() {
        if (chooseShippingAddressFragment == null) {
          throw new IllegalStateException(
              ChooseShippingAddressFragment.class.getCanonicalName() + " must be set");
        }
        return new ShippingAddressSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChooseShippingAddressFragment instance) {
        this.chooseShippingAddressFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Unlike the event-details presenter, this presenter also needs a GuestAuthManager. That
     * manager is tied to the enclosing activity through detailsModule and eventDetailsActivity.
     */
    private final class ConfirmRegistryDetailsInjector implements
        ConfirmRegistryDetailsFragmentModule.Subcomponent {
      private ConfirmRegistryDetailsInjector(ConfirmRegistryDetailsSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ConfirmRegistryDetailsFragment fragment) {
        injectConfirmRegistryDetailsFragment(fragment);
      }

      private ConfirmRegistryDetailsFragment injectConfirmRegistryDetailsFragment(
          ConfirmRegistryDetailsFragment instance) {
        // Base-class members are injected before the subclass presenter. The navigator, observer
        // and presenter are all created anew on each injection.
        BaseFragmentMembersInjector.injectVmf(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        ConfirmRegistryDetailsFragmentMembersInjector.injectVmf(
            instance, createConfirmRegistryDetailsPresenter());
        return instance;
      }

      /**
       * Each call pulls instances from the component providers. Whether those instances are shared
       * between presenters depends on how the providers are scoped.
       */
      private ConfirmRegistryDetailsPresenter createConfirmRegistryDetailsPresenter() {
        return new ConfirmRegistryDetailsPresenter(analyticsProvider2.get(),
            jobManager.get(), guestProvider.get(), provideRegistryService(),
            registryRepositoryProvider.get());
      }

      /**
       * Called once for each presenter created. The session is built against the enclosing
       * EventDetailsActivity, not the fragment, so it follows that activity.
       */
      private GuestAuthManager provideRegistryService() {
        return SessionProvider.provideSession(detailsModule,
            eventDetailsActivity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(),
            notificationsProvider.get(), analyticsProvider2.get());
      }
    }

    private final class ConfirmRegistryDetailsSubcomponentBuilder extends
        ConfirmRegistryDetailsFragmentModule.Subcomponent.Builder {
      private ConfirmRegistryDetailsFragment confirmRegistryDetailsFragment;

      @Override
      public ConfirmRegistryDetailsFragmentModule.Subcomponent build() {
        if (confirmRegistryDetailsFragment == null) {
          throw new IllegalStateException(
              ConfirmRegistryDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new ConfirmRegistryDetailsInjector(this);
      }

      @Override
      public void seedInstance(ConfirmRegistryDetailsFragment instance) {
        this.confirmRegistryDetailsFragment = Preconditions.checkNotNull(instance);
      }
    }
  }


  /**
   * When no module is set, build() supplies a default one. It fails if the activity was never
   * seeded.
   */
  private final class EventDetailsActivitySubcomponentBuilder extends
      EventDetailsActivityModule.Subcomponent.Builder {
    private RegistryManagerModule detailsModule;

    private EventDetailsActivity eventDetailsActivity;

    @Override
    public EventDetailsActivityModule.Subcomponent build() {
      if (detailsModule == null) {
        this.detailsModule = new RegistryManagerModule();
      }
      if (eventDetailsActivity == null) {
        throw new IllegalStateException(
            EventDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new EventDetailsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EventDetailsActivity instance) {
      this.eventDetailsActivity = Preconditions.checkNotNull(instance);
    }
  }


  /**
   * Injector for ChooseRegistryActivity and the creation-flow fragments: choosing a registry,
   * choosing its type, and confirming. All three presenters get their session from this
   * subcomponent's module and activity.
   */
  private final class ChooseRegistrySubcomponentImpl implements ChooseRegistryActivityModule.Subcomponent {
    private RegistryManagerModule createModule;

    private ChooseRegistryActivity chooseRegistryActivity;

    private Provider<ChooseRegistryFragmentModule.Subcomponent.Builder> chooseRegistryInjectorFactory;

    private Provider<ChooseRegistryTypeFragmentModule.Subcomponent.Builder> chooseRegistryTypeInjectorFactory;

    private Provider<CreateConfirmationFragmentModule.Subcomponent.Builder> createConfirmationInjectorFactory;

    private ChooseRegistrySubcomponentImpl(ChooseRegistrySubcomponentBuilder builder) {

      initialize(builder);

    }

    /**
     * Each provider returns a new builder on every get(), so every fragment injection starts from
     * an empty builder. Reusing one builder would carry over the fragment seeded before. The
     * module and activity are copied after the providers are created, which is harmless because
     * the providers read nothing until get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChooseRegistrySubcomponentBuilder builder) {
      this.chooseRegistryInjectorFactory = new Provider<ChooseRegistryFragmentModule.Subcomponent.Builder>() {
        @Override
        public ChooseRegistryFragmentModule.Subcomponent.Builder get() {
          return new ChooseRegistryFragmentSubcomponentBuilder();
        }
      };
      this.chooseRegistryTypeInjectorFactory = new Provider<ChooseRegistryTypeFragmentModule.Subcomponent.Builder>() {
        @Override
        public ChooseRegistryTypeFragmentModule.Subcomponent.Builder get() {
          return new ChooseRegistryTypeSubcomponentBuilder();
        }
      };
      this.createConfirmationInjectorFactory = new Provider<CreateConfirmationFragmentModule.Subcomponent.Builder>() {
        @Override
        public CreateConfirmationFragmentModule.Subcomponent.Builder get() {
          return new CreateConfirmationSubcomponentBuilder();
        }
      };
      this.createModule = builder.createModule;
      this.chooseRegistryActivity = builder.chooseRegistryActivity;

    }

    @Override
    public void inject(ChooseRegistryActivity activity) {
      injectChooseRegistryActivity(activity);
    }

    /**
     * Base members are injected first. The fragment injector is then built from this
     * subcomponent's map, so fragments attached to this activity are resolved through it.
     */
    private ChooseRegistryActivity injectChooseRegistryActivity(ChooseRegistryActivity instance) {
      BaseActivityMembersInjector.injectVmf(instance, new FragmentNavigator());
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      ChooseRegistryActivityMembersInjector.injectVmf(instance, activityHelper.get());
      return instance;
    }

    private final class ChooseRegistryInjector implements ChooseRegistryFragmentModule.Subcomponent {
      /**
       * The builder argument is unused. It only proves that a fragment was seeded before
       * injection.
       */
      private ChooseRegistryInjector(ChooseRegistryFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChooseRegistryFragment fragment) {
        injectChooseRegistryFragment(fragment);
      }

      private ChooseRegistryFragment injectChooseRegistryFragment(ChooseRegistryFragment instance) {
        BaseFragmentMembersInjector.injectVmf(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        ChooseRegistryFragmentMembersInjector.injectVmf(instance, createChooseRegistryPresenter());
        return instance;
      }

      /**
       * The GuestAuthManager passed here comes from provideRegistryService(), so it is bound to
       * this subcomponent's activity.
       */
      private ChooseRegistryPresenter createChooseRegistryPresenter() {
        return new ChooseRegistryPresenter(analyticsProvider2.get(),
            registryRepositoryProvider.get(), provideRegistryService(),
            guestProvider.get());
      }
    }

    private final class ChooseRegistryFragmentSubcomponentBuilder extends
        ChooseRegistryFragmentModule.Subcomponent.Builder {
      private ChooseRegistryFragment chooseRegistryFragment;

      @Override
      public ChooseRegistryFragmentModule.Subcomponent build() {
        if (chooseRegistryFragment == null) {
          throw new IllegalStateException(
              ChooseRegistryFragment.class.getCanonicalName() + " must be set");
        }
        return new ChooseRegistryInjector(this);
      }

      @Override
      public void seedInstance(ChooseRegistryFragment instance) {
        this.chooseRegistryFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChooseRegistryTypeInjector implements
        ChooseRegistryTypeFragmentModule.Subcomponent {
      /**
       * The builder argument is unused, as in the other fragment injectors of this subcomponent.
       */
      private ChooseRegistryTypeInjector(ChooseRegistryTypeSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChooseRegistryTypeFragment fragment) {
        injectChooseRegistryTypeFragment(fragment);
      }

      private ChooseRegistryTypeFragment injectChooseRegistryTypeFragment(
          ChooseRegistryTypeFragment instance) {
        BaseFragmentMembersInjector.injectVmf(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        ChooseRegistryTypeFragmentMembersInjector.injectVmf(instance,
            createChooseRegistryTypeViewModel());
        return instance;
      }

      /**
       * Despite the method name, this returns a RegistryTypePresenter, and each injection gets a
       * new one.
       */
      private RegistryTypePresenter createChooseRegistryTypeViewModel() {
        return new RegistryTypePresenter(analyticsProvider2.get(),
            registryRepositoryProvider.get(), provideRegistryService(), guestProvider.get());
      }
    }

    private final class ChooseRegistryTypeSubcomponentBuilder extends
        ChooseRegistryTypeFragmentModule.Subcomponent.Builder {
      private ChooseRegistryTypeFragment chooseRegistryTypeFragment;

      @Override
      public ChooseRegistryTypeFragmentModule.Subcomponent build() {
        if (chooseRegistryTypeFragment == null) {
          throw new IllegalStateException(
              ChooseRegistryTypeFragment.class.getCanonicalName() + " must be set");
        }
        return new ChooseRegistryTypeInjector(this);
      }

      @Override
      public void seedInstance(ChooseRegistryTypeFragment instance) {
        this.chooseRegistryTypeFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class CreateConfirmationInjector implements
        CreateConfirmationFragmentModule.Subcomponent {
      /**
       * The builder argument is unused. Only the check in build() depends on the seeded fragment.
       */
      private CreateConfirmationInjector(CreateConfirmationSubcomponentBuilder builder) {
      }

      @Override
      public void inject(CreateConfirmationFragment fragment) {
        injectCreateConfirmationFragment(fragment);
      }

      private CreateConfirmationFragment injectCreateConfirmationFragment(
          CreateConfirmationFragment instance) {
        BaseFragmentMembersInjector.injectVmf(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        CreateConfirmationFragmentMembersInjector.injectVmf(instance,
            createCreateConfirmationPresenter());
        return instance;
      }

      /**
       * Takes no guest provider, unlike the choose and type presenters. It does take the
       * activity-bound session.
       */
      private ConfirmationPresenter createCreateConfirmationPresenter() {
        return new ConfirmationPresenter(analyticsProvider2.get(),
            registryRepositoryProvider.get(), provideRegistryService());
      }
    }

    private final class CreateConfirmationSubcomponentBuilder extends
        CreateConfirmationFragmentModule.Subcomponent.Builder {
      private CreateConfirmationFragment createConfirmationFragment;

      @Override
      public CreateConfirmationFragmentModule.Subcomponent build() {
        if (createConfirmationFragment == null) {
          throw new IllegalStateException(
              CreateConfirmationFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateConfirmationInjector(this);
      }

      @Override
      public void seedInstance(CreateConfirmationFragment instance) {
        this.createConfirmationFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same lookup as in RegistryHomeSubcomponentImpl, but for the creation flow. The first five
     * entries come from the outer component, and the last three exist only here. The size hint of
     * 8 must match the number of put calls.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndJavaxProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(8).put(WelcomeFragment.class, (Provider) welcomeBuilderProvider).put(CreateNameFragment.class, (Provider) createNameBuilderProvider).put(LegalListFragment.class, (Provider) legalListBuilderProvider).put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider).put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider).put(ChooseRegistryFragment.class, (Provider) chooseRegistryInjectorFactory).put(ChooseRegistryTypeFragment.class, (Provider) chooseRegistryTypeInjectorFactory).put(CreateConfirmationFragment.class, (Provider) createConfirmationInjectorFactory).build();
    }

    /**
     * Each call creates a new DispatchingAndroidInjector over a newly built map. Activity
     * injection calls this once and hands the result to the activity.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndJavaxProviderOfFactoryOf());
    }

    /**
     * Shared by all three fragment presenters and called once per presenter created. The session
     * is built against createModule and chooseRegistryActivity.
     */
    private GuestAuthManager provideRegistryService() {
      return SessionProvider.provideSession(createModule,
          chooseRegistryActivity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(),
          notificationsProvider.get(), analyticsProvider2.get());
    }
  }


  /**
   * When no module is set, build() supplies a default one. It fails if the activity was never
   * seeded.
   */
  private final class ChooseRegistrySubcomponentBuilder extends
      ChooseRegistryActivityModule.Subcomponent.Builder {
    private RegistryManagerModule createModule;

    private ChooseRegistryActivity chooseRegistryActivity;

    @Override
    public ChooseRegistryActivityModule.Subcomponent build() {
      // A default module lets callers seed only the activity. The session built later reads
      // whichever module ends up here.
      if (createModule == null) {
        this.createModule = new RegistryManagerModule();
      }
      if (chooseRegistryActivity == null) {
        throw new IllegalStateException(
            ChooseRegistryActivity.class.getCanonicalName() + " must be set");
      }
      return new ChooseRegistrySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseRegistryActivity instance) {
      this.chooseRegistryActivity = Preconditions.checkNotNull(instance);
    }
  }


  /**
   * Only the fragment is required here, because this builder has no module to default.
   */
  private final class ImageZoomCarouselSubcomponentBuilder extends
      ImageZoomCarouselFragmentModule.Subcomponent.Builder {
    private ImageZoomCarouselFragment imageZoomCarouselFragment;

    @Override
    public ImageZoomCarouselFragmentModule.Subcomponent build() {
      if (imageZoomCarouselFragment == null) {
        throw new IllegalStateException(
            ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageZoomCarouselFragment instance) {
      this.imageZoomCarouselFragment = Preconditions.checkNotNull(instance);
    }
  }
}
