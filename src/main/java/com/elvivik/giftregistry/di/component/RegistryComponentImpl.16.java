package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.RegistryProviderFactory;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.di.module.ActivityModule;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.ContextFactory;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.add.AddItemPresenter;
import com.elvivik.giftregistry.ui.add.AddItemPresenterFactory;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryPresenter;
import com.elvivik.giftregistry.ui.edit_registry.injection.EditRegistryFragmentModule;
import com.elvivik.giftregistry.ui.event_details.detail.injection.EventDetailsSubcomponent;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment;
import com.elvivik.giftregistry.ui.gift_guide.injection.GiftGuideFragmentModule;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity;
import com.elvivik.giftregistry.ui.lens.di.LensContainerActivityModule;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.offers.OffersFragment;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragment;
import com.elvivik.giftregistry.ui.photo.di.ChoosePhotoSourceDialogFragmentModule;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragment;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationPresenter;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationPresenterFactory;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistFragment;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpDialogFragment;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter;
import com.elvivik.giftregistry.ui.registry.home.HomeFragment;
import com.elvivik.giftregistry.ui.registry.home.HomePresenterFactory;
import com.elvivik.giftregistry.ui.registry.home.HomeViewModel;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedManagerFactory;
import com.elvivik.giftregistry.ui.registry.home.feed.HomeFeedRuleTracker;
import com.elvivik.giftregistry.ui.registry.injection.ChecklistFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.injection.ChecklistHelpDialogFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.HomeFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.MyRegistryFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryItemListFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.injection.RegistryNavigationFragmentModule;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryPresenter;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemListFragment;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListPresenter;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.di.AddVariationDialogFragmentModule;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.gram.client.GramFeedbackManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.util.Map;
import javax.inject.Provider;

// Dagger component that wires the registry home screen and its child fragment injectors.
public final class RegistryComponentImpl implements AppComponent {
    private AnalyticsModule appModule;

    private CoreModule registryModule2;

    private ValidationModule serviceModule;

    private Provider<AnalyticsTracker> analyticsProvider2;

    private Provider<AppInitializer> analyticsProvider3;

    private Provider<GuestProvider> guestProvider;

    private Provider<RegistryService> registryRepositoryProvider;

    private Provider<RegistryDetailStore> repositoryProvider;

    private Provider<GramFeedbackManager> gramClientProvider3;

    /**
     * Builder for the image zoom fragment's subcomponent. seedInstance() must be called before
     * build().
     */
    private final class ImageZoomCarouselSubcomponentBuilder extends ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
        private ImageZoomCarouselFragment imageZoomCarouselFragment;

        @Override
        public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
            // build() refuses to run until a fragment has been seeded. This is the only place the
            // missing instance is detected.
            if (imageZoomCarouselFragment == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageZoomCarouselSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageZoomCarouselFragment arg0) {
            // A null argument fails at once with a NullPointerException from Preconditions. That
            // leaves a missing seedInstance() call as the only way build() can fail.
            imageZoomCarouselFragment = Preconditions.checkNotNull(arg0);
        }
    }

    private final class DeepLinkHandlerSubcomponentBuilder extends DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder {
        private DeepLinkHandlerActivity deepLinkHandlerActivity;

        @Override
        public DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent build() {
            // Same guard: build() throws IllegalStateException until seedInstance() has received
            // the activity.
            if (deepLinkHandlerActivity == null) {
                throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
            }
            return new DeepLinkHandlerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DeepLinkHandlerActivity arg0) {
            deepLinkHandlerActivity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class LensContainerSubcomponentBuilder extends LensContainerActivityModule.LensContainerActivitySubcomponent.Builder {
        private LensContainerActivity lensContainerActivity;

        @Override
        public LensContainerActivityModule.LensContainerActivitySubcomponent build() {
            if (lensContainerActivity == null) {
                throw new IllegalStateException(LensContainerActivity.class.getCanonicalName() + " must be set");
            }
            return new LensContainerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LensContainerActivity arg0) {
            lensContainerActivity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class ChooseRegistrySubcomponentBuilder extends ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent.Builder {
        private ActivityModule activityModule;

        private ChooseRegistryActivity chooseRegistryActivity;

        @Override
        public ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent build() {
            // The ActivityModule is optional. A default one is created when none was supplied, and
            // this happens before the required activity is checked.
            if (activityModule == null) {
                activityModule = new ActivityModule();
            }
            if (chooseRegistryActivity == null) {
                throw new IllegalStateException(ChooseRegistryActivity.class.getCanonicalName() + " must be set");
            }
            return new ChooseRegistrySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChooseRegistryActivity arg0) {
            chooseRegistryActivity = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * This builder takes no seed instance, so build() always succeeds.
     */
    private final class EventDetailsSubcomponentBuilder implements EventDetailsSubcomponent.Builder {
        @Override
        public EventDetailsSubcomponent build() {
            return new EventDetailsSubcomponentImpl(this);
        }
    }

    /**
     * Subcomponent scoped to one RegistryHomeActivity. It holds the providers that give out
     * builders for the fragments hosted by that activity.
     */
    private final class RegistryHomeSubcomponentImpl implements RegistryHomeActivityModule.RegistryHomeActivitySubcomponent {
        private RegistryHomeActivity registryHomeActivity;

        private ActivityModule activityModule;

        private Provider<EditRegistryFragmentModule.EditRegistryFragmentSubcomponent.Builder> editRegistryProvider;

        private Provider<ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent.Builder> photoSourceProvider;

        private Provider<AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder> addVariationInjectorFactory;

        private final class AddVariationSubcomponentBuilder extends AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder {
            private AddVariationDialogFragment addVariationDialogFragment;

            @Override
            public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent build() {
                // Seeding is required even though this subcomponent is built only to inject that
                // same fragment.
                if (addVariationDialogFragment == null) {
                    throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new AddVariationSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddVariationDialogFragment arg0) {
                addVariationDialogFragment = Preconditions.checkNotNull(arg0);
            }
        }

        private final class AuthHelperSubcomponentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment authHelperFragment;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
                if (authHelperFragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment arg0) {
                authHelperFragment = Preconditions.checkNotNull(arg0);
            }
        }

        private final class EditRegistrySubcomponentImpl implements EditRegistryFragmentModule.EditRegistryFragmentSubcomponent {
            /**
             * The builder is accepted but never read. Its seeded fragment served only as the
             * non-null check in build().
             */
            private EditRegistrySubcomponentImpl(EditRegistrySubcomponentBuilder builder) {
            }

            private EditRegistryPresenter createPresenter() {
                // A new presenter is built for every injection. Each provider's get() runs at
                // injection time, not when the subcomponent is built.
                return new EditRegistryPresenter(guestProvider.get(), provideRegistryRepository(), repositoryProvider.get(), registryRepositoryProvider.get(), analyticsProvider2.get());
            }

            @Override
            public void inject(EditRegistryFragment fragment) {
                injectFragment(fragment);
            }

            private EditRegistryFragment injectFragment(EditRegistryFragment instance) {
                // The shared base members are set first, then the fragment's own presenter. Each
                // injection gets its own FragmentNavigator and LifecycleLoggingObserver.
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                EditRegistryFragmentMembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }
        }

        private final class EditRegistrySubcomponentBuilder extends EditRegistryFragmentModule.EditRegistryFragmentSubcomponent.Builder {
            private EditRegistryFragment editRegistryFragment;

            @Override
            public EditRegistryFragmentModule.EditRegistryFragmentSubcomponent build() {
                // Throws IllegalStateException when build() runs before seedInstance().
                if (editRegistryFragment == null) {
                    throw new IllegalStateException(EditRegistryFragment.class.getCanonicalName() + " must be set");
                }
                return new EditRegistrySubcomponentImpl(this);
            }

            @Override
            public void seedInstance(EditRegistryFragment arg0) {
                editRegistryFragment = Preconditions.checkNotNull(arg0);
            }
        }

        /**
         * Subcomponent for one RegistryNavigationFragment. It owns the cached home and navigation
         * presenters and the builders for the fragments nested under it.
         */
        private final class RegistryNavigationSubcomponentImpl implements RegistryNavigationFragmentModule.RegistryNavigationFragmentSubcomponent {
            private RegistryProviderFactory homeDataProvider;

            private FeedManagerFactory feedProvider;

            private Provider<HomeViewModel> homeProvider;

            private Provider<RegistryNavigationPresenter> registryPresenterProvider;

            private Provider<AddItemPresenter> addItemPresenterProvider;

            private Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder> homeBuilderProvider;

            private Provider<ChecklistFragmentSubcomponent.Builder> checklistProvider;

            private Provider<ChecklistHelpDialogFragmentModule.ChecklistHelpDialogFragmentSubcomponent.Builder> checklistHelpProvider;

            private Provider<GiftGuideFragmentModule.GiftGuideFragmentSubcomponent.Builder> giftGuideProvider;

            private Provider<MyRegistryFragmentSubcomponent.Builder> myRegistryListProvider;

            private Provider<RegistryItemListFragmentSubcomponent.Builder> itemListProvider;

            /**
             * initialize() must finish before inject() is called, because every provider used
             * there is assigned inside it.
             */
            private RegistryNavigationSubcomponentImpl(RegistryNavigationSubcomponentBuilder builder) {
                this.initialize(builder);
            }

            private HomeFeedRuleTracker feedProviderFactory() {
                // Creates a new tracker on each call. The context is taken from registryModule2
                // through provideNonNullContext.
                return new HomeFeedRuleTracker(ContextFactory.provideNonNullContext(registryModule2));
            }

            private void initialize(final RegistryNavigationSubcomponentBuilder builder) {
                // Each get() returns a new builder. A builder holds the fragment seeded into it,
                // so it serves one injection only.
                this.giftGuideProvider = new Provider<GiftGuideFragmentModule.GiftGuideFragmentSubcomponent.Builder>() {
                    @Override
                    public GiftGuideFragmentModule.GiftGuideFragmentSubcomponent.Builder get() {
                        return new GiftGuideSubcomponentBuilder();
                    }
                };
                this.homeBuilderProvider = new Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder>() {
                    @Override
                    public HomeFragmentModule.HomeFragmentSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };
                this.checklistProvider = new Provider<ChecklistFragmentSubcomponent.Builder>() {
                    @Override
                    public ChecklistFragmentSubcomponent.Builder get() {
                        return new ChecklistSubcomponentBuilder();
                    }
                };
                this.checklistHelpProvider = new Provider<ChecklistHelpDialogFragmentModule.ChecklistHelpDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public ChecklistHelpDialogFragmentModule.ChecklistHelpDialogFragmentSubcomponent.Builder get() {
                        return new ChecklistHelpSubcomponentBuilder();
                    }
                };
                this.myRegistryListProvider = new Provider<MyRegistryFragmentSubcomponent.Builder>() {
                    @Override
                    public MyRegistryFragmentSubcomponent.Builder get() {
                        return new MyRegistrySubcomponentBuilder();
                    }
                };
                this.itemListProvider = new Provider<RegistryItemListFragmentSubcomponent.Builder>() {
                    @Override
                    public RegistryItemListFragmentSubcomponent.Builder get() {
                        return new RegistryItemListSubcomponentBuilder();
                    }
                };
                // DoubleCheck makes every get() on this subcomponent return one presenter, built
                // once under a lock. Each new RegistryNavigationSubcomponentImpl gets its own
                // presenter.
                this.registryPresenterProvider = DoubleCheck.provider(RegistryNavigationPresenterFactory.create(repositoryProvider, activityProvider));
                // This factory is not wrapped in a caching provider, so each get() through it may
                // yield a new instance.
                this.homeDataProvider = RegistryProviderFactory.create(gramClientProvider2);
                // SingleCheck keeps the first AddItemPresenter but takes no lock. If two threads
                // call get() for the first time at once, each may build one. Every later call
                // returns the cached value.
                this.addItemPresenterProvider = SingleCheck.provider(AddItemPresenterFactory.create(repositoryProvider, guestProvider, registryServiceModule, registryRepositoryProvider, activityProvider, jobServiceProvider));
                // Also uncached, unlike the home and navigation presenters.
                this.feedProvider = FeedManagerFactory.create(appModule2);
                // Must stay the last assignment. homeDataProvider, addItemPresenterProvider and
                // feedProvider are read here, and moving this line above them would hand null
                // providers to the factory. Like the navigation presenter, HomeViewModel is built
                // at most once per subcomponent.
                this.homeProvider = DoubleCheck.provider(HomePresenterFactory.create(repositoryProvider, dataProvider, guestProvider, registryServiceModule, registryRepositoryProvider, accountRepositoryProvider, analyticsProvider2, activityProvider, registryModule, (Provider) homeDataProvider, addItemPresenterProvider, (Provider) feedProvider, gramClientProvider3));
            }

            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
                // The 28 passed to newMapBuilder matches the number of put() calls below. Keep
                // them equal when a fragment is added or removed. The raw Provider casts drop the
                // generic check, so pairing a class with another fragment's builder still
                // compiles. That mistake only shows up as a ClassCastException when such a
                // fragment is injected.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(28).put(WelcomeFragment.class, (Provider) welcomeBuilderProvider).put(CreateNameFragment.class, (Provider) createNameBuilderProvider).put(LegalListFragment.class, (Provider) legalListBuilderProvider).put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider).put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider).put(AddItemHomeFragment.class, (Provider) addItemHomeInjectorFactory).put(CustomCategoryFragment.class, (Provider) customCategoryInjectorFactory).put(CategoryListingFragment.class, (Provider) categoryListingInjectorFactory).put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkDuplicateInjectorFactory).put(SearchOverlayDialogFragment.class, (Provider) searchOverlayInjectorFactory).put(RegistryNavigationFragment.class, (Provider) registryNavigationInjectorFactory).put(EditRegistryFragment.class, (Provider) editRegistryProvider).put(LoginPromptDialogFragment.class, (Provider) loginPromptInjectorFactory).put(AuthHelperFragment.class, (Provider) authHelperInjectorFactory).put(ChooseShippingAddressFragment.class, (Provider) chooseShippingAddressInjectorFactory).put(RatingDialogFragment.class, (Provider) ratingInjectorFactory).put(ReturnInstructionFragment.class, (Provider) returnInstructionInjectorFactory).put(ReturnBarcodeFragment.class, (Provider) makeReturnProvider).put(OffersFragment.class, (Provider) offersInjectorFactory).put(CropPhotoFragment.class, (Provider) cropPhotoInjectorFactory).put(ChoosePhotoSourceDialogFragment.class, (Provider) photoSourceProvider).put(AddVariationDialogFragment.class, (Provider) addVariationInjectorFactory).put(GiftGuideFragment.class, (Provider) giftGuideProvider).put(HomeFragment.class, (Provider) homeBuilderProvider).put(ChecklistFragment.class, (Provider) checklistProvider).put(ChecklistHelpDialogFragment.class, (Provider) checklistHelpProvider).put(MyRegistryFragment.class, (Provider) myRegistryListProvider).put(RegistryItemListFragment.class, (Provider) itemListProvider).build();
            }

            private DispatchingAndroidInjector<Fragment> injector() {
                // Each call builds a new map and a new dispatcher, one per injected
                // RegistryNavigationFragment. Lookup is by the fragment's concrete class.
                // dagger.android throws IllegalArgumentException for a fragment whose class is not
                // a key.
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
            }

            @Override
            public void inject(RegistryNavigationFragment arg0) {
                injectFragment(arg0);
            }

            /**
             * The base members are set before the fragment's own members. The navigator injected
             * as view model factory and the one injected as primary dependency are two separate
             * FragmentNavigator instances.
             */
            private RegistryNavigationFragment injectFragment(RegistryNavigationFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                // The dispatcher must be in place before any child fragment asks to be injected.
                RegistryNavigationFragmentMembersInjector.injectDispatchingInjector(instance, injector());
                RegistryNavigationFragmentMembersInjector.injectPrimaryDependency(instance, new FragmentNavigator());
                // This is the scoped presenter, so repeated injections through this subcomponent
                // share one instance.
                RegistryNavigationFragmentMembersInjector.injectSecondaryDependency(instance, registryPresenterProvider.get());
                return instance;
            }

            private final class RegistryItemListSubcomponentImpl implements RegistryItemListFragmentSubcomponent {
                private RegistryItemListSubcomponentImpl(RegistryItemListSubcomponentBuilder builder) {
                }

                private RegistryListPresenter createPresenter() {
                    // Built fresh for each injected list fragment, so two list fragments never
                    // share a presenter instance.
                    return new RegistryListPresenter(repositoryProvider.get(), registryRepositoryProvider.get(), provideRegistryRepository(), dataProvider.get());
                }

                @Override
                public void inject(RegistryItemListFragment fragment) {
                    injectFragment(fragment);
                }

                /**
                 * Same order as the other fragments: base members, then the view model.
                 */
                private RegistryItemListFragment injectFragment(RegistryItemListFragment instance) {
                    BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    RegistryItemListFragmentMembersInjector.injectViewModel(instance, createPresenter());
                    return instance;
                }
            }

            private final class RegistryItemListSubcomponentBuilder extends RegistryItemListFragmentSubcomponent.Builder {
                private RegistryItemListFragment fragment;

                @Override
                public RegistryItemListFragmentSubcomponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(RegistryItemListFragment.class.getCanonicalName() + " must be set");
                    }
                    return new RegistryItemListSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(RegistryItemListFragment arg0) {
                    fragment = Preconditions.checkNotNull(arg0);
                }
            }

            private final class MyRegistrySubcomponentImpl implements MyRegistryFragmentSubcomponent {
                private MyRegistrySubcomponentImpl(MyRegistrySubcomponentBuilder builder) {
                }

                private MyRegistryPresenter createPresenter() {
                    // A new presenter per injected MyRegistryFragment. Only the registry store and
                    // the analytics tracker are passed in.
                    return new MyRegistryPresenter(repositoryProvider.get(), analyticsProvider2.get());
                }

                @Override
                public void inject(MyRegistryFragment arg0) {
                    injectFragment(arg0);
                }

                private MyRegistryFragment injectFragment(MyRegistryFragment instance) {
                    BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    MyRegistryFragmentMembersInjector.injectViewModel(instance, createPresenter());
                    return instance;
                }
            }

            private final class MyRegistrySubcomponentBuilder extends MyRegistryFragmentSubcomponent.Builder {
                private MyRegistryFragment myRegistryFragment;

                @Override
                public MyRegistryFragmentSubcomponent build() {
                    if (myRegistryFragment == null) {
                        throw new IllegalStateException(MyRegistryFragment.class.getCanonicalName() + " must be set");
                    }
                    return new MyRegistrySubcomponentImpl(this);
                }

                @Override
                public void seedInstance(MyRegistryFragment arg0) {
                    myRegistryFragment = Preconditions.checkNotNull(arg0);
                }
            }

            private final class ChecklistHelpSubcomponentImpl implements ChecklistHelpDialogFragmentModule.ChecklistHelpDialogFragmentSubcomponent {
                private ChecklistHelpSubcomponentImpl(ChecklistHelpSubcomponentBuilder builder) {
                }

                @Override
                public void inject(ChecklistHelpDialogFragment instance) {
                    injectChecklistHelp(instance);
                }

                private ChecklistHelpDialogFragment injectChecklistHelp(ChecklistHelpDialogFragment instance) {
                    // Only the presenter is injected. This dialog receives neither the view model
                    // factory nor the lifecycle observer that the other fragments get.
                    ChecklistHelpDialogFragmentMembersInjector.injectPresenter(instance, new ChecklistHelpPresenter());
                    return instance;
                }
            }

            private final class ChecklistHelpSubcomponentBuilder extends ChecklistHelpDialogFragmentModule.ChecklistHelpDialogFragmentSubcomponent.Builder {
                private ChecklistHelpDialogFragment checklistHelpDialogFragment;

                @Override
                public ChecklistHelpDialogFragmentModule.ChecklistHelpDialogFragmentSubcomponent build() {
                    // build() fails with IllegalStateException until a dialog has been seeded. A
                    // null seed is rejected earlier, in seedInstance().
                    if (this.checklistHelpDialogFragment == null) {
                        throw new IllegalStateException(ChecklistHelpDialogFragment.class.getCanonicalName() + " must be set");
                    } else {

                        return new ChecklistHelpSubcomponentImpl(this);
                    }
                }

                @Override
                public void seedInstance(ChecklistHelpDialogFragment instance) {
                    this.checklistHelpDialogFragment = Preconditions.checkNotNull(instance);
                }
            }

            private final class ChecklistSubcomponentImpl implements ChecklistFragmentSubcomponent {
                private ChecklistSubcomponentImpl(ChecklistSubcomponentBuilder builder) {
                }

                @Override
                public void inject(ChecklistFragment fragment) {
                    injectChecklist(fragment);
                }

                private ChecklistFragment injectChecklist(ChecklistFragment fragment) {
                    BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                    // The presenter comes from checklistPresenterProvider instead of being built
                    // here. Whether checklist fragments share it therefore depends on how that
                    // provider caches.
                    ChecklistFragmentMembersInjector.injectPresenter(fragment, checklistPresenterProvider.get());
                    return fragment;
                }
            }

            private final class ChecklistSubcomponentBuilder extends ChecklistFragmentSubcomponent.Builder {
                private ChecklistFragment checklistFragment;

                @Override
                public ChecklistFragmentSubcomponent build() {
                    // The seeded fragment is checked here only. ChecklistSubcomponentImpl never
                    // reads it back from the builder.
                    if (this.checklistFragment == null) {
                        throw new IllegalStateException(ChecklistFragment.class.getCanonicalName() + " must be set");
                    }

                    return new ChecklistSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(ChecklistFragment arg0) {
                    this.checklistFragment = Preconditions.checkNotNull(arg0);
                }
            }
        }
    }
}
