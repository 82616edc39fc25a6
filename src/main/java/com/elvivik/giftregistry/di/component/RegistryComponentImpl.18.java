package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.data.factory.EndpointsModule;
import com.elvivik.giftregistry.data.factory.NetworkModule;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.injection.AuthDataModule;
import com.elvivik.giftregistry.data.di.BrowseModule;
import com.elvivik.giftregistry.data.di.GuestModule;
import com.elvivik.giftregistry.data.injection.LocalModule;
import com.elvivik.giftregistry.data.di.ProductModule;
import com.elvivik.giftregistry.data.di.RegistryModule;
import com.elvivik.giftregistry.data.injection.RemoteModule;
import com.elvivik.giftregistry.data.di.SearchModule;
import com.elvivik.giftregistry.data.interactor.BrowseSource;
import com.elvivik.giftregistry.data.interactor.SessionDataProvider;
import com.elvivik.giftregistry.data.registry.RegistryDataProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.GramSessionModule;
import com.elvivik.giftregistry.di.module.GramUserModule;
import com.elvivik.giftregistry.di.module.GspAuthModule;
import com.elvivik.giftregistry.di.module.ProvideEmailPatternFactory;
import com.elvivik.giftregistry.di.module.ProvideSessionDataProviderFactory;
import com.elvivik.giftregistry.di.module.ProvideTextPatternFactory;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.data.di.SessionModule;
import com.elvivik.giftregistry.di.module.UiModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter;
import com.elvivik.giftregistry.ui.create.GettingStartedFragment;
import com.elvivik.giftregistry.ui.create.GettingStartedFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.injection.GettingStartedFragmentModule;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.event_details.detail.AddressDetailFragment;
import com.elvivik.giftregistry.ui.event_details.detail.AddressDetailFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantFragment;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.EventNameFragment;
import com.elvivik.giftregistry.ui.event_details.detail.EventNameFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.NameEntryFragment;
import com.elvivik.giftregistry.ui.event_details.detail.NameEntryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.NameFragment;
import com.elvivik.giftregistry.ui.event_details.detail.NameFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.injection.EventDetailsSubcomponent;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity;
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivityMembersInjector;
import com.elvivik.giftregistry.ui.onboarding.OnboardingPresenter;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule;
import com.elvivik.giftregistry.ui.photo.di.CropPhotoFragmentModule;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemPresenter2;
import com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemCategoryPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.injection.AddItemHomeFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CategoryListingFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CustomCategoryFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.di.AddVariationDialogFragmentModule;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.validation.CityValidator;
import com.elvivik.giftregistry.validation.EmailPatternValidator;
import com.elvivik.giftregistry.validation.PatternValidator;
import com.elvivik.giftregistry.validation.RegistrantEmailValidator;
import com.elvivik.giftregistry.validation.TextValidator;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root component: holds app-wide providers and modules, and defines the per-screen subcomponents
 * and builders that read them through RegistryComponentImpl.this. Each inner class is non-static,
 * so every subcomponent is tied to the component instance that built it.
 */
public final class RegistryComponentImpl implements AppComponent {
    /**
     * Subcomponents call get() on these providers each time they build a presenter, so whatever
     * these providers return is what every screen sees.
     */
    private Provider<RegistryDataProvider> registryDataProvider;
    private RegistryManagerModule registryManagerModule;
    private Provider<GuestProvider> guestProviderProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<BrowseSource> provideBrowseSourceProvider;
    /**
     * Kept on the component so subcomponents can pass them to provider factories later, after the
     * Builder is gone.
     */
    private CoreModule coreModule;
    private ValidationModule validationModule;

    /**
     * Subcomponent for LegalListFragment. Its presenter takes no dependencies, so nothing from the
     * parent component is read here.
     */
    private final class LegalListSubcomponentImpl implements LegalListSubcomponent {
        /**
         * The builder carries nothing this subcomponent needs, so it is not read.
         */
        private LegalListSubcomponentImpl(LegalListSubcomponentBuilder builder) {}

        @Override
        public void inject(LegalListFragment fragment) {
            injectLegalListFragment(fragment);
        }

        /**
         * Base-class members are set first, then the fragment's own presenter. Each call creates a
         * new navigator, observer and presenter, so two injected fragments never share them.
         */
        private LegalListFragment injectLegalListFragment(LegalListFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
            BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            LegalListFragmentMembersInjector.injectPresenter(fragment, new LegalListPresenter());
            return fragment;
        }
    }

    /**
     * Builder for the deep-link activity's subcomponent; the activity must be seeded before
     * build().
     */
    private final class DeepLinkHandlerActivitySubcomponentBuilder extends DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder {
        private DeepLinkHandlerActivity deepLinkHandlerActivity;

        @Override
        public DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent build() {
            // build() fails fast with IllegalStateException naming the class if seedInstance was
            // never called.
            if (deepLinkHandlerActivity == null) {
                throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
            }
            return new DeepLinkHandlerActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DeepLinkHandlerActivity activity) {
            // A null activity throws NullPointerException here, so the null check in build() only
            // catches a missing call.
            deepLinkHandlerActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Builder for ChooseRegistryActivity. SessionModule is optional and falls back to a default;
     * the activity is required.
     */
    private final class ChooseRegistryActivitySubcomponentBuilder extends ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent.Builder {
        private SessionModule sessionModule;
        private ChooseRegistryActivity chooseRegistryActivity;

        @Override
        public ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent build() {
            // The default module is created before the seed check, so it is built even when
            // build() then throws.
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (chooseRegistryActivity == null) {
                throw new IllegalStateException(ChooseRegistryActivity.class.getCanonicalName() + " must be set");
            }
            return new ChooseRegistryActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChooseRegistryActivity activity) {
            chooseRegistryActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for RegistryHomeActivity. Its nested builders create the fragment subcomponents
     * for screens hosted by that activity.
     */
    private final class RegistryHomeActivitySubcomponentImpl implements RegistryHomeActivityModule.RegistryHomeActivitySubcomponent {
        private RegistryHomeActivity registryHomeActivity;
        private SessionModule sessionModule;
        private Provider<CropPhotoFragmentModule.CropPhotoFragmentSubcomponent.Builder> cropPhotoFragmentSubcomponentBuilderProvider;

        /**
         * Same contract as the other fragment builders: seed a non-null fragment, then build().
         */
        private final class AddVariationDialogFragmentSubcomponentBuilder extends AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder {
            private AddVariationDialogFragment addVariationDialogFragment;

            @Override
            public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent build() {
                if (addVariationDialogFragment == null) {
                    throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new AddVariationDialogFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddVariationDialogFragment fragment) {
                addVariationDialogFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class AuthHelperFragmentSubcomponentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment authHelperFragment;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
                if (authHelperFragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment fragment) {
                authHelperFragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for CategoryListingFragment. It pulls the browse source and analytics
         * tracker from the root component.
         */
        private final class CategoryListingFragmentSubcomponentImpl implements CategoryListingFragmentModule.CategoryListingFragmentSubcomponent {
            private CategoryListingFragmentSubcomponentImpl(CategoryListingFragmentSubcomponentBuilder builder) {}

            /**
             * Called once per injection, so each fragment gets its own presenter built from the
             * current provider values.
             */
            private BrowseListingPresenter getBrowseListingPresenter() {
                return new BrowseListingPresenter(RegistryComponentImpl.this.provideBrowseSourceProvider.get(),
                        RegistryComponentImpl.this.analyticsTrackerProvider.get());
            }

            @Override
            public void inject(CategoryListingFragment fragment) {
                injectCategoryListingFragment(fragment);
            }

            /**
             * Base-class fields first, then the fragment's presenter, matching the order Dagger
             * applies to a type hierarchy.
             */
            private CategoryListingFragment injectCategoryListingFragment(CategoryListingFragment fragment) {
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                CategoryListingFragmentMembersInjector.injectPresenter(fragment, getBrowseListingPresenter());
                return fragment;
            }
        }

        private final class CategoryListingFragmentSubcomponentBuilder extends CategoryListingFragmentModule.CategoryListingFragmentSubcomponent.Builder {
            private CategoryListingFragment categoryListingFragment;

            @Override
            public CategoryListingFragmentModule.CategoryListingFragmentSubcomponent build() {
                if (categoryListingFragment == null) {
                    throw new IllegalStateException(CategoryListingFragment.class.getCanonicalName() + " must be set");
                }
                return new CategoryListingFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CategoryListingFragment fragment) {
                categoryListingFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class CustomCategoryFragmentSubcomponentImpl implements CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent {
            private CustomCategoryFragmentSubcomponentImpl(CustomCategoryFragmentSubcomponentBuilder builder) {}

            /**
             * Constructor order: registry data, browse source, analytics, guest. Every value is
             * fetched fresh from the root providers on each injection.
             */
            private AddItemCategoryPresenter getAddItemCategoryPresenter() {
                return new AddItemCategoryPresenter(RegistryComponentImpl.this.registryDataProvider.get(),
                        RegistryComponentImpl.this.provideBrowseSourceProvider.get(),
                        RegistryComponentImpl.this.analyticsTrackerProvider.get(), RegistryComponentImpl.this.guestProviderProvider.get());
            }

            @Override
            public void inject(CustomCategoryFragment fragment) {
                injectCustomCategoryFragment(fragment);
            }

            private CustomCategoryFragment injectCustomCategoryFragment(CustomCategoryFragment fragment) {
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                CustomCategoryFragmentMembersInjector.injectPresenter(fragment, getAddItemCategoryPresenter());
                return fragment;
            }
        }

        private final class CustomCategoryFragmentSubcomponentBuilder extends CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent.Builder {
            private CustomCategoryFragment customCategoryFragment;

            @Override
            public CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent build() {
                if (customCategoryFragment == null) {
                    throw new IllegalStateException(CustomCategoryFragment.class.getCanonicalName() + " must be set");
                }
                return new CustomCategoryFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CustomCategoryFragment fragment) {
                customCategoryFragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for AddItemHomeFragment. Its presenter only needs the registry data
         * provider.
         */
        private final class AddItemHomeFragmentSubcomponentImpl implements AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent {
            private AddItemHomeFragmentSubcomponentImpl(AddItemHomeFragmentSubcomponentBuilder builder) {}

            private AddItemPresenter2 getAddItemPresenter() {
                return new AddItemPresenter2(RegistryComponentImpl.this.registryDataProvider.get());
            }

            @Override
            public void inject(AddItemHomeFragment fragment) {
                injectAddItemHomeFragment(fragment);
            }

            /**
             * The navigator in the base-class field and the one passed to injectNavigator are two
             * separate FragmentNavigator objects.
             */
            private AddItemHomeFragment injectAddItemHomeFragment(AddItemHomeFragment fragment) {
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                AddItemHomeFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                AddItemHomeFragmentMembersInjector.injectPresenter(fragment, getAddItemPresenter());
                return fragment;
            }
        }

        private final class AddItemHomeFragmentSubcomponentBuilder extends AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent.Builder {
            private AddItemHomeFragment addItemHomeFragment;

            @Override
            public AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent build() {
                if (addItemHomeFragment == null) {
                    throw new IllegalStateException(AddItemHomeFragment.class.getCanonicalName() + " must be set");
                }
                return new AddItemHomeFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddItemHomeFragment fragment) {
                addItemHomeFragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for RegistryHomeActivity. SessionModule defaults, and the activity is required.
     */
    private final class RegistryHomeActivitySubcomponentBuilder extends RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder {
        private SessionModule sessionModule;
        private RegistryHomeActivity registryHomeActivity;

        @Override
        public RegistryHomeActivityModule.RegistryHomeActivitySubcomponent build() {
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (registryHomeActivity == null) {
                throw new IllegalStateException(RegistryHomeActivity.class.getCanonicalName() + " must be set");
            }
            return new RegistryHomeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RegistryHomeActivity activity) {
            registryHomeActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for OnboardingActivity. It also routes injection for the fragments that
     * activity hosts, including GettingStartedFragment, whose builder is local to this class.
     */
    private final class OnboardingSubcomponentImpl implements OnboardingActivityModule.OnboardingActivitySubcomponent {
        private SessionModule sessionModule;
        private OnboardingActivity onboardingActivity;
        private Provider<GettingStartedFragmentModule.GettingStartedFragmentSubcomponent.Builder> getOnboardingSubcomponent;

        private OnboardingSubcomponentImpl(OnboardingSubcomponentBuilder builder) {
            // Runs in the constructor, so sessionModule and onboardingActivity are set before any
            // fragment injection can use them.
            initialize(builder);
        }

        /**
         * The raw Provider casts are needed because Provider<X.Builder> is not a subtype of
         * Provider<AndroidInjector.Factory<? extends Fragment>>; the annotation silences the
         * resulting unchecked warnings.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // The size hint 6 matches the six entries below. Keep it in step when adding or
            // removing a fragment.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                    .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.welcomeFragmentSubcomponentFactoryProvider)
                    .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameFragmentSubcomponentFactoryProvider)
                    .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.legalListFragmentSubcomponentFactoryProvider)
                    .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewFragmentSubcomponentFactoryProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomFragmentSubcomponentFactoryProvider)
                    .put(GettingStartedFragment.class, (Provider) getOnboardingSubcomponent).build();
        }

        /**
         * A new dispatching injector is built on every activity injection. A fragment class not in
         * the map cannot be injected through it.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
        }

        /**
         * The presenter gets the analytics tracker and registry service from the root component at
         * injection time.
         */
        private OnboardingPresenter getOnboardingPresenter() {
            return new OnboardingPresenter(RegistryComponentImpl.this.analyticsTrackerProvider.get(),
                    RegistryComponentImpl.this.registryServiceProvider.get());
        }

        /**
         * Combines this activity's SessionModule and instance with shared root services. The
         * factory runs on every call, so each GettingStartedFragment injection triggers a fresh
         * call.
         */
        private SessionDataProvider getSessionDataProvider() {
            return ProvideSessionDataProviderFactory.provideSessionDataProvider(sessionModule, onboardingActivity,
                    RegistryComponentImpl.this.gspAuthProvider.get(),
                    RegistryComponentImpl.this.gamRepositoryProvider.get(), RegistryComponentImpl.this.guestProviderProvider.get(),
                    RegistryComponentImpl.this.carnivalManagerProvider.get(),
                    RegistryComponentImpl.this.analyticsTrackerProvider.get());
        }

        private void initialize(OnboardingSubcomponentBuilder builder) {
            // Each get() returns a new builder, so a fragment seeded into one builder never
            // carries over into the next injection.
            this.getOnboardingSubcomponent = new Provider<GettingStartedFragmentModule.GettingStartedFragmentSubcomponent.Builder>() {
                @Override
                public GettingStartedFragmentModule.GettingStartedFragmentSubcomponent.Builder get() {
                    return new GettingStartedFragmentSubcomponentBuilder();
                }
            };
            // Copied from the builder, which has already defaulted sessionModule and verified the
            // activity is non-null.
            sessionModule = builder.sessionModule;
            onboardingActivity = builder.onboardingActivity;
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            // The map-backed injector is handed to the activity so fragments it hosts can request
            // injection by class.
            BaseActivityMembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            OnboardingActivityMembersInjector.injectPresenter(instance, getOnboardingPresenter());
            OnboardingActivityMembersInjector.injectBinding(instance, RegistryComponentImpl.this.bindingFactoryProvider.get());
            return instance;
        }

        /**
         * Subcomponent for GettingStartedFragment, nested in the onboarding subcomponent so it can
         * reach the activity's session data.
         */
        private final class GettingStartedFragmentSubcomponentImpl implements GettingStartedFragmentModule.GettingStartedFragmentSubcomponent {
            private GettingStartedFragmentSubcomponentImpl(GettingStartedFragmentSubcomponentBuilder builder) {}

            /**
             * Builds the presenter from the enclosing onboarding subcomponent, so the fragment
             * only works inside OnboardingActivity's injector.
             */
            private CreateNameSessionPresenter getAbstractCreateNameSessionPresenter() {
                return new CreateNameSessionPresenter(RegistryComponentImpl.this.analyticsTrackerProvider.get(),
                        OnboardingSubcomponentImpl.this.getSessionDataProvider());
            }

            @Override
            public void inject(GettingStartedFragment fragment) {
                injectGettingStartedFragment(fragment);
            }

            private GettingStartedFragment injectGettingStartedFragment(GettingStartedFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                GettingStartedFragmentMembersInjector.injectPresenter(instance, getAbstractCreateNameSessionPresenter());
                return instance;
            }
        }

        /**
         * Returned by the provider in initialize(). Seeding is required before build().
         */
        private final class GettingStartedFragmentSubcomponentBuilder extends GettingStartedFragmentModule.GettingStartedFragmentSubcomponent.Builder {
            private GettingStartedFragment gettingStartedFragment;

            @Override
            public GettingStartedFragmentModule.GettingStartedFragmentSubcomponent build() {
                if (gettingStartedFragment == null) {
                    throw new IllegalStateException(GettingStartedFragment.class.getCanonicalName() + " must be set");
                }
                return new GettingStartedFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(GettingStartedFragment fragment) {
                gettingStartedFragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for OnboardingActivity. A missing SessionModule falls back to a default, and a
     * missing activity throws IllegalStateException.
     */
    private final class OnboardingSubcomponentBuilder extends OnboardingActivityModule.OnboardingActivitySubcomponent.Builder {
        private SessionModule sessionModule;
        private OnboardingActivity onboardingActivity;

        @Override
        public OnboardingActivityModule.OnboardingActivitySubcomponent build() {
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (onboardingActivity == null) {
                throw new IllegalStateException(OnboardingActivity.class.getCanonicalName() + " must be set");
            }
            return new OnboardingSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OnboardingActivity activity) {
            onboardingActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for the event-details fragments. It builds validators on demand from the root
     * ValidationModule and length validators.
     */
    private final class EventDetailsSubcomponentImpl implements EventDetailsSubcomponent {
        private EventDetailsSubcomponentImpl(EventDetailsSubcomponentBuilder builder) {}

        /**
         * A new PatternValidator each call. The text and city validators each receive their own
         * instance.
         */
        private PatternValidator getPatternValidator() {
            return new PatternValidator(ProvideTextPatternFactory.provideTextPattern(RegistryComponentImpl.this.validationModule));
        }

        /**
         * A name must pass both the length check and the text pattern.
         */
        private TextValidator getTextValidator() {
            return new TextValidator(RegistryComponentImpl.this.getNameLengthValidator(), getPatternValidator());
        }

        private EmailPatternValidator getEmailPatternValidator() {
            return new EmailPatternValidator(ProvideEmailPatternFactory.provideEmailPattern(RegistryComponentImpl.this.validationModule));
        }

        /**
         * Combines the email pattern check with the current guest from the root provider.
         */
        private RegistrantEmailValidator getRegistrantEmailValidator() {
            return new RegistrantEmailValidator(getEmailPatternValidator(), RegistryComponentImpl.this.guestProviderProvider.get());
        }

        /**
         * Same pattern as names, but with the city length rule.
         */
        private CityValidator getCityValidator() {
            return new CityValidator(RegistryComponentImpl.this.getCityLengthValidator(), getPatternValidator());
        }

        @Override
        public void inject(NameFragment fragment) {
            injectNameFragment(fragment);
        }

        @Override
        public void inject(CoRegistrantFragment fragment) {
            injectCoRegistrantFragment(fragment);
        }

        @Override
        public void inject(AddressDetailFragment fragment) {
            injectAddressDetailFragment(fragment);
        }

        @Override
        public void inject(EventNameFragment fragment) {
            injectEventNameFragment(fragment);
        }

        @Override
        public void inject(NameEntryFragment fragment) {
            injectNameEntryFragment(fragment);
        }

        /**
         * Only the validator is set. This fragment receives no base-class members here.
         */
        private NameFragment injectNameFragment(NameFragment fragment) {
            NameFragmentMembersInjector.injectNameValidator(fragment, getTextValidator());
            return fragment;
        }

        /**
         * The name and email validators are independent objects built for this one injection.
         */
        private CoRegistrantFragment injectCoRegistrantFragment(CoRegistrantFragment fragment) {
            CoRegistrantFragmentMembersInjector.injectNameValidator(fragment, getTextValidator());
            CoRegistrantFragmentMembersInjector.injectEmailValidator(fragment, getRegistrantEmailValidator());
            return fragment;
        }

        private AddressDetailFragment injectAddressDetailFragment(AddressDetailFragment fragment) {
            AddressDetailFragmentMembersInjector.injectCityValidator(fragment, getCityValidator());
            return fragment;
        }

        /**
         * These two validators come straight from root-component helpers, not from this
         * subcomponent's builders.
         */
        private EventNameFragment injectEventNameFragment(EventNameFragment fragment) {
            EventNameFragmentMembersInjector.injectValidator(fragment, RegistryComponentImpl.this.getEventNameValidator());
            return fragment;
        }

        private NameEntryFragment injectNameEntryFragment(NameEntryFragment fragment) {
            NameEntryFragmentMembersInjector.injectValidator(fragment, RegistryComponentImpl.this.getNameEntryValidator());
            return fragment;
        }
    }

    /**
     * No seed instance is required, so build() always succeeds.
     */
    private final class EventDetailsSubcomponentBuilder implements EventDetailsSubcomponent.Builder {
        @Override
        public EventDetailsSubcomponent build() {
            return new EventDetailsSubcomponentImpl(this);
        }
    }

    /**
     * Builder for the root component. It can only be obtained through a factory method, because
     * the constructor is private.
     */
    public static final class Builder {
        private AnalyticsModule analyticsModule;
        private CoreModule coreModule;
        private NetworkModule networkModule;
        private EndpointsModule endpointsModule;
        private GramSessionModule gramSessionModule;
        private GramUserModule gramUserModule;
        private RemoteModule remoteModule;
        private GspAuthModule gspAuthModule;
        private RegistryManagerModule registryManagerModule;
        private LocalModule localModule;
        private BrowseModule browseModule;
        private GuestModule guestModule;
        private ValidationModule validationModule;
        private RegistryModule registryModule;
        private AuthDataModule authDataModule;
        private SearchModule searchModule;
        private ProductModule productModule;
        private UiModule uiModule;

        private Builder() {}

        // Every module except CoreModule falls back to a default instance.
        public AppComponent build() {
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            // Checked here rather than in coreModule(), so a missing call fails at build time, not
            // at first use.
            if (coreModule == null) {
                throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (endpointsModule == null) {
                endpointsModule = new EndpointsModule();
            }
            if (gramSessionModule == null) {
                gramSessionModule = new GramSessionModule();
            }
            if (gramUserModule == null) {
                gramUserModule = new GramUserModule();
            }
            if (remoteModule == null) {
                remoteModule = new RemoteModule();
            }
            if (gspAuthModule == null) {
                gspAuthModule = new GspAuthModule();
            }
            if (registryManagerModule == null) {
                registryManagerModule = new RegistryManagerModule();
            }
            if (localModule == null) {
                localModule = new LocalModule();
            }
            if (browseModule == null) {
                browseModule = new BrowseModule();
            }
            if (guestModule == null) {
                guestModule = new GuestModule();
            }
            // The event-details validators read their text and email patterns from this module.
            if (validationModule == null) {
                validationModule = new ValidationModule();
            }
            if (registryModule == null) {
                registryModule = new RegistryModule();
            }
            if (authDataModule == null) {
                authDataModule = new AuthDataModule();
            }
            if (searchModule == null) {
                searchModule = new SearchModule();
            }
            if (productModule == null) {
                productModule = new ProductModule();
            }
            if (uiModule == null) {
                uiModule = new UiModule();
            }
            // The component copies what it needs from this builder.
            return new RegistryComponentImpl(this);
        }

        /**
         * Rejects null immediately with NullPointerException. Calling it again replaces the
         * earlier module.
         */
        public Builder coreModule(CoreModule module) {
            coreModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
