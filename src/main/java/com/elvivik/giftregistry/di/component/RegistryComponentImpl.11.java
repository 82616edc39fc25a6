package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector;
import com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter;
import com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate;
import com.elvivik.giftregistry.data.registry.RegistryItemManager;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.di.module.AppModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandler;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivityMembersInjector;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter;
import com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.rating.RatingPresenter;
import com.elvivik.giftregistry.ui.rating.di.RatingDialogFragmentModule;
import com.elvivik.giftregistry.ui.scan.BarcodeSource;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity_MembersInjector;
import com.elvivik.giftregistry.ui.scan.ScanFragment;
import com.elvivik.giftregistry.ui.scan.ScanFragmentMembersInjector;
import com.elvivik.giftregistry.ui.scan.ScanModuleProvideScanFactory;
import com.elvivik.giftregistry.ui.scan.ScanPresenter;
import com.elvivik.giftregistry.ui.scan.ScanPresenter2;
import com.elvivik.giftregistry.ui.scan.di.ScanContainerActivityModule;
import com.elvivik.giftregistry.ui.scan.di.ScanFinishRegistryFragmentModule;
import com.elvivik.giftregistry.ui.scan.di.ScanFragmentModule;
import com.elvivik.giftregistry.ui.scan.di.ScanResultsFragmentModule;
import com.elvivik.giftregistry.ui.scan.di.SelectVariationDialogFragmentModule;
import com.elvivik.giftregistry.ui.scan.finish_registry.FinishRegistryPresenter;
import com.elvivik.giftregistry.ui.scan.finish_registry.ScanFinishRegistryFragment;
import com.elvivik.giftregistry.ui.scan.finish_registry.ScanFinishRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.scan.result.BarcodeScanPresenter;
import com.elvivik.giftregistry.ui.scan.result.ScanResultsFragment;
import com.elvivik.giftregistry.ui.scan.result.ScanResultsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationDialogFragment;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationPresenter;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root component. Each nested builder and subcomponent reads this class's providers, so a provider
 * field renamed here must be renamed in every nested factory method that calls get() on it.
 */
public final class RegistryComponentImpl implements AppComponent {
    private AppModule appModule;

    private Provider<AppInitializer> analyticsProvider3;

    private final class ChooseRegistrySubcomponentBuilder extends ChooseRegistryActivityModule.Subcomponent.Builder {

        private RegistryManagerModule module;

        private ChooseRegistryActivity activity;

        @Override
        public ChooseRegistryActivityModule.Subcomponent build() {
            // A default module is supplied when none is given. The activity has no default, and
            // build() fails with IllegalStateException naming the missing class.
            if (module == null) {
                this.module = new RegistryManagerModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ChooseRegistryActivity.class.getCanonicalName() + " must be set");
            }
            return new ChooseRegistrySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(final ChooseRegistryActivity activity) {
            // Preconditions.checkNotNull throws NullPointerException at once on null, so the check
            // in build() only fires when seedInstance was never called.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Keeps nothing from its builder, so every injection builds its dependencies again from the
     * outer providers.
     */
    private final class DeepLinkHandlerSubcomponentImpl implements DeepLinkHandlerActivityModule.Subcomponent {

        private DeepLinkHandlerSubcomponentImpl(DeepLinkHandlerSubcomponentBuilder builder) {
        }

        /**
         * A new DeepLinkHandler per injection; only the registry repository instance comes from a
         * shared provider.
         */
        private DeepLinkHandler createDeepLinkHandler() {
            return new DeepLinkHandler(registryRepositoryProvider.get());
        }

        @Override
        public void inject(final DeepLinkHandlerActivity activity) {
            injectDeepLinkActivity(activity);
        }

        private DeepLinkHandlerActivity injectDeepLinkActivity(final DeepLinkHandlerActivity instance) {
            // The activity's navigator slot receives the DeepLinkHandler.
            DeepLinkHandlerActivityMembersInjector.injectNavigator(instance, createDeepLinkHandler());
            return instance;
        }
    }

    /**
     * create() takes no seed instance, so the returned subcomponent is not bound to any particular
     * object.
     */
    private final class EventDetailSubcomponentBuilder implements EventDetailsVisitor.Factory {
        @Override
        public EventDetailsVisitor create() {
            return new EventDetailSubcomponent(this);
        }
    }

    /**
     * Created once per ScanContainerActivity injection. The fragment subcomponents below are inner
     * classes, so they reach this instance's activity, module and scanInteractorProvider, and they
     * must not outlive it.
     */
    private final class ScanContainerSubcomponent implements ScanContainerActivityModule.ScanContainerActivitySubcomponent {

        private Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
        private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
        private Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkDuplicateBuilderProvider;
        private Provider<RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder> ratingBuilderProvider;

        private ScanContainerSubcomponent(ScanContainerSubcomponentBuilder builder) {
            initialize(builder);
        }

        // Maps each fragment class of the scan flow to the provider of its injector factory.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> buildSubcomponent() {
            // The 14 is the expected size and matches the 14 entries below, so adding a fragment
            // means raising it too. A fragment class left out of this map cannot be injected
            // through the dispatching injector; Dagger's DispatchingAndroidInjector throws
            // IllegalArgumentException for a class with no bound factory. The raw Provider casts
            // are needed because Java generics are invariant: a Provider of a specific builder
            // type is not a Provider of AndroidInjector.Factory<? extends Fragment>.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(14)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .put(ScanFragment.class, (Provider) scanFragmentBuilderProvider)
                    .put(ScanFinishRegistryFragment.class, (Provider) scanFinishRegistryBuilderProvider)
                    .put(SelectVariationDialogFragment.class, (Provider) selectVariationBuilderProvider)
                    .put(ScanResultsFragment.class, (Provider) scanResultsBuilderProvider)
                    .put(SearchOverlayDialogFragment.class, (Provider) searchOverlayBuilderProvider)
                    .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
                    .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
                    .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkDuplicateBuilderProvider)
                    .put(RatingDialogFragment.class, (Provider) ratingBuilderProvider)
                    .build();
        }

        /**
         * Builds a new map and a new dispatching injector on every call. It is called once per
         * injectScanContainer, so each activity instance gets its own injector and sees fresh
         * builder providers.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(buildSubcomponent());
        }

        /**
         * Wrapped in DoubleCheck during initialize, so one BarcodeSource exists per
         * ScanContainerSubcomponent. ScanPresenter2 and BarcodeScanPresenter both call get() on
         * it, so the scan fragment and the scan results fragment share the same instance. Making
         * this a plain provider would give each of them its own BarcodeSource.
         */
        private Provider<BarcodeSource> scanInteractorProvider;

        /**
         * Nothing here caches the result. Every caller, including the auth and scan-results
         * presenters, triggers its own provideSession call with the current module and activity.
         */
        private GuestAuthManager createRepository() {
            return SessionProvider.provideSession(module, activity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(), notificationsProvider.get(), analyticsProvider2.get());
        }

        /**
         * Builds a new ScanPresenter on each call. It also calls createRepository again, so
         * SessionProvider.provideSession runs once per presenter.
         */
        private ScanPresenter createScanInteractor() {
            return new ScanPresenter(createRepository(),
                    registryRepositoryProvider.get(), repositoryProvider.get(), guestProvider.get(),
                    dataProvider.get(), jobServiceProvider.get(), analyticsProvider2.get(), notificationsProvider.get());
        }

        /**
         * Runs from the constructor, before any inject call, so module and activity are set before
         * createRepository or any fragment presenter reads them. Each builder provider returns a
         * new builder on every get(). A builder holds the fragment seeded into it, so sharing one
         * builder would let two fragments overwrite each other's seed.
         */
        private void initialize(final ScanContainerSubcomponentBuilder builder) {

            this.scanFragmentBuilderProvider = new Provider<ScanFragmentModule.ScanFragmentSubcomponent.Builder>() {
                @Override
                public ScanFragmentModule.ScanFragmentSubcomponent.Builder get() {
                    return new ScanFragmentSubcomponentBuilder();
                }
            };

            this.scanFinishRegistryBuilderProvider = new Provider<ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent.Builder>() {
                @Override
                public ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent.Builder get() {
                    return new ScanFinishRegistryFragmentSubcomponentBuilder();
                }
            };

            this.selectVariationBuilderProvider = new Provider<SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent.SelectVariationDialogFragmentSubcomponentBuilder>() {
                @Override
                public SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent.SelectVariationDialogFragmentSubcomponentBuilder get() {
                    return new SelectVariationDialogFragmentSubcomponentBuilder();
                }
            };

            this.scanResultsBuilderProvider = new Provider<ScanResultsFragmentModule.ScanResultsFragmentSubcomponent.Builder>() {
                @Override
                public ScanResultsFragmentModule.ScanResultsFragmentSubcomponent.Builder get() {
                    return new ScanResultsFragmentSubcomponentBuilder();
                }
            };

            this.searchOverlayBuilderProvider = new Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder>() {
                @Override
                public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder get() {
                    return new SearchOverlaySubcomponentBuilder();
                }
            };

            this.loginPromptBuilderProvider = new Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
                @Override
                public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
                    return new LoginPromptSubcomponentBuilder();
                }
            };

            this.authHelperBuilderProvider = new Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder>() {
                @Override
                public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
                    return new AuthHelperSubcomponentBuilder();
                }
            };

            this.checkDuplicateBuilderProvider = new Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder>() {
                @Override
                public CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder get() {
                    return new CheckDuplicateRegistrySubcomponentBuilder();
                }
            };

            this.ratingBuilderProvider = new Provider<RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder>() {
                @Override
                public RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder get() {
                    return new RatingDialogSubcomponentBuilder();
                }
            };

            // Copied from the builder, which filled in a default module when none was given and
            // rejected a missing activity. Every later createRepository call and every presenter
            // that takes activity depends on these two fields.
            this.module = builder.module;
            this.activity = builder.activity;
            // DoubleCheck memoizes the first get() under a lock, so concurrent first calls still
            // yield one instance. The value lives only as long as this subcomponent, which means
            // one per ScanContainerActivity injection.
            this.scanInteractorProvider
                    = DoubleCheck.provider(ScanModuleProvideScanFactory.create());
        }

        @Override
        public void inject(final ScanContainerActivity activity) {
            injectScanContainer(activity);
        }

        /**
         * The BaseActivity members go in first, then the ScanContainerActivity ones.
         * FragmentNavigator and LifecycleLoggingObserver are created new for each activity
         * instance and are never shared.
         */
        private ScanContainerActivity injectScanContainer(final ScanContainerActivity instance) {
            BaseActivity_MembersInjector.injectNavigator(instance, new FragmentNavigator());
            BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivity_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            // The activity's navigator slot receives a ScanPresenter built here, not a
            // FragmentNavigator.
            ScanContainerActivity_MembersInjector.injectNavigator(instance, createScanInteractor());
            ScanContainerActivity_MembersInjector.injectDispatcher(instance, activityHelper.get());
            return instance;
        }

        /**
         * Same contract as every fragment builder below: seedInstance rejects null with
         * NullPointerException, and build() rejects a builder that was never seeded with
         * IllegalStateException. The subcomponent it returns keeps nothing from the builder.
         */
        private final class SearchOverlaySubcomponentBuilder extends SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder {
            private SearchOverlayDialogFragment fragment;

            @Override
            public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new SearchOverlaySubcomponent(this);
            }

            @Override
            public void seedInstance(final SearchOverlayDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class SearchOverlaySubcomponent implements SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
            private SearchOverlaySubcomponent(SearchOverlaySubcomponentBuilder builder) {
            }

            /**
             * Receives the container activity rather than the fragment. A new presenter is made
             * for each injected fragment instance.
             */
            private SearchPresenter createSearchPresenter() {
                return new SearchPresenter(searchRepositoryProvider.get(), gramClientProvider2.get(),
                        analyticsProvider2.get(), activity, repositoryProvider.get(), registryIdProvider.get());
            }

            @Override
            public void inject(final SearchOverlayDialogFragment fragment) {
                injectFragment(fragment);
            }

            private SearchOverlayDialogFragment injectFragment(final SearchOverlayDialogFragment instance) {
                SearchOverlayDialogFragmentMembersInjector.injectViewModel(instance, createSearchPresenter());
                return instance;
            }
        }

        private final class LoginPromptSubcomponentBuilder extends LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment fragment;

            @Override
            public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LoginPromptSubcomponent(this);
            }

            @Override
            public void seedInstance(final LoginPromptDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class LoginPromptSubcomponent implements LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
            private LoginPromptSubcomponent(LoginPromptSubcomponentBuilder builder) {
            }

            /**
             * Built from the container activity only; a new instance per injection.
             */
            private LoginPromptPresenter createLoginPromptPresenter() {
                return new LoginPromptPresenter(activity);
            }

            @Override
            public void inject(final LoginPromptDialogFragment fragment) {
                injectFragment(fragment);
            }

            private LoginPromptDialogFragment injectFragment(final LoginPromptDialogFragment instance) {
                LoginPromptDialogFragmentMembersInjector.injectMembers(instance, createLoginPromptPresenter());
                return instance;
            }
        }

        private final class AuthHelperSubcomponentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment fragment;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new AuthHelperSubcomponent(this);
            }

            @Override
            public void seedInstance(final AuthHelperFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class AuthHelperSubcomponent implements AuthModule.AuthHelperFragmentSubcomponent {
            private AuthHelperSubcomponent(AuthHelperSubcomponentBuilder builder) {
            }

            /**
             * Calls createRepository, so this presenter gets its own provideSession result rather
             * than the one held by the activity's ScanPresenter.
             */
            private GiftRegistryAuthPresenter createAuthPresenter() {
                return new GiftRegistryAuthPresenter(repositoryProvider.get(), guestProvider.get(),
                        createRepository(), registryRepositoryProvider.get(), authManagerProvider.get(), analyticsProvider2.get());
            }

            private RegistryAuthDelegate createAuthHelper() {
                return new RegistryAuthDelegate(repositoryProvider.get(), guestProvider.get(), authManagerProvider.get());
            }

            @Override
            public void inject(final AuthHelperFragment fragment) {
                injectFragment(fragment);
            }

            /**
             * The BaseFragment members are injected before the AuthHelperFragment-specific ones.
             * The coordinator and the auth helper are separate objects, but both receive
             * repositoryProvider, guestProvider and authManagerProvider instances.
             */
            private AuthHelperFragment injectFragment(final AuthHelperFragment instance) {
                BaseFragment_MembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                AuthHelperFragment_MembersInjector.injectCoordinator(instance, createAuthPresenter());
                AuthHelperFragment_MembersInjector.injectAuthHelper(instance, createAuthHelper());
                return instance;
            }
        }

        private final class CheckDuplicateRegistrySubcomponentBuilder extends CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
            private CheckForDuplicateRegistryDialogFragment fragment;

            @Override
            public CheckForDuplicateRegistryFragmentModule.Subcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new CheckDuplicateRegistrySubcomponent(this);
            }

            @Override
            public void seedInstance(final CheckForDuplicateRegistryDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class CheckDuplicateRegistrySubcomponent implements CheckForDuplicateRegistryFragmentModule.Subcomponent {

            private CheckDuplicateRegistrySubcomponent(CheckDuplicateRegistrySubcomponentBuilder builder) {
            }

            /**
             * Built only from shared outer providers; a new presenter per injection.
             */
            private CheckForDuplicateRegistryPresenter createPresenter() {
                return new CheckForDuplicateRegistryPresenter(guestProvider.get(), repositoryProvider.get(), registryRepositoryProvider.get());
            }

            @Override
            public void inject(final CheckForDuplicateRegistryDialogFragment fragment) {
                injectFragment(fragment);
            }

            private CheckForDuplicateRegistryDialogFragment injectFragment(final CheckForDuplicateRegistryDialogFragment instance) {
                CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }
        }

        private final class RatingDialogSubcomponentBuilder extends RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder {
            private RatingDialogFragment fragment;

            @Override
            public RatingDialogFragmentModule.RatingDialogFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(RatingDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new RatingDialogSubcomponent(this);
            }

            @Override
            public void seedInstance(final RatingDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class RatingDialogSubcomponent implements RatingDialogFragmentModule.RatingDialogFragmentSubcomponent {

            private RatingDialogSubcomponent(RatingDialogSubcomponentBuilder builder) {
            }

            /**
             * A new presenter per dialog instance, taking only the analytics dependency.
             */
            private RatingPresenter createRatingPresenter() {
                return new RatingPresenter(analyticsProvider2.get());
            }

            @Override
            public void inject(final RatingDialogFragment fragment) {
                injectFragment(fragment);
            }

            private RatingDialogFragment injectFragment(final RatingDialogFragment instance) {
                RatingDialogFragmentMembersInjector.injectMembers(instance, createRatingPresenter());
                return instance;
            }
        }

        private final class ScanResultsFragmentSubcomponentBuilder extends ScanResultsFragmentModule.ScanResultsFragmentSubcomponent.Builder {
            private ScanResultsFragment fragment;

            @Override
            public ScanResultsFragmentModule.ScanResultsFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(ScanResultsFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new ScanResultsSubcomponent(this);
            }

            @Override
            public void seedInstance(final ScanResultsFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class ScanResultsSubcomponent implements ScanResultsFragmentModule.ScanResultsFragmentSubcomponent {
            private ScanResultsSubcomponent(ScanResultsFragmentSubcomponentBuilder builder) {
            }

            /**
             * Takes the shared scanInteractorProvider instance, so this presenter sees the same
             * BarcodeSource as ScanPresenter2. RegistryItemManager is constructed directly, so
             * each presenter gets a fresh one. createRepository runs again here, giving another
             * provideSession call.
             */
            private BarcodeScanPresenter createScanResultsPresenter() {
                return new BarcodeScanPresenter(scanInteractorProvider.get(),
                        accountRepositoryProvider.get(), dataProvider.get(), repositoryProvider.get(),
                        registryRepositoryProvider.get(), guestProvider.get(), new RegistryItemManager(),
                        analyticsProvider2.get(), createRepository(), activity,
                        featureFlags.get());
            }

            @Override
            public void inject(final ScanResultsFragment fragment) {
                injectFragment(fragment);
            }

            /**
             * The BaseFragment members go in before the view model.
             */
            private ScanResultsFragment injectFragment(final ScanResultsFragment instance) {
                BaseFragment_MembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ScanResultsFragmentMembersInjector.injectViewModel(instance, createScanResultsPresenter());
                return instance;
            }
        }

        private final class SelectVariationDialogFragmentSubcomponentBuilder extends SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent.SelectVariationDialogFragmentSubcomponentBuilder {
            private SelectVariationDialogFragment fragment;

            @Override
            public SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(SelectVariationDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new SelectVariationSubcomponent(this);
            }

            @Override
            public void seedInstance(final SelectVariationDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class SelectVariationSubcomponent implements SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent {
            private SelectVariationSubcomponent(SelectVariationDialogFragmentSubcomponentBuilder builder) {
            }

            /**
             * Depends only on dataProvider; a new presenter per injection.
             */
            private SelectVariationPresenter createSelectVariationPresenter() {
                return new SelectVariationPresenter(dataProvider.get());
            }

            @Override
            public void inject(final SelectVariationDialogFragment fragment) {
                injectFragment(fragment);
            }

            private SelectVariationDialogFragment injectFragment(final SelectVariationDialogFragment instance) {
                SelectVariationDialogFragmentMembersInjector.injectViewModel(instance, createSelectVariationPresenter());
                return instance;
            }
        }

        private final class ScanFragmentSubcomponent implements ScanFragmentModule.ScanFragmentSubcomponent {
            private ScanFragmentSubcomponent(ScanFragmentSubcomponentBuilder builder) {
            }

            /**
             * Shares the BarcodeSource from scanInteractorProvider with BarcodeScanPresenter.
             */
            private ScanPresenter2 createScanPresenter() {
                return new ScanPresenter2(scanInteractorProvider.get(), analyticsProvider2.get());
            }

            @Override
            public void inject(final ScanFragment fragment) {
                injectFragment(fragment);
            }

            /**
             * The navigator and lifecycle observer go in through ScanFragmentMembersInjector, not
             * BaseFragment_MembersInjector, so changes to the base fragment injection do not reach
             * ScanFragment on their own.
             */
            private ScanFragment injectFragment(final ScanFragment instance) {
                ScanFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                ScanFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ScanFragmentMembersInjector.injectPresenter(instance, createScanPresenter());
                return instance;
            }
        }

        private final class ScanFinishRegistryFragmentSubcomponentBuilder extends ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent.Builder {
            private ScanFinishRegistryFragment fragment;

            @Override
            public ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(ScanFinishRegistryFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new ScanFinishRegistrySubcomponent(this);
            }

            @Override
            public void seedInstance(final ScanFinishRegistryFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class ScanFinishRegistrySubcomponent implements ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent {
            private ScanFinishRegistrySubcomponent(ScanFinishRegistryFragmentSubcomponentBuilder builder) {
            }

            /**
             * Receives the container activity. A new presenter is made for each injected fragment.
             */
            private FinishRegistryPresenter createFinishPresenter() {
                return new FinishRegistryPresenter(repositoryProvider.get(), guestProvider.get(), activity);
            }

            @Override
            public void inject(final ScanFinishRegistryFragment fragment) {
                injectFragment(fragment);
            }

            private ScanFinishRegistryFragment injectFragment(final ScanFinishRegistryFragment instance) {
                BaseFragment_MembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ScanFinishRegistryFragmentMembersInjector.injectViewModel(instance, createFinishPresenter());
                return instance;
            }
        }

        /**
         * Same seed rules as the other builders: null is rejected on seedInstance, and an unseeded
         * build() throws IllegalStateException.
         */
        private final class ScanFragmentSubcomponentBuilder extends ScanFragmentModule.ScanFragmentSubcomponent.Builder {
            private ScanFragment fragment;

            @Override
            public ScanFragmentModule.ScanFragmentSubcomponent build() {
                if (this.fragment == null) {
                    throw new IllegalStateException(ScanFragment.class.getCanonicalName() + " must be set");
                }
                return new ScanFragmentSubcomponent(this);
            }

            @Override
            public void seedInstance(final ScanFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

    }

}
