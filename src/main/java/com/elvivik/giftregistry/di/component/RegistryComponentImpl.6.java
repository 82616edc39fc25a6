package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.analytics.AnalyticsEngine;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandler;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivityMembersInjector;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule;
import com.elvivik.giftregistry.ui.filter.FilterDrawerCallback;
import com.elvivik.giftregistry.ui.filter.FilterDrawerFragment;
import com.elvivik.giftregistry.ui.filter.FilterDrawerFragmentMembersInjector;
import com.elvivik.giftregistry.ui.filter.FilterNavigator;
import com.elvivik.giftregistry.ui.filter.FilterStore;
import com.elvivik.giftregistry.ui.filter.facet.FacetFilterPresenter;
import com.elvivik.giftregistry.ui.filter.facet.FacetSelectionFragmentMembersInjector;
import com.elvivik.giftregistry.ui.filter.facet.FacetSelectionFragment;
import com.elvivik.giftregistry.ui.filter.injection.FacetSelectionFragmentModule;
import com.elvivik.giftregistry.ui.filter.injection.FilterDrawerFragmentModule;
import com.elvivik.giftregistry.ui.filter.injection.FilterDrawerFragmentModule_ProvideFilterFactory;
import com.elvivik.giftregistry.ui.filter.injection.FilterDrawerProvider;
import com.elvivik.giftregistry.ui.filter.injection.FilterModule_ProvideFilterFactory;
import com.elvivik.giftregistry.ui.filter.injection.FilterOverviewFragmentModule;
import com.elvivik.giftregistry.ui.filter.injection.FilterPresenterProvider;
import com.elvivik.giftregistry.ui.filter.injection.SortSelectionFragmentModule;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewFragment;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewFragmentMembersInjector;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewPresenter;
import com.elvivik.giftregistry.ui.filter.sort.SortSelectionFragment;
import com.elvivik.giftregistry.ui.filter.sort.SortSelectionFragmentMembersInjector;
import com.elvivik.giftregistry.ui.filter.sort.SortSelectionPresenter;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity;
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragment;
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.results.SearchResultsPresenter2;
import com.elvivik.giftregistry.ui.search.results.di.FilterFragmentProvider;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsContainerActivityModule;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsFilterModuleProvideFilterFactory;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsFragmentModule;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter;
import com.elvivik.giftregistry.ui.search.results.add_variation.di.AddVariationDialogFragmentModule;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root of the injection tree. The nested classes follow the screen hierarchy: the search results
 * container activity holds the search results fragment. That fragment holds the filter drawer and
 * the add-variation dialog, and the drawer holds the overview, sort and facet screens. Inner
 * classes reach outer providers through the qualified outer this, so anything memoized at one
 * level is shared by every level below it.
 */
public final class RegistryComponentImpl implements AppComponent {
    private ValidationModule serviceModule;
    private CoreModule registryModule2;
    private AnalyticsModule appModule;
    private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;
    private Provider<AnalyticsEngine> analyticsProvider3;
    private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;
    private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;
    private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
    private Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder>
            imageZoomBuilderProvider;
    private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder>
            onboardingBuilderProvider;
    private Provider<RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder>
            registryBuilderProvider;
    private Provider<ChooseRegistryActivityModule.Subcomponent.Builder> chooseRegistryBuilderProvider;
    private Provider<EventDetailsActivityModule.Subcomponent.Builder> eventDetailsBuilderProvider;

    /**
     * App-wide providers read by the nested subcomponents through RegistryComponentImpl.this. None
     * of the nested classes assigns them.
     */
    private Provider<RegistryService> registryRepositoryProvider;
    private Provider<ProductRepository> accountRepositoryProvider;
    private Provider<GuestProvider> guestProvider;
    private Provider<StoreStatusProvider> dataProvider;
    private Provider<JobEventBus> jobServiceProvider;
    private Provider<RegistryDetailStore> repositoryProvider;

    // region Create Name
    private final class CreateNameSubcomponentBuilder extends CreateNameSubcomponent.Builder {
        /**
         * seedInstance must be called with a non-null fragment before build(). seedInstance
         * rejects null through Preconditions.checkNotNull, and build() throws
         * IllegalStateException if no seed was given. Each builder holds one seed, so each
         * injection needs a new builder.
         */
        private CreateNameFragment fragment;

        private CreateNameSubcomponentBuilder() {
        }

        @Override
        public void seedInstance(CreateNameFragment seedInstance) {
            this.fragment = Preconditions.checkNotNull(seedInstance);
        }

        @Override
        public CreateNameSubcomponent build() {
            // This catches a build() without seedInstance. The class name in the message
            // identifies which screen was left unseeded.
            if (this.fragment == null) {
                throw new IllegalStateException(CreateNameFragment.class.getCanonicalName()
                        + " must be set");
            } else {
                return new CreateNameInjector(this);
            }
        }
    }
    // endregion

    // region Image Zoom
    private final class ImageZoomCarouselSubcomponentBuilder extends ImageZoomCarouselModule
            .ImageZoomCarouselFragmentSubcomponent.Builder {
        /**
         * Same seed-then-build contract as CreateNameSubcomponentBuilder.
         */
        private ImageZoomCarouselFragment fragment;

        private ImageZoomCarouselSubcomponentBuilder() {
        }

        @Override
        public void seedInstance(ImageZoomCarouselFragment seedInstance) {
            this.fragment = Preconditions.checkNotNull(seedInstance);
        }

        @Override
        public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
            if (this.fragment == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName()
                        + " must be set");
            } else {
                return new ImageZoomCarouselSubcomponentImpl(this);
            }
        }
    }
    // endregion

    // region Deep link
    private final class DeepLinkHandlerSubcomponentImpl implements DeepLinkHandlerActivityModule
            .Subcomponent {
        private DeepLinkHandlerSubcomponentImpl(DeepLinkHandlerSubcomponentBuilder builder) {
        }


        /**
         * A new DeepLinkHandler is made on every injection, with whatever
         * registryRepositoryProvider.get() returns at that moment.
         */
        private DeepLinkHandler createDeepLinkHandler() {
            return new DeepLinkHandler(registryRepositoryProvider.get());
        }

        @Override
        public void inject(DeepLinkHandlerActivity activity) {
            injectDeepLinkActivity(activity);
        }

        private DeepLinkHandlerActivity injectDeepLinkActivity(DeepLinkHandlerActivity instance) {
            // The activity's navigator member receives the DeepLinkHandler built just above.
            DeepLinkHandlerActivityMembersInjector.injectNavigator(instance, createDeepLinkHandler());
            return instance;
        }
    }

    /**
     * Same seed-then-build contract: the activity is required and null is rejected.
     */
    private final class DeepLinkHandlerSubcomponentBuilder extends DeepLinkHandlerActivityModule
            .Subcomponent.Builder {
        private DeepLinkHandlerActivity activity;

        private DeepLinkHandlerSubcomponentBuilder() {
        }

        @Override
        public void seedInstance(DeepLinkHandlerActivity seedInstance) {
            this.activity = Preconditions.checkNotNull(seedInstance);
        }

        @Override
        public DeepLinkHandlerActivityModule.Subcomponent build() {
            if (this.activity == null) {
                throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DeepLinkHandlerSubcomponentImpl(this);
            }
        }
    }

    // endregion

    // region Event Details
    private final class EventDetailSubcomponentBuilder implements EventDetailsVisitor.Factory {
        /**
         * This factory takes no seed, so create() cannot fail the way the seeded builders can.
         */
        private EventDetailSubcomponentBuilder() {

        }

        @Override
        public EventDetailsVisitor create() {
            return new EventDetailSubcomponent(this);
        }
    }

    // endregion

    // region Search Results
    private final class SearchResultsBuilder implements SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent {
        /**
         * Scope for one search results container activity. The fragment scopes below it reach its
         * activity and its fragment builder providers through SearchResultsBuilder.this.
         */
        private RegistryManagerModule searchResultsModule;
        private Provider<SearchResultsFragmentModule.SearchResultsFragmentSubcomponent
                .SearchResultsFragmentSubcomponentBuilder> searchResultsFragmentBuilderProvider;
        private Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent
                .Builder> loginPromptBuilderProvider;
        private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
        private Provider<CheckForDuplicateRegistryFragmentModule
                .Subcomponent.Builder> checkDuplicateBuilderProvider;
        private Provider<SearchOverlayDialogFragmentModule
                .SearchOverlayDialogFragmentSubcomponent
                .SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;
        private SearchResultsContainerActivity activity;

        /**
         * Scope for one SearchResultsFragment. filterStoreProvider and
         * filterDrawerCallbackProvider are memoized here. So the results presenter, the filter
         * drawer and the drawer's overview, sort and facet presenters under this instance share
         * one FilterStore and one FilterDrawerCallback. A second SearchResultsFragment gets its
         * own pair.
         */
        private final class SearchResultsSubcomponentImpl implements SearchResultsFragmentModule.SearchResultsFragmentSubcomponent {
            private Provider<FilterStore> filterStoreProvider;
            private Provider<FilterDrawerFragmentModule.Subcomponent.Builder> filterDrawerBuilderProvider;
            private Provider<AddVariationDialogFragmentModule.
                    AddVariationDialogFragmentSubcomponent.
                    AddVariationDialogFragmentSubcomponentBuilder> addVariationBuilderProvider;
            private Provider<SearchResultsFragment> fragmentProvider;
            private Provider<FilterDrawerCallback> filterDrawerCallbackProvider;

            private final class AddVariationSubcomponentImpl implements AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent {

                private AddVariationSubcomponentImpl(AddVariationSubcomponentBuilder builder) {
                }

                /**
                 * A new presenter is built each time a dialog is injected. The last argument is
                 * the container activity held by SearchResultsBuilder, not the dialog being
                 * injected. The arguments are positional, so keep their order in step with the
                 * AddVariationPresenter constructor.
                 */
                private AddVariationPresenter createAddVariationPresenter() {
                    return new AddVariationPresenter(RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get(),
                            RegistryComponentImpl.this.guestProvider.get(),
                            SearchResultsBuilder.this.provideSearchRepository(),
                            RegistryComponentImpl.this.accountRepositoryProvider.get(),
                            RegistryComponentImpl.this.dataProvider.get(),
                            SearchResultsBuilder.this.activity);
                }

                private AddVariationDialogFragment injectAddVariationFragment(AddVariationDialogFragment instance) {
                    AddVariationDialogFragmentMembersInjector.injectViewModel(instance, createAddVariationPresenter());
                    return instance;
                }

                @Override
                public void inject(AddVariationDialogFragment fragment) {
                    injectAddVariationFragment(fragment);
                }
            }

            /**
             * Same seed-then-build contract: the dialog fragment is required.
             */
            private final class AddVariationSubcomponentBuilder extends AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.AddVariationDialogFragmentSubcomponentBuilder {
                private AddVariationDialogFragment fragment;

                private AddVariationSubcomponentBuilder() {
                }

                @Override
                public void seedInstance(AddVariationDialogFragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                }

                @Override
                public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent build() {
                    if (this.fragment == null) {
                        throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
                    } else {
                        return new AddVariationSubcomponentImpl(this);
                    }
                }
            }

            /**
             * Scope for one FilterDrawerFragment inside the search results scope. It memoizes one
             * FilterNavigator per drawer. Filter state comes from the enclosing
             * SearchResultsSubcomponentImpl, so it outlives a single drawer instance.
             */
            private final class FilterDrawerSubcomponentImpl implements FilterDrawerFragmentModule.Subcomponent {
                private Provider<FilterOverviewFragmentModule.Subcomponent.Builder> filterOverviewBuilderProvider;
                private Provider<SortSelectionFragmentModule.Subcomponent.Builder> sortSelectionBuilderProvider;
                private Provider<FacetSelectionFragmentModule.Subcomponent.Builder> facetSelectionBuilderProvider;
                private Provider<FilterDrawerFragment> fragmentProvider;
                private Provider<FilterNavigator> filterNavigatorProvider;

                private final class FilterOverviewSubcomponentImpl implements FilterOverviewFragmentModule.Subcomponent {

                    private FilterOverviewSubcomponentImpl(FilterOverviewSubcomponentBuilder builder) {
                    }

                    private FilterOverviewPresenter createFilterOverviewPresenter() {
                        // The navigator is per drawer, while the store and callback are per search
                        // results fragment. The overview therefore edits the same filter state the
                        // results presenter reads.
                        return new FilterOverviewPresenter(FilterDrawerSubcomponentImpl.this.filterNavigatorProvider.get(), SearchResultsSubcomponentImpl.this.filterStoreProvider.get(), SearchResultsSubcomponentImpl.this.filterDrawerCallbackProvider.get());
                    }

                    private FilterOverviewFragment injectFilterOverviewFragment(FilterOverviewFragment instance) {
                        // Each child screen gets its own FragmentNavigator and
                        // LifecycleLoggingObserver. Neither is shared with the drawer or with
                        // sibling screens.
                        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                        FilterOverviewFragmentMembersInjector.injectPresenter(instance, createFilterOverviewPresenter());
                        return instance;
                    }

                    @Override
                    public void inject(FilterOverviewFragment fragment) {
                        injectFilterOverviewFragment(fragment);
                    }
                }

                private final class FilterOverviewSubcomponentBuilder extends FilterOverviewFragmentModule.Subcomponent.Builder {
                    private FilterOverviewFragment fragment;

                    private FilterOverviewSubcomponentBuilder() {
                    }

                    @Override
                    public void seedInstance(FilterOverviewFragment fragment) {
                        this.fragment = Preconditions.checkNotNull(fragment);
                    }

                    @Override
                    public FilterOverviewFragmentModule.Subcomponent build() {
                        if (this.fragment == null) {
                            throw new IllegalStateException(FilterOverviewFragment.class.getCanonicalName() + " must be set");
                        } else {
                            return new FilterOverviewSubcomponentImpl(this);
                        }
                    }
                }

                private final class SortSelectionSubcomponentImpl implements SortSelectionFragmentModule.Subcomponent {

                    private SortSelectionSubcomponentImpl(SortSelectionSubcomponentBuilder builder) {
                    }

                    private SortSelectionPresenter createSortSelector() {
                        // This is the same FilterStore instance the results presenter uses,
                        // because filterStoreProvider is memoized one level up.
                        return new SortSelectionPresenter(SearchResultsSubcomponentImpl.this.filterStoreProvider.get());
                    }

                    private SortSelectionFragment injectSortSelectionFragment(SortSelectionFragment instance) {
                        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                        SortSelectionFragmentMembersInjector.injectPresenter(instance, createSortSelector());
                        return instance;
                    }

                    @Override
                    public void inject(SortSelectionFragment fragment) {
                        injectSortSelectionFragment(fragment);
                    }
                }

                private final class SortSelectionSubcomponentBuilder extends SortSelectionFragmentModule.Subcomponent.Builder {
                    private SortSelectionFragment fragment;

                    private SortSelectionSubcomponentBuilder() {
                    }

                    @Override
                    public void seedInstance(SortSelectionFragment fragment) {
                        this.fragment = Preconditions.checkNotNull(fragment);
                    }

                    @Override
                    public SortSelectionFragmentModule.Subcomponent build() {
                        if (this.fragment == null) {
                            throw new IllegalStateException(SortSelectionFragment.class.getCanonicalName() + " must be set");
                        } else {
                            return new SortSelectionSubcomponentImpl(this);
                        }
                    }
                }

                private final class FacetSelectionSubcomponentImpl implements FacetSelectionFragmentModule.Subcomponent {

                    private FacetSelectionSubcomponentImpl(FacetSelectionSubcomponentBuilder builder) {
                    }

                    private FacetFilterPresenter createFacetSelector() {
                        // Shares the FilterStore with the sort and overview presenters of the same
                        // search results fragment.
                        return new FacetFilterPresenter(SearchResultsSubcomponentImpl.this.filterStoreProvider.get());
                    }

                    private FacetSelectionFragment injectFacetSelectionFragment(FacetSelectionFragment instance) {
                        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                        FacetSelectionFragmentMembersInjector.injectPresenter(instance, createFacetSelector());
                        return instance;
                    }

                    @Override
                    public void inject(FacetSelectionFragment fragment) {
                        injectFacetSelectionFragment(fragment);
                    }
                }

                private final class FacetSelectionSubcomponentBuilder extends FacetSelectionFragmentModule.Subcomponent.Builder {
                    private FacetSelectionFragment fragment;

                    private FacetSelectionSubcomponentBuilder() {
                    }

                    @Override
                    public void seedInstance(FacetSelectionFragment fragment) {
                        this.fragment = Preconditions.checkNotNull(fragment);
                    }

                    @Override
                    public FacetSelectionFragmentModule.Subcomponent build() {
                        if (this.fragment == null) {
                            throw new IllegalStateException(FacetSelectionFragment.class.getCanonicalName() + " must be set");
                        } else {
                            return new FacetSelectionSubcomponentImpl(this);
                        }
                    }
                }

                private FilterDrawerSubcomponentImpl(FilterDrawerSubcomponentBuilder builder) {
                    this.initialize(builder);
                }

                /**
                 * The three builder providers return a new builder on every get(). A builder holds
                 * a single seed and is built once, so it must not be reused across injections.
                 */
                private void initialize(final FilterDrawerSubcomponentBuilder builder) {
                    this.filterOverviewBuilderProvider = new Provider<FilterOverviewFragmentModule.Subcomponent.Builder>() {
                        @Override
                        public FilterOverviewFragmentModule.Subcomponent.Builder get() {
                            return new FilterOverviewSubcomponentBuilder();
                        }
                    };
                    this.sortSelectionBuilderProvider = new Provider<SortSelectionFragmentModule.Subcomponent.Builder>() {
                        @Override
                        public SortSelectionFragmentModule.Subcomponent.Builder get() {
                            return new SortSelectionSubcomponentBuilder();
                        }
                    };
                    this.facetSelectionBuilderProvider = new Provider<FacetSelectionFragmentModule.Subcomponent.Builder>() {
                        @Override
                        public FacetSelectionFragmentModule.Subcomponent.Builder get() {
                            return new FacetSelectionSubcomponentBuilder();
                        }
                    };
                    // builder.fragment is non-null here, because build() refuses to construct this
                    // class otherwise. This line must stay above the next one. The factory
                    // captures the provider object when it is created, and assigned earlier it
                    // would capture null.
                    this.fragmentProvider = InstanceFactory.create(builder.fragment);
                    // DoubleCheck makes the navigator lazy and single for this drawer. The first
                    // get() calls the module method, and later calls return that same instance.
                    this.filterNavigatorProvider = DoubleCheck.provider(FilterDrawerFragmentModule_ProvideFilterFactory.create(builder.filterDrawerProvider, this.fragmentProvider));
                }

                private FilterDrawerFragment injectFilterDrawerFragment(FilterDrawerFragment instance) {
                    BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    // The drawer's child fragments are injected through this injector, which is
                    // where the overview, sort and facet entries are registered.
                    FilterDrawerFragmentMembersInjector.injectChildInjector(instance, this.fragmentInjector());
                    return instance;
                }

                @Override
                public void inject(FilterDrawerFragment fragment) {
                    this.injectFilterDrawerFragment(fragment);
                }

                /**
                 * Each level repeats its parent's entries and adds its own children, so a fragment
                 * injected through this map may be any type the outer levels accept. There are 15
                 * entries: the 12 of the search results map plus overview, sort and facet. The
                 * size given to newMapBuilder should change with the entry count. The raw Provider
                 * casts are needed because the builder provider types are not assignable to
                 * Provider<AndroidInjector.Factory<? extends Fragment>> under Java's invariant
                 * generics.
                 */
                private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
                    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(15)
                            .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.welcomeBuilderProvider)
                            .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameBuilderProvider)
                            .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.legalListBuilderProvider)
                            .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewBuilderProvider)
                            .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomBuilderProvider)
                            .put(SearchResultsFragment.class, (Provider) SearchResultsBuilder.this.searchResultsFragmentBuilderProvider)
                            .put(LoginPromptDialogFragment.class, (Provider) SearchResultsBuilder.this.loginPromptBuilderProvider)
                            .put(AuthHelperFragment.class, (Provider) SearchResultsBuilder.this.authHelperBuilderProvider)
                            .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) SearchResultsBuilder.this.checkDuplicateBuilderProvider)
                            .put(SearchOverlayDialogFragment.class, (Provider) SearchResultsBuilder.this.searchOverlayBuilderProvider)
                            .put(FilterDrawerFragment.class, (Provider) SearchResultsSubcomponentImpl.this.filterDrawerBuilderProvider)
                            .put(AddVariationDialogFragment.class, (Provider) SearchResultsSubcomponentImpl.this.addVariationBuilderProvider)
                            .put(FilterOverviewFragment.class, (Provider) this.filterOverviewBuilderProvider)
                            .put(SortSelectionFragment.class, (Provider) this.sortSelectionBuilderProvider)
                            .put(FacetSelectionFragment.class, (Provider) this.facetSelectionBuilderProvider)
                            .build();
                }

                /**
                 * A fresh map and dispatching injector are built on every call. It is called once
                 * per drawer injection.
                 */
                private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
                }
            }

            private final class FilterDrawerSubcomponentBuilder extends FilterDrawerFragmentModule.Subcomponent.Builder {
                private FilterDrawerProvider filterDrawerProvider;
                private FilterDrawerFragment fragment;

                private FilterDrawerSubcomponentBuilder() {
                }

                @Override
                public void seedInstance(FilterDrawerFragment instance) {
                    this.fragment = Preconditions.checkNotNull(instance);
                }

                @Override
                public FilterDrawerFragmentModule.Subcomponent build() {
                    // filterDrawerProvider is private and assigned only here, so it is always a
                    // new FilterDrawerProvider. Only the fragment is mandatory.
                    if (this.filterDrawerProvider == null) {
                        this.filterDrawerProvider = new FilterDrawerProvider();
                    }

                    if (this.fragment == null) {
                        throw new IllegalStateException(FilterDrawerFragment.class.getCanonicalName() + " must be set");
                    } else {
                        return new FilterDrawerSubcomponentImpl(this);
                    }
                }
            }

            private SearchResultsSubcomponentImpl(SearchResultsSubcomponentBuilder builder) {
                this.initialize(builder);
            }

            /**
             * builder.filterPresenterProvider and builder.filterFragmentProvider are non-null here
             * because build() defaulted them. fragmentProvider must be assigned before
             * filterDrawerCallbackProvider, since that factory captures the provider object when
             * it is created.
             */
            private void initialize(final SearchResultsSubcomponentBuilder builder) {
                this.filterStoreProvider = DoubleCheck.provider(FilterModule_ProvideFilterFactory.create(builder.filterPresenterProvider));
                // Anonymous providers rather than memoized ones: every drawer or dialog injection
                // needs its own single-use builder.
                this.filterDrawerBuilderProvider = new Provider<FilterDrawerFragmentModule.Subcomponent.Builder>() {
                    @Override
                    public FilterDrawerFragmentModule.Subcomponent.Builder get() {
                        return new FilterDrawerSubcomponentBuilder();
                    }
                };
                this.addVariationBuilderProvider = new Provider<AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.AddVariationDialogFragmentSubcomponentBuilder>() {
                    @Override
                    public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.AddVariationDialogFragmentSubcomponentBuilder get() {
                        return new AddVariationSubcomponentBuilder();
                    }
                };
                this.fragmentProvider = InstanceFactory.create(builder.fragment);
                this.filterDrawerCallbackProvider = DoubleCheck.provider(SearchResultsFilterModuleProvideFilterFactory.create(builder.filterFragmentProvider, fragmentProvider));
            }

            /**
             * A new presenter is made per injection, but filterStoreProvider hands it the memoized
             * store shared with the filter screens. The unqualified repository providers resolve
             * to RegistryComponentImpl fields. A field of the same name added to this class or to
             * SearchResultsBuilder would silently shadow them.
             */
            private SearchResultsPresenter2 createSearchResultsPresenter() {
                return new SearchResultsPresenter2(RegistryComponentImpl.this.accountRepositoryProvider.get(),
                        repositoryProvider.get(),
                        registryRepositoryProvider.get(), provideSearchRepository(),
                        guestProvider.get(), dataProvider.get(),
                        jobServiceProvider.get(), this.filterStoreProvider.get(),
                        SearchResultsBuilder.this.activity);
            }

            private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                SearchResultsFragmentMembersInjector.injectViewModel(instance, createSearchResultsPresenter());
                // Child fragments of the results screen, such as the filter drawer and the
                // add-variation dialog, are injected through this injector.
                SearchResultsFragmentMembersInjector.injectChildInjector(instance, fragmentInjector());
                return instance;
            }

            @Override
            public void inject(SearchResultsFragment fragment) {
                injectSearchResultsFragment(fragment);
            }

            /**
             * There are 12 entries: five app-level fragments, five from the container activity
             * scope, and this fragment's own drawer and dialog. The size passed to newMapBuilder
             * follows that count.
             */
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(12)
                        .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.welcomeBuilderProvider)
                        .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameBuilderProvider)
                        .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.legalListBuilderProvider)
                        .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewBuilderProvider)
                        .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomBuilderProvider)
                        .put(SearchResultsFragment.class, (Provider) SearchResultsBuilder.this.searchResultsFragmentBuilderProvider)
                        .put(LoginPromptDialogFragment.class, (Provider) SearchResultsBuilder.this.loginPromptBuilderProvider)
                        .put(AuthHelperFragment.class, (Provider) SearchResultsBuilder.this.authHelperBuilderProvider)
                        .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) SearchResultsBuilder.this.checkDuplicateBuilderProvider)
                        .put(SearchOverlayDialogFragment.class, (Provider) SearchResultsBuilder.this.searchOverlayBuilderProvider)
                        .put(FilterDrawerFragment.class, (Provider) this.filterDrawerBuilderProvider)
                        .put(AddVariationDialogFragment.class, (Provider) this.addVariationBuilderProvider)
                        .build();
            }

            /**
             * A fresh map and injector are built per call. It is called once per results fragment
             * injection.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
            }
        }

        /**
         * Both module fields are private and set only in build(), so they are always new default
         * instances. Only the fragment must be seeded.
         */
        private final class SearchResultsSubcomponentBuilder extends SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.SearchResultsFragmentSubcomponentBuilder {
            private FilterPresenterProvider filterPresenterProvider;
            private FilterFragmentProvider filterFragmentProvider;
            private SearchResultsFragment fragment;


            private SearchResultsSubcomponentBuilder() {
            }

            @Override
            public void seedInstance(SearchResultsFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }

            @Override
            public SearchResultsFragmentModule.SearchResultsFragmentSubcomponent build() {
                if (this.filterPresenterProvider == null) {
                    this.filterPresenterProvider = new FilterPresenterProvider();
                }

                if (this.filterFragmentProvider == null) {
                    this.filterFragmentProvider = new FilterFragmentProvider();
                }

                if (this.fragment == null) {
                    throw new IllegalStateException(SearchResultsFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new SearchResultsSubcomponentImpl(this);
                }
            }
        }
    }

    /**
     * Builder for the container activity scope. The RegistryManagerModule defaults when unset, and
     * the activity is required. Each build() returns a new SearchResultsBuilder, so every
     * container activity gets its own scope and its own fragment builder providers.
     */
    private final class SearchResultsContainerSubcomponentBuilder extends SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.Builder {
        private RegistryManagerModule module;
        private SearchResultsContainerActivity activity;

        private SearchResultsContainerSubcomponentBuilder() {
        }

        @Override
        public void seedInstance(SearchResultsContainerActivity seedInstance) {
            this.activity = Preconditions.checkNotNull(seedInstance);
        }

        @Override
        public SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent build() {
            // module is private and assigned only here, so it is always a new
            // RegistryManagerModule.
            if (this.module == null) {
                this.module = new RegistryManagerModule();
            }

            if (this.activity == null) {
                throw new IllegalStateException(SearchResultsContainerActivity.class.getCanonicalName() + " must be set");
            } else {
                return new SearchResultsBuilder(this);
            }
        }
    }
    // endregion
}
