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
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.di.component.EventDetailSubcomponent;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule;
import com.elvivik.giftregistry.ui.helper.ActivityHelper;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter;
import com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragment;
import com.elvivik.giftregistry.ui.search.results.SearchResultsPresenter;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsContainerActivityModule;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsFragmentModule;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import com.elvivik.gram.client.GramClient;
import com.elvivik.gram.client.GramSearchClient;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * App-level component. Its fields hold the app-wide providers and the builders for activity and
 * fragment subcomponents. The inner classes read these fields directly each time they inject, so
 * every field they use must be assigned before any subcomponent is built.
 */
public final class RegistryComponentImpl implements AppComponent {
    private Provider<GspAuth> gspSdkProvider;
    private Provider<StoreStatusProvider> dataProvider;
    private Provider<JobEventBus> jobServiceProvider;
    private Provider<RegistryDetailStore> repositoryProvider;
    private AnalyticsModule analyticsModule;
    private Provider<GuestProvider> guestProvider;
    private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;
    private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;
    private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;
    private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
    private Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;
    private Provider<AnalyticsTracker> analyticsProvider2;
    private Provider<RegistryService> registryRepositoryProvider;
    private Provider<ActivityHelper> activityHelper;
    private Provider<GramClient> gramClient2;
    private CoreModule coreModule;
    private ValidationModule validationModule;
    private Provider<AppInitializer> appInitializerProvider;
    private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;
    private Provider<RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder> registryHomeBuilderProvider;
    private Provider<ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent.Builder> chooseRegistryBuilderProvider;
    private Provider<EventDetailsActivityModule.EventDetailsActivitySubcomponent.Builder> eventDetailsBuilderProvider;
    private Provider<CarnivalManager> notificationsProvider;

    private final class ChooseRegistryActivitySubcomponentBuilder extends ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent.Builder {
        private RegistryManagerModule registryManagerModule;

        private ChooseRegistryActivity activity;

        @Override
        public ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent build() {
            // The module is optional and defaults to a new instance. The activity has no default,
            // so build() fails fast if seedInstance was never called.
            if (this.registryManagerModule == null) {
                this.registryManagerModule = new RegistryManagerModule();
            }
            if (this.activity == null) {
                throw new IllegalStateException(ChooseRegistryActivity.class.getCanonicalName() + " must be set");
            }
            return new ChooseRegistryActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChooseRegistryActivity activity) {
            // A null activity is rejected here, at seeding time, rather than later inside build().
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Nothing is seeded into this builder, so build() never throws.
     */
    private final class EventDetailBuilder implements EventDetailSubcomponent.Builder {
        @Override
        public EventDetailSubcomponent build() {
            return new EventDetailSubcomponentImpl(this);
        }
    }

    private final class SearchResultsBuilder implements SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent {
        private RegistryManagerModule searchResultsModule;

        private SearchResultsContainerActivity activity;

        private Provider<SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.Builder> searchResultsFragmentBuilderProvider;

        private Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;

        private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;

        private Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkDuplicateBuilderProvider;

        private Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // The map is sized for exactly 10 entries, one per put below. Keep that number in step
            // when adding or removing a fragment. A fragment class left out of the map has no
            // injector factory here, and the dispatching injector fails when that fragment asks to
            // be injected. The first five providers come from the enclosing component and are
            // shared by every activity. The last five belong to this activity's subcomponent. The
            // raw Provider casts are needed because each builder type is not statically a
            // Provider<AndroidInjector.Factory<? extends Fragment>>.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(10)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .put(SearchResultsFragment.class, (Provider) searchResultsFragmentBuilderProvider)
                    .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
                    .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
                    .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkDuplicateBuilderProvider)
                    .put(SearchOverlayDialogFragment.class, (Provider) searchOverlayBuilderProvider).build();
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // A new dispatching injector, with a freshly built map, is created for each activity
            // injection. Fragments hosted by this activity resolve against this activity's
            // subcomponent and not a shared one.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * This builds a new GuestAuthManager on every call and never caches it. The results
         * presenter and the auth presenter therefore each get their own instance, both bound to
         * this activity.
         */
        private GuestAuthManager provideSearchRepository() {
            return SessionProvider.provideSession(searchResultsModule, activity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(), notificationsProvider.get(), analyticsProvider2.get());
        }

        private SearchResultsPresenter createSearchResultsPresenter() {
            return new SearchResultsPresenter(provideSearchRepository(), registryRepositoryProvider.get(), repositoryProvider.get(), guestProvider.get(), dataProvider.get(), jobServiceProvider.get(), analyticsProvider2.get(), notificationsProvider.get());
        }

        // Sets up the fragment injector providers and takes the module and activity from the builder.
        private void initialize(final SearchResultsContainerActivitySubcomponentBuilder builder) {
            // These five providers must be assigned before fragmentInjectorMap() runs, or the map
            // would hold null providers. Each get() returns a new builder, so every fragment
            // injection seeds its own builder and no builder ever holds two fragments.
            this.searchResultsFragmentBuilderProvider = new Provider<SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.Builder>() {
                @Override
                public SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.Builder get() {
                    return new SearchResultsFragmentBuilder();
                }
            };
            this.loginPromptBuilderProvider = new Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
                @Override
                public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
                    return new LoginPromptFragmentBuilder();
                }
            };
            this.authHelperBuilderProvider = new Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder>() {
                @Override
                public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
                    return new AuthHelperFragmentBuilder();
                }
            };
            this.checkDuplicateBuilderProvider = new Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder>() {
                @Override
                public CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder get() {
                    return new CheckDuplicateRegistryFragmentBuilder();
                }
            };
            this.searchOverlayBuilderProvider = new Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder>() {
                @Override
                public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder get() {
                    return new SearchOverlayFragmentBuilder();
                }
            };
            // The module and activity are copied from the builder. The fragment subcomponents
            // below read activity later, at injection time. So a fragment injected before this
            // point would see a null activity.
            this.searchResultsModule = builder.searchResultsModule;
            this.activity = builder.activity;
        }

        @Override
        public void inject(SearchResultsContainerActivity activity) {
            injectActivity(activity);
        }

        /**
         * Base-class members are injected first, then the subclass members. Each injection creates
         * its own FragmentNavigator, LifecycleLoggingObserver and presenter, so nothing of these
         * is shared between activity instances. Only activityHelper comes from the app-level
         * provider.
         */
        private SearchResultsContainerActivity injectActivity(SearchResultsContainerActivity instance) {
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            SearchResultsContainerActivityMembersInjector.injectNavigator(instance, createSearchResultsPresenter());
            SearchResultsContainerActivityMembersInjector.injectDispatcher(instance, activityHelper.get());
            return instance;
        }

        private final class SearchOverlaySubcomponentBuilder implements SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
            /**
             * The builder is accepted but not kept. The seeded fragment is only checked for
             * presence. The presenter is built from the enclosing providers and the hosting
             * activity.
             */
            private SearchOverlaySubcomponentBuilder(SearchOverlayFragmentBuilder builder) {
            }

            /**
             * A new presenter is created per injected fragment. The activity passed in is the
             * enclosing SearchResultsContainerActivity, not the dialog fragment.
             */
            private SearchPresenter createPresenter() {
                return new SearchPresenter(searchRepositoryProvider.get(), gramClientProvider2.get(), analyticsProvider2.get(), activity, repositoryProvider.get(), registryIdProvider.get());
            }

            @Override
            public void inject(SearchOverlayDialogFragment fragment) {
                injectFragment(fragment);
            }

            private SearchOverlayDialogFragment injectFragment(SearchOverlayDialogFragment instance) {
                SearchOverlayDialogFragmentMembersInjector.injectViewModel(instance, createPresenter());
                return instance;
            }
        }

        private final class SearchOverlayFragmentBuilder extends SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder {
            private SearchOverlayDialogFragment fragment;

            @Override
            public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent build() {
                // seedInstance must be called before build(). Otherwise fragment is still null and
                // building is refused.
                if (this.fragment == null) {
                    throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new SearchOverlaySubcomponentBuilder(this);
            }

            @Override
            public void seedInstance(SearchOverlayDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class CheckDuplicateRegistrySubcomponentBuilder implements CheckForDuplicateRegistryFragmentModule.Subcomponent {
            /**
             * The builder is accepted but not kept. The presenter needs nothing from the fragment
             * or the activity.
             */
            private CheckDuplicateRegistrySubcomponentBuilder(CheckDuplicateRegistryFragmentBuilder builder) {
            }

            /**
             * This presenter depends only on app-level providers, so it is the same kind of object
             * whichever activity hosts the dialog.
             */
            private CheckForDuplicateRegistryPresenter createPresenter() {
                return new CheckForDuplicateRegistryPresenter(guestProvider.get(), repositoryProvider.get(), registryRepositoryProvider.get());
            }

            @Override
            public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
                injectFragment(fragment);
            }

            private CheckForDuplicateRegistryDialogFragment injectFragment(CheckForDuplicateRegistryDialogFragment instance) {
                CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }
        }

        private final class CheckDuplicateRegistryFragmentBuilder extends CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
            private CheckForDuplicateRegistryDialogFragment fragment;

            @Override
            public CheckForDuplicateRegistryFragmentModule.Subcomponent build() {
                // Building without a seeded fragment throws, so a missing seedInstance call shows
                // up here.
                if (this.fragment == null) {
                    throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new CheckDuplicateRegistrySubcomponentBuilder(this);
            }

            @Override
            public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
                // A null fragment is rejected at seeding time.
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class AuthHelperSubcomponentBuilder implements AuthModule.AuthHelperFragmentSubcomponent {
            /**
             * The builder is accepted but not kept. Injection relies only on the enclosing scopes.
             */
            private AuthHelperSubcomponentBuilder(AuthHelperFragmentBuilder builder) {
            }

            /**
             * provideSearchRepository() gives this presenter a new GuestAuthManager tied to the
             * hosting activity. It is never the one handed to the search results presenter.
             */
            private GiftRegistryAuthPresenter createPresenter() {
                return new GiftRegistryAuthPresenter(repositoryProvider.get(), guestProvider.get(), provideSearchRepository(), registryRepositoryProvider.get(), authManagerProvider.get(), analyticsProvider2.get());
            }

            private RegistryAuthDelegate createHelperPresenter() {
                return new RegistryAuthDelegate(repositoryProvider.get(), guestProvider.get(), authManagerProvider.get());
            }

            @Override
            public void inject(AuthHelperFragment fragment) {
                injectFragment(fragment);
            }

            /**
             * Base-class members go in before the fragment's own. The coordinator and the auth
             * helper are two separate objects, and both are created fresh on each injection.
             */
            private AuthHelperFragment injectFragment(AuthHelperFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                AuthHelperFragment_MembersInjector.injectCoordinator(instance, createPresenter());
                AuthHelperFragment_MembersInjector.injectAuthHelper(instance, createHelperPresenter());
                return instance;
            }
        }

        private final class AuthHelperFragmentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment fragment;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
                // Building without a seeded fragment throws, so a missing seedInstance call shows
                // up here.
                if (this.fragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperSubcomponentBuilder(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment fragment) {
                // A null fragment is rejected at seeding time.
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class LoginPromptSubcomponentBuilder implements LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
            /**
             * The builder is accepted but not kept. Only the hosting activity is used.
             */
            private LoginPromptSubcomponentBuilder(LoginPromptFragmentBuilder builder) {
            }

            private LoginPromptPresenter createPresenter() {
                // The presenter receives the hosting activity, not the dialog fragment being
                // injected.
                return new LoginPromptPresenter(activity);
            }

            @Override
            public void inject(LoginPromptDialogFragment fragment) {
                injectFragment(fragment);
            }

            private LoginPromptDialogFragment injectFragment(LoginPromptDialogFragment fragment) {
                LoginPromptDialogFragmentMembersInjector.injectMembers(fragment, createPresenter());
                return fragment;
            }
        }

        private final class LoginPromptFragmentBuilder extends LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment fragment;

            @Override
            public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
                // Building without a seeded fragment throws, so a missing seedInstance call shows
                // up here.
                if (this.fragment == null) {
                    throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new LoginPromptSubcomponentBuilder(this);
            }

            @Override
            public void seedInstance(LoginPromptDialogFragment fragment) {
                // A null fragment is rejected at seeding time.
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }
    }
}
