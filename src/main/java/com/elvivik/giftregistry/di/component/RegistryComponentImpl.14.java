package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.k_2;
import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.android.locus.LocusManager;
import com.elvivik.gram.data.CouponRepository;
import com.elvivik.gram.data.GamRepository;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.image.ContentPhotoProcessor;
import com.elvivik.giftregistry.data.interactor.BrowseRepository;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.ContextFactory;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.preferences.AppPreferences;
import com.elvivik.giftregistry.ui.binding.BindingFactory;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.edit_registry.injection.EditRegistryFragmentModule;
import com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodePresenter;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragmentMembersInjector;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionPresenter;
import com.elvivik.giftregistry.ui.makereturn.di.ReturnBarcodeFragmentModule;
import com.elvivik.giftregistry.ui.makereturn.di.ReturnInstructionFragmentModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.offers.OffersFragment;
import com.elvivik.giftregistry.ui.offers.OffersFragmentMembersInjector;
import com.elvivik.giftregistry.ui.offers.OffersPresenter;
import com.elvivik.giftregistry.ui.offers.di.OffersFragmentModule;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourcePresenter;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragment;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragmentMembersInjector;
import com.elvivik.giftregistry.ui.photo.PhotoPresenter;
import com.elvivik.giftregistry.ui.photo.di.ChoosePhotoSourceDialogFragmentModule;
import com.elvivik.giftregistry.ui.photo.di.CropPhotoFragmentModule;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.rating.RatingPresenter;
import com.elvivik.giftregistry.ui.rating.di.RatingDialogFragmentModule;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.RegistryHomePresenterFactory;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivityMembersInjector;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenterFactory;
import com.elvivik.giftregistry.ui.registry.injection.AddItemHomeFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CategoryListingFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CustomCategoryFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryNavigationFragmentModule;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter;
import com.elvivik.giftregistry.ui.search.results.add_variation.di.AddVariationDialogFragmentModule;
import com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/*
 * Dagger component with the injector builders and subcomponents for the
 * deep-link, choose-registry and registry-home screens.
 */
public final class RegistryComponentImpl implements AppComponent {
    /**
     * Component-wide providers and module instances. Inner classes reach them through
     * RegistryComponentImpl.this, and each get() is made when a presenter or session is built.
     */
    private Provider<GspAuth> gspSdkProvider;
    private Provider<LocusManager> locusProvider;
    private Provider<StoreStatusProvider> dataProvider;
    private AnalyticsModule appModule;
    private Provider<GuestProvider> guestProvider;
    private Provider<AnalyticsTracker> analyticsProvider2;
    private Provider<k_2> jobManager;
    private Provider<GamRepository> gramClient2;
    private CoreModule registryModule2;
    private ValidationModule serviceModule;
    private Provider<CarnivalManager> notificationsProvider;

    private final class DeepLinkHandlerSubcomponentBuilder extends DeepLinkHandlerActivityModule.Subcomponent.Builder {
        private DeepLinkHandlerActivity activity;

        @Override
        public DeepLinkHandlerActivityModule.Subcomponent build() {
            // build() throws IllegalStateException until seedInstance has supplied the activity.
            // seedInstance rejects null through Preconditions.checkNotNull, so a set field is
            // never null.
            if (activity == null) {
                throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
            }
            return new DeepLinkHandlerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DeepLinkHandlerActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class ChooseRegistrySubcomponentBuilder extends ChooseRegistryActivityModule.Subcomponent.Builder {
        private RegistryManagerModule module;
        private ChooseRegistryActivity activity;

        @Override
        public ChooseRegistryActivityModule.Subcomponent build() {
            // The module is optional: if none was set, a default RegistryManagerModule is created.
            // The activity is still mandatory.
            if (module == null) {
                module = new RegistryManagerModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ChooseRegistryActivity.class.getCanonicalName() + " must be set");
            }
            return new ChooseRegistrySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChooseRegistryActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent tied to one RegistryHomeActivity. It holds builder providers for each fragment
     * and dialog the home screen hosts. Fragment presenters are created per injection. The home
     * and checklist presenters live as long as this subcomponent.
     */
    private final class RegistryHomeSubcomponentImpl implements RegistryHomeActivityModule.RegistryHomeActivitySubcomponent {
        private RegistryHomeActivity activity;
        private RegistryManagerModule fragmentModule;
        private Provider<ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent.Builder> photoSourceProvider;

        private final class AuthHelperSubcomponentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment authHelperFragment;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
                // Same rule as the activity builders: the fragment must be seeded before build(),
                // and null is rejected at seeding.
                if (authHelperFragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment fragment) {
                authHelperFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class CategoryListingSubcomponent implements CategoryListingFragmentModule.CategoryListingFragmentSubcomponent {
            /**
             * This constructor ignores the builder, and with it the seeded fragment. Seeding only
             * has to pass the null check in build(). The presenter is built from the component's
             * providers instead.
             */
            private CategoryListingSubcomponent(CategoryListingBuilder builder) {}

            /**
             * A new presenter on each inject call. registryDataProvider is read as a
             * BrowseRepository.
             */
            private BrowseListingPresenter createListingPresenter() {
                return new BrowseListingPresenter((BrowseRepository) RegistryComponentImpl.this.registryDataProvider.get(),
                        (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            }

            @Override
            public void inject(CategoryListingFragment fragment) {
                injectCategoryListingFragment(fragment);
            }

            /**
             * Base members go in first, each fragment getting its own FragmentNavigator and
             * LifecycleLoggingObserver, then the listing presenter. Returns the fragment it was
             * given.
             */
            private CategoryListingFragment injectCategoryListingFragment(CategoryListingFragment fragment) {
                BaseFragmentMembersInjector.injectViewModelFactory(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                CategoryListingFragmentMembersInjector.injectPresenter(fragment, createListingPresenter());
                return fragment;
            }
        }

        /**
         * Built anew from getFragmentInjectors() on each inject of the home activity. The activity
         * uses it to dispatch injection to its child fragments.
         */
        private DispatchingAndroidInjector<Fragment> injectFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectors());
        }

        /**
         * Calls SessionProvider.provideSession on every call, and nothing here caches the result.
         * Each presenter that asks therefore gets its own GuestAuthManager. The call reads
         * activity and fragmentModule, so it is only valid after initialize has run. It also calls
         * get() on five component providers at that moment.
         */
        private GuestAuthManager getRegistryRepository() {
            return SessionProvider.provideSession(fragmentModule, activity, RegistryComponentImpl.this.gspSdkProvider.get(),
                    RegistryComponentImpl.this.gramClient2.get(), RegistryComponentImpl.this.guestProvider.get(),
                    RegistryComponentImpl.this.notificationsProvider.get(), RegistryComponentImpl.this.analyticsProvider2.get());
        }

        /**
         * Runs once, before any inject call on this subcomponent. The order matters:
         * activityProvider feeds registryServiceModule, and registryServiceModule feeds both
         * presenter factories. Moving either assignment below its use would hand a still-null
         * field to a factory. Only getRegistryRepository and the fragment subcomponents read
         * activity and fragmentModule, so those two can stay last, but they must be set before
         * this method returns.
         */
        private void initialize(RegistryHomeBuilder builder) {
            // Each get() returns a new builder. A builder keeps the fragment passed to its
            // seedInstance, so a fresh one per request means no fragment carries over from an
            // earlier injection.
            addItemHomeInjectorFactory = new Provider() {
                @Override
                public AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent.Builder get() {
                    return new AddItemHomeBuilder();
                }
            };
            customCategoryInjectorFactory = new Provider() {
                @Override
                public CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent.Builder get() {
                    return new CustomCategoryBuilder();
                }
            };
            categoryListingInjectorFactory = new Provider() {
                @Override
                public CategoryListingFragmentModule.CategoryListingFragmentSubcomponent.Builder get() {
                    return new CategoryListingBuilder();
                }
            };
            checkDuplicateInjectorFactory = new Provider() {
                @Override
                public CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder get() {
                    return new CheckDuplicateSubcomponentBuilder();
                }
            };
            searchOverlayInjectorFactory = new Provider() {
                @Override
                public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder get() {
                    return new SearchOverlaySubcomponentBuilder();
                }
            };
            registryNavigationInjectorFactory = new Provider() {
                @Override
                public RegistryNavigationFragmentModule.RegistryNavigationFragmentSubcomponent.Builder get() {
                    return new RegistryNavigationSubcomponentBuilder();
                }
            };
            editRegistryProvider = new Provider() {
                @Override
                public EditRegistryFragmentModule.Subcomponent.Builder get() {
                    return new EditRegistrySubcomponentBuilder();
                }
            };
            loginPromptInjectorFactory = new Provider() {
                @Override
                public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
                    return new LoginPromptSubcomponentBuilder();
                }
            };
            authHelperInjectorFactory = new Provider() {
                @Override
                public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
                    return new AuthHelperSubcomponentBuilder();
                }
            };
            chooseShippingAddressInjectorFactory = new Provider() {
                @Override
                public ChooseShippingAddressSubcomponent.Builder get() {
                    return new ChooseShippingAddressSubcomponentBuilder();
                }
            };
            ratingInjectorFactory = new Provider() {
                @Override
                public RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder get() {
                    return new RatingSubcomponentBuilder();
                }
            };
            returnInstructionInjectorFactory = new Provider() {
                @Override
                public ReturnInstructionFragmentModule.ReturnInstructionFragmentSubcomponent.Builder get() {
                    return new ReturnInstructionSubcomponentBuilder();
                }
            };
            makeReturnProvider = new Provider() {
                @Override
                public ReturnBarcodeFragmentModule.ReturnBarcodeFragmentSubcomponent.Builder get() {
                    return new ReturnBarcodeSubcomponentBuilder();
                }
            };
            offersInjectorFactory = new Provider() {
                @Override
                public OffersFragmentModule.OffersFragmentSubcomponent.Builder get() {
                    return new OffersSubcomponentBuilder();
                }
            };
            cropPhotoInjectorFactory = new Provider() {
                @Override
                public CropPhotoFragmentModule.CropPhotoFragmentSubcomponent.Builder get() {
                    return new CropPhotoSubcomponentBuilder();
                }
            };
            photoSourceProvider = new Provider() {
                @Override
                public ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent.Builder get() {
                    return new ChoosePhotoSourceSubcomponentBuilder();
                }
            };
            addVariationInjectorFactory = new Provider() {
                @Override
                public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.AddVariationDialogFragmentSubcomponentBuilder get() {
                    return new AddVariationSubcomponentBuilder();
                }
            };
            // Wraps the activity seeded into the builder, so get() always returns that same
            // instance.
            activityProvider = InstanceFactory.create(builder.registryHomeActivity);
            // Unlike the two presenter providers below, this one is not wrapped in DoubleCheck.
            registryServiceModule = SessionProvider.newInstance(builder.homeModule, activityProvider, RegistryComponentImpl.this.gspSdkProvider, RegistryComponentImpl.this.gramClient2, RegistryComponentImpl.this.guestProvider, RegistryComponentImpl.this.notificationsProvider, RegistryComponentImpl.this.analyticsProvider2);
            // DoubleCheck memoizes the presenter, so every get() on registryProvider in this
            // subcomponent returns the same instance. The component-wide dependencies go in as
            // providers, not as resolved values.
            registryProvider = DoubleCheck.provider(RegistryHomePresenterFactory.create(registryServiceModule, RegistryComponentImpl.this.registryRepositoryProvider, RegistryComponentImpl.this.repositoryProvider, RegistryComponentImpl.this.guestProvider, RegistryComponentImpl.this.dataProvider, RegistryComponentImpl.this.jobServiceProvider, RegistryComponentImpl.this.analyticsProvider2, RegistryComponentImpl.this.notificationsProvider, RegistryComponentImpl.this.featureFlags, RegistryComponentImpl.this.locusProvider));
            activity = builder.registryHomeActivity;
            // Also memoized, giving one checklist presenter per subcomponent. It gets the same
            // registryServiceModule provider as the home presenter.
            checklistProvider = DoubleCheck.provider(ChecklistPresenterFactory.create(RegistryComponentImpl.this.repositoryProvider, RegistryComponentImpl.this.jobManager, RegistryComponentImpl.this.jobServiceProvider, RegistryComponentImpl.this.registryRepositoryProvider, RegistryComponentImpl.this.analyticsProvider2, registryServiceModule));
            fragmentModule = builder.homeModule;
        }

        @Override
        public void inject(RegistryHomeActivity activity) {
            injectRegistryHome(activity);
        }

        /**
         * Each call hands the activity a new navigator, a new fragment dispatcher and a new
         * lifecycle observer. The presenter, though, comes from the memoized registryProvider, so
         * injecting again reuses the one presenter.
         */
        private RegistryHomeActivity injectRegistryHome(RegistryHomeActivity instance) {
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(instance, injectFragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            // The presenter is fetched here rather than in initialize, so DoubleCheck creates it
            // on the first inject.
            RegistryHomeActivityMembersInjector.injectPrimaryDependency(instance, registryProvider.get());
            // activityHelper is read as a BindingFactory.
            RegistryHomeActivityMembersInjector.injectSecondaryDependency(instance, (BindingFactory) RegistryComponentImpl.this.activityHelper.get());
            return instance;
        }

        private final class AddVariationSubcomponentImpl implements AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent {
            private AddVariationSubcomponentImpl(AddVariationSubcomponentBuilder builder) {}

            /**
             * Built fresh for each dialog. The home activity is passed directly rather than
             * through a provider. getRegistryRepository creates a new GuestAuthManager for this
             * presenter.
             */
            private AddVariationPresenter createAddVariationPresenter() {
                return new AddVariationPresenter((RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get(),
                        (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(),
                        (GuestProvider) RegistryComponentImpl.this.guestProvider.get(),
                        RegistryHomeSubcomponentImpl.this.getRegistryRepository(),
                        (ProductRepository) RegistryComponentImpl.this.accountRepositoryProvider.get(),
                        (StoreStatusProvider) RegistryComponentImpl.this.dataProvider.get(),
                        RegistryHomeSubcomponentImpl.this.activity);
            }

            @Override
            public void inject(AddVariationDialogFragment fragment) {
                injectAddVariationFragment(fragment);
            }

            /**
             * Only the view model is injected. This dialog gets no navigator or lifecycle
             * observer, unlike the fragments that go through BaseFragmentMembersInjector.
             */
            private AddVariationDialogFragment injectAddVariationFragment(AddVariationDialogFragment fragment) {
                AddVariationDialogFragmentMembersInjector.injectViewModel(fragment, createAddVariationPresenter());
                return fragment;
            }
        }

        private final class AddVariationSubcomponentBuilder extends AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.AddVariationDialogFragmentSubcomponentBuilder {
            private AddVariationDialogFragment addVariationFragment;

            @Override
            public AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent build() {
                if (addVariationFragment == null) {
                    throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new AddVariationSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddVariationDialogFragment fragment) {
                addVariationFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class ChoosePhotoSourceSubcomponentImpl implements ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent {
            private ChoosePhotoSourceSubcomponentImpl(ChoosePhotoSourceSubcomponentBuilder builder) {}

            /**
             * Needs only the detail store and analytics, both read when the dialog is injected.
             */
            private ChoosePhotoSourcePresenter createChoosePhotoSourcePresenter() {
                return new ChoosePhotoSourcePresenter((RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(),
                        (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            }

            @Override
            public void inject(ChoosePhotoSourceDialogFragment fragment) {
                injectMembers(fragment);
            }

            /**
             * As with the add-variation dialog, only the presenter is injected here.
             */
            private ChoosePhotoSourceDialogFragment injectMembers(ChoosePhotoSourceDialogFragment instance) {
                ChoosePhotoSourceDialogFragmentMembersInjector.injectMembers(instance, createChoosePhotoSourcePresenter());
                return instance;
            }
        }

        private final class ChoosePhotoSourceSubcomponentBuilder extends ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent.Builder {
            private ChoosePhotoSourceDialogFragment choosePhotoSourceFragment;

            @Override
            public ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent build() {
                if (choosePhotoSourceFragment == null) {
                    throw new IllegalStateException(ChoosePhotoSourceDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new ChoosePhotoSourceSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ChoosePhotoSourceDialogFragment fragment) {
                choosePhotoSourceFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class CropPhotoSubcomponentImpl implements CropPhotoFragmentModule.CropPhotoFragmentSubcomponent {
            private CropPhotoSubcomponentImpl(CropPhotoSubcomponentBuilder builder) {}

            /**
             * Takes the same arguments as getRegistryRepository: the home module, the seeded home
             * activity and the component-wide providers. They are resolved when the crop presenter
             * is built.
             */
            private GuestAuthManager createGuestAuthManager() {
                return SessionProvider.provideSession(RegistryHomeSubcomponentImpl.this.fragmentModule,
                        RegistryHomeSubcomponentImpl.this.activity,
                        RegistryComponentImpl.this.gspSdkProvider.get(),
                        RegistryComponentImpl.this.gramClient2.get(),
                        RegistryComponentImpl.this.guestProvider.get(),
                        RegistryComponentImpl.this.notificationsProvider.get(),
                        RegistryComponentImpl.this.analyticsProvider2.get());
            }

            /**
             * The context comes from registryModule2 through provideNonNullContext. Each crop
             * presenter gets a new processor.
             */
            private ContentPhotoProcessor createContentPhotoProcessor() {
                return new ContentPhotoProcessor(ContextFactory.provideNonNullContext(RegistryComponentImpl.this.registryModule2));
            }

            /**
             * Every dependency is resolved at inject time, so each crop fragment gets its own
             * presenter, session and processor.
             */
            private PhotoPresenter createPhotoPresenter() {
                return new PhotoPresenter((RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(),
                        (RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get(),
                        createGuestAuthManager(),
                        createContentPhotoProcessor());
            }

            @Override
            public void inject(CropPhotoFragment fragment) {
                injectMembers(fragment);
            }

            private CropPhotoFragment injectMembers(CropPhotoFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                CropPhotoFragmentMembersInjector.injectMembers(instance, createPhotoPresenter());
                return instance;
            }
        }

        private final class CropPhotoSubcomponentBuilder extends CropPhotoFragmentModule.CropPhotoFragmentSubcomponent.Builder {
            private CropPhotoFragment cropPhotoFragment;

            @Override
            public CropPhotoFragmentModule.CropPhotoFragmentSubcomponent build() {
                if (cropPhotoFragment == null) {
                    throw new IllegalStateException(CropPhotoFragment.class.getCanonicalName() + " must be set");
                }
                return new CropPhotoSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CropPhotoFragment fragment) {
                cropPhotoFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class OffersSubcomponentImpl implements OffersFragmentModule.OffersFragmentSubcomponent {
            private OffersSubcomponentImpl(OffersSubcomponentBuilder builder) {}

            /**
             * gramFeedProvider is read as a CouponRepository and featureFlags as AppPreferences.
             * All values are taken when the fragment is injected, not when the subcomponent is
             * built.
             */
            private OffersPresenter createOffersPresenter() {
                return new OffersPresenter((CouponRepository) RegistryComponentImpl.this.gramFeedProvider.get(),
                        RegistryHomeSubcomponentImpl.this.getRegistryRepository(),
                        (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(),
                        (StoreStatusProvider) RegistryComponentImpl.this.dataProvider.get(),
                        (AppPreferences) RegistryComponentImpl.this.featureFlags.get(),
                        (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            }

            @Override
            public void inject(OffersFragment fragment) {
                injectMembers(fragment);
            }

            private OffersFragment injectMembers(OffersFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                OffersFragmentMembersInjector.injectMembers(instance, createOffersPresenter());
                return instance;
            }
        }

        private final class OffersSubcomponentBuilder extends OffersFragmentModule.OffersFragmentSubcomponent.Builder {
            private OffersFragment offersFragment;

            @Override
            public OffersFragmentModule.OffersFragmentSubcomponent build() {
                if (offersFragment == null) {
                    throw new IllegalStateException(OffersFragment.class.getCanonicalName() + " must be set");
                }
                return new OffersSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(OffersFragment fragment) {
                offersFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class ReturnBarcodeSubcomponentImpl implements ReturnBarcodeFragmentModule.ReturnBarcodeFragmentSubcomponent {
            private ReturnBarcodeSubcomponentImpl(ReturnBarcodeSubcomponentBuilder builder) {}

            /**
             * Uses its own GuestAuthManager from getRegistryRepository, separate from the one any
             * other presenter holds.
             */
            private ReturnBarcodePresenter createReturnBarcodePresenter() {
                return new ReturnBarcodePresenter((RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(),
                        (RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get(),
                        RegistryHomeSubcomponentImpl.this.getRegistryRepository());
            }

            @Override
            public void inject(ReturnBarcodeFragment fragment) {
                injectMembers(fragment);
            }

            private ReturnBarcodeFragment injectMembers(ReturnBarcodeFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ReturnBarcodeFragmentMembersInjector.injectMembers(instance, createReturnBarcodePresenter());
                return instance;
            }
        }

        private final class ReturnBarcodeSubcomponentBuilder extends ReturnBarcodeFragmentModule.ReturnBarcodeFragmentSubcomponent.Builder {
            private ReturnBarcodeFragment returnBarcodeFragment;

            @Override
            public ReturnBarcodeFragmentModule.ReturnBarcodeFragmentSubcomponent build() {
                if (returnBarcodeFragment == null) {
                    throw new IllegalStateException(ReturnBarcodeFragment.class.getCanonicalName() + " must be set");
                }
                return new ReturnBarcodeSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ReturnBarcodeFragment fragment) {
                returnBarcodeFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class ReturnInstructionSubcomponentImpl implements ReturnInstructionFragmentModule.ReturnInstructionFragmentSubcomponent {
            private ReturnInstructionSubcomponentImpl(ReturnInstructionSubcomponentBuilder builder) {}

            /**
             * Needs only the detail store and analytics. A new presenter per injected fragment.
             */
            private ReturnInstructionPresenter createReturnInstructionPresenter() {
                return new ReturnInstructionPresenter((RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(),
                        (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            }

            @Override
            public void inject(ReturnInstructionFragment fragment) {
                injectMembers(fragment);
            }

            private ReturnInstructionFragment injectMembers(ReturnInstructionFragment instance) {
                BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ReturnInstructionFragmentMembersInjector.injectMembers(instance, createReturnInstructionPresenter());
                return instance;
            }
        }

        private final class ReturnInstructionSubcomponentBuilder extends ReturnInstructionFragmentModule.ReturnInstructionFragmentSubcomponent.Builder {
            private ReturnInstructionFragment returnInstructionFragment;

            @Override
            public ReturnInstructionFragmentModule.ReturnInstructionFragmentSubcomponent build() {
                if (returnInstructionFragment == null) {
                    throw new IllegalStateException(ReturnInstructionFragment.class.getCanonicalName() + " must be set");
                }
                return new ReturnInstructionSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ReturnInstructionFragment fragment) {
                returnInstructionFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class RatingSubcomponentImpl implements RatingDialogFragmentModule.RatingDialogFragmentSubcomponent {
            private RatingSubcomponentImpl(RatingSubcomponentBuilder builder) {}

            /**
             * Rating needs only analytics. Like the other dialogs here, it gets no base navigator
             * or lifecycle observer.
             */
            private RatingPresenter createRatingPresenter() {
                return new RatingPresenter((AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            }

            @Override
            public void inject(RatingDialogFragment fragment) {
                injectMembers(fragment);
            }

            private RatingDialogFragment injectMembers(RatingDialogFragment instance) {
                RatingDialogFragmentMembersInjector.injectMembers(instance, createRatingPresenter());
                return instance;
            }
        }

        private final class RatingSubcomponentBuilder extends RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder {
            private RatingDialogFragment ratingDialogFragment;

            @Override
            public RatingDialogFragmentModule.RatingDialogFragmentSubcomponent build() {
                if (ratingDialogFragment == null) {
                    throw new IllegalStateException(RatingDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new RatingSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(RatingDialogFragment fragment) {
                ratingDialogFragment = Preconditions.checkNotNull(fragment);
            }
        }
    }
}
