package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector;
import com.elvivik.giftregistry.auth.fragment.AuthHelperPresenter;
import com.elvivik.giftregistry.auth.fragment.AuthSignInPresenter;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.di.module.ContextFactory;
import com.elvivik.giftregistry.di.module.NetworkModule_ProvideNonNullApiServiceFactory;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment_MembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity_MembersInjector;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkPresenter;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment_MembersInjector;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment_MembersInjector;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity;
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity_MembersInjector;
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerPresenter;
import com.elvivik.giftregistry.ui.pdp.ProductDetailsFragment;
import com.elvivik.giftregistry.ui.pdp.ProductDetailsFragment_MembersInjector;
import com.elvivik.giftregistry.ui.pdp.ProductDetailsPresenter;
import com.elvivik.giftregistry.ui.pdp.di.ProductImageSizes;
import com.elvivik.giftregistry.ui.reviews.ReviewsFragment;
import com.elvivik.giftregistry.ui.reviews.ReviewsFragment_MembersInjector;
import com.elvivik.giftregistry.ui.reviews.ReviewsPresenter;
import com.elvivik.giftregistry.ui.reviews.di.ReviewsModule;
import com.elvivik.giftregistry.ui.reviews.di.ReviewsModule_ProvideReviewsFactory;
import com.elvivik.giftregistry.ui.search.dialog.OverlaySearchFragmentPresenter;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment_MembersInjector;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.gram.client.ReviewsClient;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root component. The nested subcomponents read these fields when they inject, not when they are
 * built, so each provider must be assigned before the first injection that uses it. Values are
 * fetched through get at every use, so each provider, not this class, decides whether a value is
 * shared.
 */
public final class RegistryComponentImpl implements AppComponent {
    private Provider<com.elvivik.android.gsp.sdk.GspAuth> gspSdkProvider;
    private Provider<com.elvivik.giftregistry.data.store.StoreStatusProvider> dataProvider;
    private Provider<com.elvivik.gram.ApiFactory> gramClientProvider;
    private Provider<com.elvivik.giftregistry.data.job.events.JobEventBus> jobServiceProvider;
    private Provider<com.elvivik.giftregistry.data.registry.RegistryDetailStore> repositoryProvider;
    private com.elvivik.giftregistry.di.module.ValidationModule serviceModule;
    private Provider<com.elvivik.giftregistry.data.interactor.SearchHistoryRepository> searchRepositoryProvider;
    private Provider<com.elvivik.gram.client.GramSession> gramClientProvider2;
    private Provider<Long> registryIdProvider;
    private Provider<com.elvivik.giftregistry.data.interactor.ProductRepository> accountRepositoryProvider;
    private Provider<com.elvivik.giftregistry.auth.provider.AuthFlowRelay> authManagerProvider;
    private Provider<GuestProvider> guestProvider;
    private Provider<com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent.Builder> welcomeBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent.Builder> createNameBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder> legalListBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;
    private Provider<com.elvivik.giftregistry.analytics.AnalyticsTracker> analyticsProvider2;
    private Provider<com.elvivik.giftregistry.data.interactor.RegistryService> registryRepositoryProvider;
    private Provider<com.elvivik.giftregistry.ui.binding.BindingFactory> activityHelper;
    private Provider<com.elvivik.gram.client.GamRepository> gramClient2;
    private com.elvivik.giftregistry.di.module.CoreModule registryModule2;
    private com.elvivik.giftregistry.di.module.AnalyticsModule appModule;
    private Provider<com.elvivik.giftregistry.glide.AppInitializer> appInitializerProvider;
    private Provider<com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule.Subcomponent.Builder> chooseRegistryBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent.Builder> legalActivityInjectorProvider;
    private Provider<com.elvivik.giftregistry.notifications.CarnivalManager> notificationsProvider;

    /**
     * Builder for the image zoom fragment's injector. seedInstance must be called before build.
     */
    private final class ImageZoomCarouselSubcomponentBuilder
            extends com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
        private ImageZoomCarouselFragment seedInstance;

        @Override
        public AndroidInjector<ImageZoomCarouselFragment> build() {
            return buildSubcomponent();
        }

        /**
         * Throws IllegalStateException naming the fragment class when no fragment was seeded.
         */
        public com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent buildSubcomponent() {
            if (seedInstance == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageZoomCarouselSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageZoomCarouselFragment fragment) {
            // A null fragment fails here with a NullPointerException, before build is reached.
            seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Holds no state. The builder is accepted but nothing is read from it, and the fragment to
     * fill arrives through inject.
     */
    private final class LegalListSubcomponentImpl implements com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent {
        private LegalListSubcomponentImpl(LegalListSubcomponentBuilder builder) {}

        @Override
        public void inject(LegalListFragment fragment) {
            injectLegalListFragment(fragment);
        }

        private LegalListFragment injectLegalListFragment(LegalListFragment fragment) {
            // Each injection gets its own navigator, observer and presenter, so nothing is shared
            // between LegalListFragment instances.
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
            BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            LegalListFragment_MembersInjector.injectMembers(fragment, new LegalListPresenter());
            return fragment;
        }
    }

    /**
     * Builder for the name-entry fragment's injector. The same rule applies: seed before build,
     * and null is rejected at seed time.
     */
    private final class CreateNameSubcomponentBuilder
            extends com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent.Builder {
        private CreateNameFragment fragment;

        @Override
        public AndroidInjector<CreateNameFragment> build() {
            return buildSubcomponent();
        }

        public com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent buildSubcomponent() {
            if (fragment == null) {
                throw new IllegalStateException(CreateNameFragment.class.getCanonicalName() + " must be set");
            }
            return new CreateNameSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CreateNameFragment instance) {
            // Null is rejected here rather than at build.
            fragment = Preconditions.checkNotNull(instance);
        }
    }

    private final class DeepLinkHandlerActivitySubcomponentImpl
            implements com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent {
        private DeepLinkHandlerActivitySubcomponentImpl(DeepLinkHandlerActivitySubcomponentBuilder builder) {}

        /**
         * A new presenter per call, taking whatever registryRepositoryProvider returns at that
         * moment.
         */
        private DeepLinkPresenter deepLinkPresenter() {
            return new DeepLinkPresenter(registryRepositoryProvider.get());
        }

        @Override
        public void inject(DeepLinkHandlerActivity activity) {
            injectDeepLinkHandlerActivity(activity);
        }

        private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity) {
            DeepLinkHandlerActivity_MembersInjector.injectPresenter(activity, deepLinkPresenter());
            return activity;
        }
    }

    /**
     * Takes no arguments, and each create call returns a separate EventDetailSubcomponentImpl.
     */
    private final class EventDetailSubcomponentBuilder
            implements com.elvivik.giftregistry.di.component.EventDetailSubcomponent.Factory {
        @Override
        public com.elvivik.giftregistry.di.component.EventDetailSubcomponent create() {
            return new EventDetailSubcomponentImpl(this);
        }
    }

    /**
     * Injector scoped to one ProductDetailContainerActivity. It keeps the activity and its
     * RegistryManagerModule so the fragment subcomponents nested inside can pass them into their
     * presenters.
     */
    private final class ProductDetailContainerSubcomponentImpl
            implements com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent {
        private RegistryManagerModule registryManagerModule;
        private ProductDetailContainerActivity activity;
        private Provider<com.elvivik.giftregistry.ui.pdp.di.ProductDetailsFragmentModule.ProductDetailsFragmentSubcomponent.Builder> productDetailsBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent.Builder> reviewsBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkDuplicateBuilderProvider;
        private Provider<com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder> searchOverlayBuilderProvider;

        private ProductDetailContainerSubcomponentImpl(ProductDetailContainerBuilder builder) {
            initialize(builder);
        }

        /**
         * Maps each fragment's exact class to a provider of its injector builder.
         * DispatchingAndroidInjector looks a fragment up by that class, so a fragment type with no
         * entry here cannot be injected through this activity. Five entries reuse the outer
         * component's providers. The other six are this activity's own, built as inner classes so
         * they can reach the activity and registryDataSource(). The raw Provider casts are needed
         * because the value type is a wildcard factory while each provider is typed to one
         * concrete builder. The map is rebuilt on every call. The 11 is the number of puts below;
         * keep it in step when adding an entry.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .put(ProductDetailsFragment.class, (Provider) productDetailsBuilderProvider)
                    .put(ReviewsFragment.class, (Provider) reviewsBuilderProvider)
                    .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkDuplicateBuilderProvider)
                    .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
                    .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
                    .put(SearchOverlayDialogFragment.class, (Provider) searchOverlayBuilderProvider)
                    .build();
        }

        /**
         * Built anew for each activity injection from a freshly built map.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Not cached. Every call builds a new GuestAuthManager from the activity, the module and
         * the current values of five outer providers. The container presenter, each
         * AuthHelperPresenter and each ProductDetailsPresenter therefore get separate instances,
         * and whether those share state depends only on what the providers hand back. It reads
         * activity and registryManagerModule, so it works only after initialize has copied them.
         */
        private GuestAuthManager registryDataSource() {
            return SessionProvider.provideSession(registryManagerModule, activity, gspSdkProvider.get(),
                    gramClient2.get(), guestProvider.get(),
                    notificationsProvider.get(),
                    analyticsProvider2.get());
        }

        /**
         * Arguments are positional, so their order must match the presenter's constructor.
         * guestProvider, analyticsProvider2 and notificationsProvider are each read twice per
         * call: once inside registryDataSource and once here.
         */
        private ProductDetailContainerPresenter productDetailContainerPresenter() {
            return new ProductDetailContainerPresenter(registryDataSource(), registryRepositoryProvider.get(),
                    repositoryProvider.get(), guestProvider.get(),
                    dataProvider.get(),
                    jobServiceProvider.get(),
                    analyticsProvider2.get(),
                    notificationsProvider.get());
        }

        /**
         * Each provider's get returns a fresh builder, so every fragment injection starts with an
         * empty seed and no builder state carries over between fragments. The typed newBuilder
         * method gives each raw Provider a concrete builder type. The module and activity are
         * copied last. None of the providers above reads them, and buildSubcomponent has already
         * refused a null activity.
         */
        private void initialize(ProductDetailContainerBuilder builder) {
            productDetailsBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.ui.pdp.di.ProductDetailsFragmentModule.ProductDetailsFragmentSubcomponent.Builder newBuilder() {
                    return new ProductDetailsSubcomponentBuilder();
                }
            };
            reviewsBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent.Builder newBuilder() {
                    return new ReviewsSubcomponentBuilder();
                }
            };
            checkDuplicateBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder newBuilder() {
                    return new CheckDuplicateSubcomponentBuilder();
                }
            };
            authHelperBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder newBuilder() {
                    return new AuthHelperSubcomponentBuilder();
                }
            };
            loginPromptBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder newBuilder() {
                    return new LoginPromptSubcomponentBuilder();
                }
            };
            searchOverlayBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder newBuilder() {
                    return new SearchOverlaySubcomponentBuilder();
                }
            };
            registryManagerModule = builder.registryManagerModule;
            activity = builder.activity;
        }

        @Override
        public void inject(ProductDetailContainerActivity instance) {
            injectProductDetailContainerActivity(instance);
        }

        /**
         * Base-class members are set before the activity's own. Every call creates a new
         * navigator, observer, fragment dispatcher and presenter, so injecting the same activity
         * twice replaces all of them. Only activityHelper decides for itself whether its value is
         * shared.
         */
        private ProductDetailContainerActivity injectProductDetailContainerActivity(ProductDetailContainerActivity instance) {
            BaseActivity_MembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivity_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
            BaseActivity_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            ProductDetailContainerActivity_MembersInjector.injectPrimaryDependency(instance, productDetailContainerPresenter());
            ProductDetailContainerActivity_MembersInjector.injectSecondaryDependency(instance, activityHelper.get());
            return instance;
        }

        private final class SearchOverlaySubcomponentImpl
                implements com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent {
            /**
             * Nothing from the builder is kept; its seed is only checked before construction.
             */
            private SearchOverlaySubcomponentImpl(SearchOverlaySubcomponentBuilder builder) {}

            /**
             * Receives the enclosing container's activity, so the presenter is tied to the hosting
             * ProductDetailContainerActivity rather than to the dialog. registryIdProvider and the
             * other providers are read at injection time, not when the builder is made.
             */
            private OverlaySearchFragmentPresenter overlaySearchFragmentPresenter() {
                return new OverlaySearchFragmentPresenter(searchRepositoryProvider.get(),
                        gramClientProvider2.get(),
                        analyticsProvider2.get(), activity,
                        repositoryProvider.get(), registryIdProvider.get());
            }

            @Override
            public void inject(SearchOverlayDialogFragment fragment) {
                injectSearchOverlayDialogFragment(fragment);
            }

            private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(SearchOverlayDialogFragment fragment) {
                SearchOverlayDialogFragment_MembersInjector.injectViewModel(fragment, overlaySearchFragmentPresenter());
                return fragment;
            }
        }

        private final class SearchOverlaySubcomponentBuilder
                extends com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent.Builder {
            private SearchOverlayDialogFragment seedInstance;

            @Override
            public AndroidInjector<SearchOverlayDialogFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayModule.SearchOverlayDialogFragmentSubcomponent buildSubcomponent() {
                // Refuses to build without a seeded dialog fragment.
                if (seedInstance == null) {
                    throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new SearchOverlaySubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SearchOverlayDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        private final class LoginPromptSubcomponentImpl
                implements com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptModule.LoginPromptDialogFragmentSubcomponent {
            private LoginPromptSubcomponentImpl(LoginPromptSubcomponentBuilder builder) {}

            private LoginPromptPresenter loginPromptPresenter() {
                // The prompt presenter receives the hosting container activity, not the dialog
                // fragment.
                return new LoginPromptPresenter(activity);
            }

            @Override
            public void inject(LoginPromptDialogFragment fragment) {
                injectLoginPromptDialogFragment(fragment);
            }

            private LoginPromptDialogFragment injectLoginPromptDialogFragment(LoginPromptDialogFragment fragment) {
                LoginPromptDialogFragment_MembersInjector.injectMembers(fragment, loginPromptPresenter());
                return fragment;
            }
        }

        private final class LoginPromptSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment seedInstance;

            @Override
            public AndroidInjector<LoginPromptDialogFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptModule.LoginPromptDialogFragmentSubcomponent buildSubcomponent() {
                // Refuses to build without a seeded dialog fragment.
                if (seedInstance == null) {
                    throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new LoginPromptSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LoginPromptDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        private final class AuthHelperSubcomponentImpl
                implements com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent {
            private AuthHelperSubcomponentImpl(AuthHelperSubcomponentBuilder builder) {}

            /**
             * Calls registryDataSource(), so this presenter holds a GuestAuthManager separate from
             * the one given to the container presenter.
             */
            private AuthHelperPresenter authHelperPresenter() {
                return new AuthHelperPresenter(repositoryProvider.get(),
                        guestProvider.get(), registryDataSource(),
                        registryRepositoryProvider.get(),
                        authManagerProvider.get(),
                        analyticsProvider2.get());
            }

            private AuthSignInPresenter authSignInPresenter() {
                return new AuthSignInPresenter(repositoryProvider.get(),
                        guestProvider.get(), authManagerProvider.get());
            }

            @Override
            public void inject(AuthHelperFragment fragment) {
                injectAuthHelperFragment(fragment);
            }

            /**
             * The fragment gets two distinct presenters, a coordinator and a sign-in helper. Each
             * is built from its own reads of repositoryProvider, guestProvider and
             * authManagerProvider.
             */
            private AuthHelperFragment injectAuthHelperFragment(AuthHelperFragment fragment) {
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                AuthHelperFragment_MembersInjector.injectCoordinator(fragment, authHelperPresenter());
                AuthHelperFragment_MembersInjector.injectAuthHelper(fragment, authSignInPresenter());
                return fragment;
            }
        }

        private final class AuthHelperSubcomponentBuilder
                extends com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment fragment;

            @Override
            public AndroidInjector<AuthHelperFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent buildSubcomponent() {
                // Refuses to build without a seeded fragment.
                if (fragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment instance) {
                fragment = Preconditions.checkNotNull(instance);
            }
        }

        private final class CheckDuplicateSubcomponentImpl
                implements com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent {
            private CheckDuplicateSubcomponentImpl(CheckDuplicateSubcomponentBuilder builder) {}

            private CheckForDuplicateRegistryPresenter checkForDuplicateRegistryPresenter() {
                return new CheckForDuplicateRegistryPresenter(guestProvider.get(),
                        repositoryProvider.get(),
                        registryRepositoryProvider.get());
            }

            @Override
            public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
                injectCheckForDuplicateRegistryDialogFragment(fragment);
            }

            private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(CheckForDuplicateRegistryDialogFragment fragment) {
                CheckForDuplicateRegistryDialogFragment_MembersInjector.injectPresenter(fragment, checkForDuplicateRegistryPresenter());
                return fragment;
            }
        }

        private final class CheckDuplicateSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
            private CheckForDuplicateRegistryDialogFragment seedInstance;

            @Override
            public AndroidInjector<CheckForDuplicateRegistryDialogFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent buildSubcomponent() {
                // Refuses to build without a seeded dialog fragment.
                if (seedInstance == null) {
                    throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new CheckDuplicateSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        private final class ReviewsSubcomponentImpl
                implements com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent {
            private ReviewsModule reviewsModule;

            private ReviewsSubcomponentImpl(ReviewsSubcomponentBuilder builder) {
                initialize(builder);
            }

            /**
             * A new ReviewsClient on each call, built from this subcomponent's module and the
             * current gramClientProvider value.
             */
            private ReviewsClient reviewsClient() {
                return ReviewsModule_ProvideReviewsFactory.provideReviews(reviewsModule, gramClientProvider.get());
            }

            private ReviewsPresenter reviewsPresenter() {
                // The API service is resolved from the outer registryModule2, not from this
                // subcomponent's ReviewsModule.
                return new ReviewsPresenter(reviewsClient(),
                        NetworkModule_ProvideNonNullApiServiceFactory.provideNonNullApiService(registryModule2));
            }

            /**
             * buildSubcomponent fills in a default module first, so the builder this reads from
             * carries one.
             */
            private void initialize(ReviewsSubcomponentBuilder builder) {
                reviewsModule = builder.reviewsModule;
            }

            @Override
            public void inject(ReviewsFragment fragment) {
                injectReviewsFragment(fragment);
            }

            private ReviewsFragment injectReviewsFragment(ReviewsFragment fragment) {
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                ReviewsFragment_MembersInjector.injectViewModel(fragment, reviewsPresenter());
                return fragment;
            }
        }

        private final class ReviewsSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent.Builder {
            private ReviewsModule reviewsModule;
            private ReviewsFragment fragment;

            @Override
            public AndroidInjector<ReviewsFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent buildSubcomponent() {
                // A missing ReviewsModule is replaced by a default before the seed check. A build
                // that then fails for want of a fragment still throws, and the defaulted module
                // stays on the builder.
                if (reviewsModule == null) {
                    reviewsModule = new ReviewsModule();
                }
                if (fragment == null) {
                    throw new IllegalStateException(ReviewsFragment.class.getCanonicalName() + " must be set");
                }
                return new ReviewsSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ReviewsFragment instance) {
                fragment = Preconditions.checkNotNull(instance);
            }
        }

        private final class ProductDetailsSubcomponentImpl
                implements com.elvivik.giftregistry.ui.pdp.di.ProductDetailsFragmentModule.ProductDetailsFragmentSubcomponent {
            private ProductImageSizes imageSizes;

            private ProductDetailsSubcomponentImpl(ProductDetailsSubcomponentBuilder builder) {
                initialize(builder);
            }

            /**
             * Recomputed on every presenter build, not cached. The context comes from
             * registryModule2 through ContextFactory, not from the fragment or activity.
             */
            private int productImageSize() {
                return imageSizes.provideImageSize(ContextFactory.provideContext(registryModule2));
            }

            private ProductDetailsPresenter productDetailsPresenter() {
                // Positional arguments; the order must match the constructor. registryDataSource()
                // adds a further new GuestAuthManager, and the image size is computed fresh for
                // each presenter.
                return new ProductDetailsPresenter(accountRepositoryProvider.get(),
                        repositoryProvider.get(),
                        registryRepositoryProvider.get(), registryDataSource(),
                        guestProvider.get(), dataProvider.get(),
                        activity, analyticsProvider2.get(), productImageSize());
            }

            /**
             * buildSubcomponent fills in default image sizes first, so the builder this reads from
             * carries them.
             */
            private void initialize(ProductDetailsSubcomponentBuilder builder) {
                imageSizes = builder.imageSizes;
            }

            @Override
            public void inject(ProductDetailsFragment fragment) {
                injectProductDetailsFragment(fragment);
            }

            private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment fragment) {
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                ProductDetailsFragment_MembersInjector.injectViewModel(fragment, productDetailsPresenter());
                return fragment;
            }
        }

        private final class ProductDetailsSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.pdp.di.ProductDetailsFragmentModule.ProductDetailsFragmentSubcomponent.Builder {
            private ProductImageSizes imageSizes;
            private ProductDetailsFragment fragment;

            @Override
            public AndroidInjector<ProductDetailsFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.pdp.di.ProductDetailsFragmentModule.ProductDetailsFragmentSubcomponent buildSubcomponent() {
                // A missing ProductImageSizes is defaulted before the seed check, so a build that
                // gets past the check always hands the subcomponent a non-null imageSizes.
                if (imageSizes == null) {
                    imageSizes = new ProductImageSizes();
                }
                if (fragment == null) {
                    throw new IllegalStateException(ProductDetailsFragment.class.getCanonicalName() + " must be set");
                }
                return new ProductDetailsSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ProductDetailsFragment instance) {
                fragment = Preconditions.checkNotNull(instance);
            }
        }
    }

    /**
     * Builder for the container activity's subcomponent. The activity must be seeded before build;
     * the module is optional.
     */
    private final class ProductDetailContainerBuilder
            extends com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder {
        private RegistryManagerModule registryManagerModule;
        private ProductDetailContainerActivity activity;

        @Override
        public AndroidInjector<ProductDetailContainerActivity> build() {
            return buildSubcomponent();
        }

        public com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent buildSubcomponent() {
            // A missing RegistryManagerModule is replaced by a default, but a missing activity is
            // an error. The default is applied first, so a failed build still leaves it set on the
            // builder.
            if (registryManagerModule == null) {
                registryManagerModule = new RegistryManagerModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ProductDetailContainerActivity.class.getCanonicalName() + " must be set");
            }
            return new ProductDetailContainerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProductDetailContainerActivity instance) {
            // A null activity fails here with a NullPointerException.
            activity = Preconditions.checkNotNull(instance);
        }
    }
}
