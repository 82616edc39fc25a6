package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector;
import com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter;
import com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.auth.provider.AuthFlowRelay;
import com.elvivik.giftregistry.config.AppConfig;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.mapper.ProductMapper;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.LensResultsModule;
import com.elvivik.giftregistry.di.module.LensResultsModule_ProvideGuestAuthManagerFactory;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.ui.binding.BindingFactory;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandler;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivityMembersInjector;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.di.component.EventDetailSubcomponent;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.lens.results.LensResultsActivity;
import com.elvivik.giftregistry.ui.lens.results.LensResultsActivityMembersInjector;
import com.elvivik.giftregistry.ui.lens.results.LensResultsFragment;
import com.elvivik.giftregistry.ui.lens.results.LensResultsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.lens.results.LensResultsPresenter;
import com.elvivik.giftregistry.ui.lens.results.LensResultsPresenter2;
import com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule;
import com.elvivik.giftregistry.ui.lens.results.di.LensResultsActivityModule;
import com.elvivik.giftregistry.ui.lens.results.di.LensResultsFragmentModule;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter;
import com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import com.elvivik.gram.client.GamRepository;
import com.elvivik.gram.client.GramSession;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root object graph for the registry screens. Inner subcomponents read these provider fields each
 * time they build a dependency rather than copying them. So every field must hold its provider
 * before any subcomponent injects; a field still null then fails with NullPointerException on its
 * first get().
 */
public final class RegistryComponentImpl implements RegistryComponent {
    private Provider<GspAuth> gspAuthProvider;
    private Provider<StoreStatusProvider> storeStatusProvider;
    private Provider<JobEventBus> jobEventBusProvider;
    private Provider<RegistryDetailStore> registryDetailStoreProvider;
    private CoreModule coreModule;
    private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
    private Provider<GamRepository> gamRepositoryProvider;
    private Provider<Long> registryIdProvider;
    private Provider<ProductRepository> productRepositoryProvider;
    private Provider<AuthFlowRelay> authFlowRelayProvider;
    private Provider<GuestProvider> guestProvider;
    private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;
    private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;
    private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;
    private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
    private Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;
    private Provider<AnalyticsTracker> analyticsProvider;
    private Provider<RegistryService> registryServiceProvider;
    private Provider<BindingFactory> bindingFactoryProvider;
    private Provider<GramSession> gramSessionProvider;
    private RegistryManagerModule registryManagerModule;
    private ValidationModule validationModule;
    private Provider<AppConfig> appConfigProvider;
    private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;
    private Provider<ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent.Builder> chooseRegistryBuilderProvider;
    private Provider<CarnivalManager> notificationsProvider;

    /**
     * Builder for the image zoom fragment's subcomponent. It holds one fragment reference, so each
     * builder serves one build; the fragment injector map reaches it through
     * imageZoomBuilderProvider.
     */
    private final class ImageZoomCarouselFragmentSubcomponentBuilder
            extends ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
        private ImageZoomCarouselFragment seedInstance;

        @Override
        public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
            // Rejects build() when seedInstance was never called. A null seed cannot get here any
            // other way, because seedInstance itself refuses null.
            if (seedInstance == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageZoomCarouselFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageZoomCarouselFragment fragment) {
            // Preconditions.checkNotNull throws NullPointerException at once, so a null fragment
            // fails at seeding rather than later at build().
            seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Subcomponent for LegalListFragment. It draws nothing from the component's providers and
     * constructs every dependency anew per injection, so two fragments never share a presenter or
     * an observer.
     */
    private final class LegalListFragmentSubcomponentImpl implements LegalListSubcomponent {
        private LegalListFragmentSubcomponentImpl(LegalListFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(LegalListFragment fragment) {
            injectLegalListFragment(fragment);
        }

        /**
         * Base fragment members are set first, then the subclass presenter. Each call creates a
         * fresh FragmentNavigator, LifecycleLoggingObserver and LegalListPresenter. The same
         * fragment is returned.
         */
        private LegalListFragment injectLegalListFragment(LegalListFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
            BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            LegalListFragmentMembersInjector.injectPresenter(fragment, new LegalListPresenter());
            return fragment;
        }
    }

    /**
     * Builder for CreateNameFragment's subcomponent. It follows the same rule as the other
     * builders: seed exactly one non-null fragment, then build.
     */
    private final class CreateNameFragmentSubcomponentBuilder extends CreateNameSubcomponent.Builder {
        private CreateNameFragment seedInstance;

        @Override
        public CreateNameSubcomponent build() {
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
     * Subcomponent for DeepLinkHandlerActivity. Its only dependency from the component is the
     * RegistryService provider.
     */
    private final class DeepLinkHandlerActivitySubcomponentImpl
            implements DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent {
        private DeepLinkHandlerActivitySubcomponentImpl(DeepLinkHandlerActivitySubcomponentBuilder builder) {}

        /**
         * Creates a new DeepLinkHandler per call. registryServiceProvider is read at call time, so
         * its scoping decides whether handlers share a RegistryService.
         */
        private DeepLinkHandler deepLinkHandler() {
            return new DeepLinkHandler(registryServiceProvider.get());
        }

        @Override
        public void inject(DeepLinkHandlerActivity activity) {
            injectDeepLinkHandlerActivity(activity);
        }

        private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity) {
            DeepLinkHandlerActivityMembersInjector.injectDeepLinkHandler(activity, deepLinkHandler());
            return activity;
        }
    }

    /**
     * Unlike the other builders, this one takes no seed instance, so build() never throws here.
     */
    private final class EventDetailSubcomponentBuilder implements EventDetailSubcomponent.Builder {
        @Override
        public EventDetailSubcomponent build() {
            return new EventDetailSubcomponentImpl(this);
        }
    }

    /**
     * Subcomponent scoped to one LensResultsActivity. It owns builder providers for the six
     * fragment types defined here, and it hands the activity itself to several of their
     * presenters. Those presenters therefore hold a reference to the activity rather than to their
     * own fragment.
     */
    private final class LensResultsActivitySubcomponentImpl
            implements LensResultsActivityModule.LensResultsActivitySubcomponent {
        private LensResultsModule lensResultsModule;
        private LensResultsActivity lensResultsActivity;
        private Provider<LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder> lensResultsFragmentBuilderProvider;
        private Provider<AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder> addVariationBuilderProvider;
        private Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
        private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
        private Provider<CheckForDuplicateRegistryFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder> checkForDuplicateRegistryBuilderProvider;
        private Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.Builder> searchOverlayBuilderProvider;

        private LensResultsActivitySubcomponentImpl(LensResultsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Maps each fragment class this activity may host to a provider of its injector factory. A
         * fragment whose class is absent cannot be injected through this activity's dispatcher,
         * because DispatchingAndroidInjector rejects it with IllegalArgumentException. The raw
         * Provider casts let the differently typed builder providers share one value type.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // The expected size of 11 equals the number of put calls below: five providers come
            // from the enclosing component and six from this subcomponent. Keep the count in step
            // when adding or removing a fragment type.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .put(LensResultsFragment.class, (Provider) lensResultsFragmentBuilderProvider)
                    .put(AddVariationDialogFragment.class, (Provider) addVariationBuilderProvider)
                    .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
                    .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
                    .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkForDuplicateRegistryBuilderProvider)
                    .put(SearchOverlayDialogFragment.class, (Provider) searchOverlayBuilderProvider)
                    .build();
        }

        /**
         * Builds a new dispatcher and a new map on every call. injectLensResultsActivity calls it
         * once per injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Calls the module's provider method anew on every call, and nothing here caches the
         * result. The activity presenter and each fragment presenter that needs a GuestAuthManager
         * therefore trigger a separate call. The activity passed in is the seed captured in
         * initialize.
         */
        private GuestAuthManager guestAuthManager() {
            return LensResultsModule_ProvideGuestAuthManagerFactory.proxyProvideGuestAuthManager(lensResultsModule,
                    lensResultsActivity, gspAuthProvider.get(), gramSessionProvider.get(), guestProvider.get(),
                    notificationsProvider.get(), analyticsProvider.get());
        }

        /**
         * Presenter for the activity itself. It gets its own guestAuthManager() call plus the
         * shared component providers.
         */
        private LensResultsPresenter lensResultsPresenter() {
            return new LensResultsPresenter(guestAuthManager(), registryServiceProvider.get(),
                    registryDetailStoreProvider.get(), guestProvider.get(), storeStatusProvider.get(),
                    jobEventBusProvider.get(), analyticsProvider.get(), notificationsProvider.get());
        }

        /**
         * Each provider returns a brand-new builder on every get(). Builders carry a mutable
         * seedInstance, so one shared builder would let two fragments overwrite each other's seed.
         * The anonymous providers read nothing when created, so assigning the module and activity
         * last is harmless: both are set before the constructor returns, and so before any inject
         * call.
         */
        private void initialize(LensResultsActivitySubcomponentBuilder builder) {
            lensResultsFragmentBuilderProvider =
                    new Provider<LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder>() {
                @Override
                public LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder get() {
                    return new LensResultsFragmentSubcomponentBuilder();
                }
            };
            addVariationBuilderProvider =
                    new Provider<AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder>() {
                @Override
                public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder get() {
                    return new AddVariationDialogFragmentSubcomponentBuilder();
                }
            };
            loginPromptBuilderProvider =
                    new Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
                @Override
                public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
                    return new LoginPromptDialogFragmentSubcomponentBuilder();
                }
            };
            authHelperBuilderProvider = new Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder>() {
                @Override
                public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
                    return new AuthHelperFragmentSubcomponentBuilder();
                }
            };
            checkForDuplicateRegistryBuilderProvider =
                    new Provider<CheckForDuplicateRegistryFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder>() {
                @Override
                public CheckForDuplicateRegistryFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder get() {
                    return new CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder();
                }
            };
            searchOverlayBuilderProvider =
                    new Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.Builder>() {
                @Override
                public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.Builder get() {
                    return new SearchOverlayDialogFragmentSubcomponentBuilder();
                }
            };
            // builder.lensResultsModule is never null here, because the builder's build()
            // substitutes a default module first.
            lensResultsModule = builder.lensResultsModule;
            lensResultsActivity = builder.seedInstance;
        }

        @Override
        public void inject(LensResultsActivity activity) {
            injectLensResultsActivity(activity);
        }

        /**
         * Base activity members are set before the LensResultsActivity ones. The fragment injector
         * installed here routes the activity's fragments to the builders in fragmentInjectorMap().
         */
        private LensResultsActivity injectLensResultsActivity(LensResultsActivity activity) {
            BaseActivityMembersInjector.injectViewModelFactory(activity, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(activity, new LifecycleLoggingObserver());
            LensResultsActivityMembersInjector.injectPresenter(activity, lensResultsPresenter());
            LensResultsActivityMembersInjector.injectBindingFactory(activity, bindingFactoryProvider.get());
            return activity;
        }

        /**
         * Subcomponent for the search overlay dialog. Its presenter receives the host activity
         * from the enclosing subcomponent, not the dialog fragment.
         */
        private final class SearchOverlayDialogFragmentSubcomponentImpl
                implements SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
            /**
             * The builder argument is not read; the fragment to fill arrives through inject().
             */
            private SearchOverlayDialogFragmentSubcomponentImpl(SearchOverlayDialogFragmentSubcomponentBuilder builder) {}

            /**
             * registryIdProvider.get() is read when the presenter is created, at each injection,
             * not when this subcomponent is built.
             */
            private SearchPresenter searchPresenter() {
                return new SearchPresenter(searchHistoryRepositoryProvider.get(), gamRepositoryProvider.get(),
                        analyticsProvider.get(), LensResultsActivitySubcomponentImpl.this.lensResultsActivity,
                        registryDetailStoreProvider.get(), registryIdProvider.get());
            }

            @Override
            public void inject(SearchOverlayDialogFragment fragment) {
                injectSearchOverlayDialogFragment(fragment);
            }

            private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(SearchOverlayDialogFragment fragment) {
                SearchOverlayDialogFragmentMembersInjector.injectPresenter(fragment, searchPresenter());
                return fragment;
            }
        }

        /**
         * A fresh builder comes from each get() of searchOverlayBuilderProvider, so its seed
         * belongs to one dialog only.
         */
        private final class SearchOverlayDialogFragmentSubcomponentBuilder
                extends SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.Builder {
            private SearchOverlayDialogFragment seedInstance;

            @Override
            public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent build() {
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

        /**
         * Subcomponent for the duplicate registry check dialog. Unlike its siblings, it takes no
         * reference to the host activity.
         */
        private final class CheckForDuplicateRegistryDialogFragmentSubcomponentImpl
                implements CheckForDuplicateRegistryFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent {
            private CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(
                    CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder builder) {}

            private CheckForDuplicateRegistryPresenter checkForDuplicateRegistryPresenter() {
                return new CheckForDuplicateRegistryPresenter(guestProvider.get(),
                        registryDetailStoreProvider.get(), registryServiceProvider.get());
            }

            @Override
            public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
                injectCheckForDuplicateRegistryDialogFragment(fragment);
            }

            private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(
                    CheckForDuplicateRegistryDialogFragment fragment) {
                CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(fragment,
                        checkForDuplicateRegistryPresenter());
                return fragment;
            }
        }

        private final class CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder
                extends CheckForDuplicateRegistryFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder {
            private CheckForDuplicateRegistryDialogFragment seedInstance;

            @Override
            public CheckForDuplicateRegistryFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent build() {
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

        /**
         * Subcomponent for AuthHelperFragment. Both the presenter and the delegate take
         * authFlowRelayProvider.get(); whether they share one relay depends on that provider's
         * scoping.
         */
        private final class AuthHelperFragmentSubcomponentImpl implements AuthModule.AuthHelperFragmentSubcomponent {
            private AuthHelperFragmentSubcomponentImpl(AuthHelperFragmentSubcomponentBuilder builder) {}

            /**
             * The GuestAuthManager comes from the enclosing activity subcomponent, so it is built
             * with the host LensResultsActivity.
             */
            private GiftRegistryAuthPresenter authPresenter() {
                return new GiftRegistryAuthPresenter(registryDetailStoreProvider.get(), guestProvider.get(),
                        LensResultsActivitySubcomponentImpl.this.guestAuthManager(), registryServiceProvider.get(),
                        authFlowRelayProvider.get(), analyticsProvider.get());
            }

            private RegistryAuthDelegate authDelegate() {
                return new RegistryAuthDelegate(registryDetailStoreProvider.get(), guestProvider.get(),
                        authFlowRelayProvider.get());
            }

            @Override
            public void inject(AuthHelperFragment fragment) {
                injectAuthHelperFragment(fragment);
            }

            /**
             * Base fragment members go in first, then the presenter, then the delegate. Each is
             * created fresh per injection.
             */
            private AuthHelperFragment injectAuthHelperFragment(AuthHelperFragment fragment) {
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                AuthHelperFragment_MembersInjector.injectAuthPresenter(fragment, authPresenter());
                AuthHelperFragment_MembersInjector.injectAuthDelegate(fragment, authDelegate());
                return fragment;
            }
        }

        private final class AuthHelperFragmentSubcomponentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment seedInstance;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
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

        /**
         * Subcomponent for the login prompt dialog. Its presenter's only dependency is the host
         * activity.
         */
        private final class LoginPromptDialogFragmentSubcomponentImpl
                implements LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
            private LoginPromptDialogFragmentSubcomponentImpl(LoginPromptDialogFragmentSubcomponentBuilder builder) {}

            private LoginPromptPresenter loginPromptPresenter() {
                return new LoginPromptPresenter(LensResultsActivitySubcomponentImpl.this.lensResultsActivity);
            }

            @Override
            public void inject(LoginPromptDialogFragment fragment) {
                injectLoginPromptDialogFragment(fragment);
            }

            private LoginPromptDialogFragment injectLoginPromptDialogFragment(LoginPromptDialogFragment fragment) {
                LoginPromptDialogFragmentMembersInjector.injectPresenter(fragment, loginPromptPresenter());
                return fragment;
            }
        }

        private final class LoginPromptDialogFragmentSubcomponentBuilder
                extends LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment seedInstance;

            @Override
            public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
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

        /**
         * Subcomponent for the add variation dialog. Its presenter takes both a GuestAuthManager
         * and the host activity from the enclosing subcomponent.
         */
        private final class AddVariationDialogFragmentSubcomponentImpl
                implements AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent {
            private AddVariationDialogFragmentSubcomponentImpl(AddVariationDialogFragmentSubcomponentBuilder builder) {}

            private AddVariationPresenter addVariationPresenter() {
                return new AddVariationPresenter(registryServiceProvider.get(), registryDetailStoreProvider.get(),
                        guestProvider.get(), LensResultsActivitySubcomponentImpl.this.guestAuthManager(),
                        productRepositoryProvider.get(), storeStatusProvider.get(),
                        LensResultsActivitySubcomponentImpl.this.lensResultsActivity);
            }

            @Override
            public void inject(AddVariationDialogFragment fragment) {
                injectAddVariationDialogFragment(fragment);
            }

            private AddVariationDialogFragment injectAddVariationDialogFragment(AddVariationDialogFragment fragment) {
                AddVariationDialogFragmentMembersInjector.injectPresenter(fragment, addVariationPresenter());
                return fragment;
            }
        }

        private final class AddVariationDialogFragmentSubcomponentBuilder
                extends AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder {
            private AddVariationDialogFragment seedInstance;

            @Override
            public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent build() {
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

        /**
         * Subcomponent for LensResultsFragment. Its presenter is LensResultsPresenter2, separate
         * from the activity's LensResultsPresenter, and each makes its own guestAuthManager()
         * call.
         */
        private final class LensResultsFragmentSubcomponentImpl
                implements LensResultsFragmentModule.LensResultsFragmentSubcomponent {
            private LensResultsFragmentSubcomponentImpl(LensResultsFragmentSubcomponentBuilder builder) {}

            /**
             * ProductMapper is created per presenter. The other arguments come from component
             * providers or from the enclosing activity subcomponent.
             */
            private LensResultsPresenter2 lensResultsFragmentPresenter() {
                return new LensResultsPresenter2(new ProductMapper(), registryDetailStoreProvider.get(),
                        registryServiceProvider.get(), LensResultsActivitySubcomponentImpl.this.guestAuthManager(),
                        storeStatusProvider.get(), guestProvider.get(), jobEventBusProvider.get(),
                        LensResultsActivitySubcomponentImpl.this.lensResultsActivity);
            }

            @Override
            public void inject(LensResultsFragment fragment) {
                injectLensResultsFragment(fragment);
            }

            private LensResultsFragment injectLensResultsFragment(LensResultsFragment fragment) {
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                LensResultsFragmentMembersInjector.injectPresenter(fragment, lensResultsFragmentPresenter());
                return fragment;
            }
        }

        private final class LensResultsFragmentSubcomponentBuilder
                extends LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder {
            private LensResultsFragment seedInstance;

            @Override
            public LensResultsFragmentModule.LensResultsFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LensResultsFragment.class.getCanonicalName() + " must be set");
                }
                return new LensResultsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LensResultsFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for the activity subcomponent. The module is optional and the activity is required.
     */
    private final class LensResultsActivitySubcomponentBuilder
            extends LensResultsActivityModule.LensResultsActivitySubcomponent.Builder {
        private LensResultsModule lensResultsModule;
        private LensResultsActivity seedInstance;

        @Override
        public LensResultsActivityModule.LensResultsActivitySubcomponent build() {
            // A missing module is replaced by a default LensResultsModule, so callers only need to
            // seed the activity.
            if (lensResultsModule == null) {
                lensResultsModule = new LensResultsModule();
            }
            // Without a seeded activity, build() stops with an IllegalStateException naming the
            // class, even though the module default was already filled in.
            if (seedInstance == null) {
                throw new IllegalStateException(LensResultsActivity.class.getCanonicalName() + " must be set");
            }
            return new LensResultsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LensResultsActivity activity) {
            seedInstance = Preconditions.checkNotNull(activity);
        }
    }
}
