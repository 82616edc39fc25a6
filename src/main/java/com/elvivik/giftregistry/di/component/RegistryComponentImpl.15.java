package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.k_2;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment;
import com.elvivik.giftregistry.ui.offers.OffersFragment;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragment;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragment;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragment;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragment;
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
 * Root injector for the app. The nested subcomponents are inner classes, so they read this
 * component's providers through RegistryComponentImpl.this instead of receiving them as arguments.
 * Anything declared here is shared by every subcomponent created from this instance.
 */
public final class RegistryComponentImpl implements AppComponent {
    private com.elvivik.giftregistry.data.factory.ConfigValueFactory configValueFactory;
    private Provider<com.elvivik.giftregistry.data.registry.RegistryDetailStore> repositoryProvider;
    private com.elvivik.giftregistry.di.module.AppModule appModule;
    private Provider<GuestProvider> guestProvider;
    private Provider<com.elvivik.giftregistry.data.interactor.AddressRepository> guestDataProvider;
    private Provider<com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent.Builder> builderProvider;
    private Provider<com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent.Builder> createNameBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder> deeplinkBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;
    private Provider<k_2> jobManager;
    private Provider<com.elvivik.giftregistry.data.interactor.RegistryService> registryRepositoryProvider;
    private com.elvivik.giftregistry.di.module.CoreModule registryModule2;
    private com.elvivik.giftregistry.di.module.ValidationModule serviceModule;
    private Provider<com.elvivik.giftregistry.mobile.MobileTracker> mobileTrackerProvider;
    private Provider<com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder> activityBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule.ChooseRegistryActivitySubcomponent.Builder> chooseRegistryBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule.EventDetailsActivitySubcomponent.Builder> eventDetailsBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent.Builder> legalActivityInjectorProvider;
    private Provider<com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent.Builder> editItemFragmentProvider;
    private Provider<com.elvivik.giftregistry.ui.lens.results.di.LensResultsActivityModule.LensResultsActivitySubcomponent.Builder> lensResultsFragmentProvider;
    private Provider<com.elvivik.giftregistry.ui.pdp.di.PdpActivityModule.PdpActivitySubcomponent.Builder> pdpBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.storefinder.di.StoreFinderActivityModule.StoreFinderActivitySubcomponent.Builder> storeFinderBuilderProvider;

    /**
     * Builder for the image zoom carousel injector. The same contract applies to every builder in
     * this file: seedInstance must be called with a non-null fragment before build.
     */
    private final class ImageZoomCarouselFragmentSubcomponentBuilder
            extends com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
        private ImageZoomCarouselFragment fragment;

        @Override
        public com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
            // Calling build without a prior seedInstance fails here with IllegalStateException
            // naming the fragment class, rather than returning a half-initialised subcomponent.
            if (fragment == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageZoomCarouselSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageZoomCarouselFragment fragment) {
            // A null fragment is rejected immediately with NullPointerException. Calling
            // seedInstance again replaces the earlier fragment, so only the last one counts.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injector scoped to one RegistryHomeActivity instance. Its builder providers and view model
     * provider live as long as this object, and the fragment subcomponents below are inner classes
     * so they can reach both this scope and the root scope.
     */
    private final class RegistryHomeActivitySubcomponentImpl
            implements com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule.RegistryHomeActivitySubcomponent {
        private RegistryHomeActivity registryHomeActivity;
        private com.elvivik.giftregistry.di.module.ActivityModule activityModule;
        private Provider<com.elvivik.giftregistry.ui.registry.injection.AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent.Builder> addItemHomeBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.registry.injection.CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent.Builder> customCategoryBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.registry.injection.CategoryListingFragmentModule.CategoryListingFragmentSubcomponent.Builder> categoryListingBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.di.CheckForDuplicateRegistryDialogFragmentModule.CheckForDuplicateRegistryDialogFragmentSubcomponent.Builder> checkDuplicateBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.Builder> searchOverlayBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.registry.injection.RegistryNavigationFragmentModule.RegistryNavigationFragmentSubcomponent.Builder> registryNavigationBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.edit_registry.injection.EditRegistryFragmentModule.EditRegistryFragmentSubcomponent.Builder> editRegistryBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
        private Provider<com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperProvider;
        private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent.Builder> chooseShippingAddressBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.rating.di.RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder> ratingBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.makereturn.di.ReturnInstructionFragmentModule.ReturnInstructionFragmentSubcomponent.Builder> returnInstructionBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.makereturn.di.ReturnBarcodeFragmentModule.ReturnBarcodeFragmentSubcomponent.Builder> returnBarcodeBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.offers.di.OffersFragmentModule.OffersFragmentSubcomponent.Builder> offersBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.photo.di.CropPhotoFragmentModule.CropPhotoFragmentSubcomponent.Builder> cropPhotoActivityBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.photo.di.ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent.Builder> choosePhotoSourceDialogProvider;
        private Provider<com.elvivik.giftregistry.ui.search.results.add_variation.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder> addVariationBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.registry.RegistryHomeViewModel> registryHomeViewModelProvider;

        /**
         * Injector for one ChooseShippingAddressFragment. It owns the single address coordinator
         * shared by that fragment and by the list, create, verify and current address screens
         * opened beneath it.
         */
        private final class ChooseShippingAddressSubcomponentImpl
                implements com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent {
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent.Builder> shippingAddressListProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent.Builder> createAddressProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent.Builder> verifyAddressProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent.Builder> currentAddressProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.ShippingAddressCoordinator> addressCoordinatorProvider;

            /**
             * initialize must run before any inject call, because the child presenters and the
             * child injector map read the providers it assigns.
             */
            private ChooseShippingAddressSubcomponentImpl(ChooseShippingAddressSubcomponentBuilder builder) {
                initialize(builder);
            }

            // Injector factories for every fragment reachable from the shipping address screen.
            @SuppressWarnings({"unchecked", "rawtypes"})
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
                // The capacity of 26 matches the entries below: 5 from the root component, 17 from
                // the activity scope and 4 shipping address screens. Adding or removing a put
                // without changing this number does not break the map, but keeping them equal
                // avoids a resize. The raw Provider casts are needed because a Provider of a
                // specific subcomponent builder is not a Provider of AndroidInjector.Factory under
                // Java's invariant generics. A fragment class missing from this map cannot be
                // injected through the child injector.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(26)
                        .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.builderProvider)
                        .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameBuilderProvider)
                        .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.deeplinkBuilderProvider)
                        .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewBuilderProvider)
                        .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomBuilderProvider)
                        .put(AddItemHomeFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.addItemHomeBuilderProvider)
                        .put(CustomCategoryFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.customCategoryBuilderProvider)
                        .put(CategoryListingFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.categoryListingBuilderProvider)
                        .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.checkDuplicateBuilderProvider)
                        .put(SearchOverlayDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.searchOverlayBuilderProvider)
                        .put(RegistryNavigationFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.registryNavigationBuilderProvider)
                        .put(EditRegistryFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.editRegistryBuilderProvider)
                        .put(LoginPromptDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.loginPromptBuilderProvider)
                        .put(AuthHelperFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.authHelperProvider)
                        .put(ChooseShippingAddressFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.chooseShippingAddressBuilderProvider)
                        .put(RatingDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.ratingBuilderProvider)
                        .put(ReturnInstructionFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.returnInstructionBuilderProvider)
                        .put(ReturnBarcodeFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.returnBarcodeBuilderProvider)
                        .put(OffersFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.offersBuilderProvider)
                        .put(CropPhotoFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.cropPhotoActivityBuilderProvider)
                        .put(ChoosePhotoSourceDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.choosePhotoSourceDialogProvider)
                        .put(AddVariationDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.addVariationBuilderProvider)
                        .put(ShippingAddressListFragment.class, (Provider) shippingAddressListProvider)
                        .put(CreateAddressFragment.class, (Provider) createAddressProvider)
                        .put(VerifyAddressFragment.class, (Provider) verifyAddressProvider)
                        .put(CurrentAddressFragment.class, (Provider) currentAddressProvider).build();
            }

            /**
             * A new map and a new dispatching injector are built on every call. Each injected
             * ChooseShippingAddressFragment therefore gets its own child injector, but they all
             * resolve to the same providers.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
            }

            /**
             * The four screen providers are plain anonymous providers with no caching. The
             * coordinator provider is the only one wrapped so that it returns a single instance.
             */
            private void initialize(ChooseShippingAddressSubcomponentBuilder builder) {
                // Each get returns a fresh builder. A fragment seeded into one builder is
                // therefore never seen by the next injection, and two fragments of the same type
                // can be injected independently.
                shippingAddressListProvider = new Provider<com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent.Builder>() {
                    @Override
                    public com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent.Builder get() {
                        return new ShippingAddressListSubcomponentBuilder();
                    }
                };
                createAddressProvider = new Provider<com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent.Builder>() {
                    @Override
                    public com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent.Builder get() {
                        return new CreateAddressSubcomponentBuilder();
                    }
                };
                verifyAddressProvider = new Provider<com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent.Builder>() {
                    @Override
                    public com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent.Builder get() {
                        return new VerifyAddressSubcomponentBuilder();
                    }
                };
                currentAddressProvider = new Provider<com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent.Builder>() {
                    @Override
                    public com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent.Builder get() {
                        return new CurrentAddressSubcomponentBuilder();
                    }
                };
                // DoubleCheck makes this provider return the same coordinator on every get for the
                // life of this subcomponent. The shipping address presenters depend on that: they
                // each call get and must end up holding one shared instance.
                addressCoordinatorProvider = DoubleCheck.provider(
                        com.elvivik.giftregistry.ui.shipping_address.ShippingAddressModuleProvideAddressFactory.create());
            }

            @Override
            public void inject(ChooseShippingAddressFragment fragment) {
                injectChooseShippingAddressFragment(fragment);
            }

            /**
             * The base fragment members are set first, then the members declared on
             * ChooseShippingAddressFragment. Each injection receives its own navigator and its own
             * logging observer.
             */
            private ChooseShippingAddressFragment injectChooseShippingAddressFragment(ChooseShippingAddressFragment fragment) {
                com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                // The child injector lets nested fragments inject themselves through the 26
                // entries in fragmentInjectorMap, including the four shipping address screens that
                // exist only in this scope.
                com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragmentMembersInjector.injectChildInjector(fragment, fragmentInjector());
                // This is the same coordinator instance that every child presenter below receives.
                com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragmentMembersInjector.injectViewModel(fragment, addressCoordinatorProvider.get());
                return fragment;
            }

            /**
             * Injector for the current address screen. It keeps no state of its own; everything
             * comes from the enclosing shipping, activity and root scopes.
             */
            private final class CurrentAddressSubcomponentImpl
                    implements com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent {
                private CurrentAddressSubcomponentImpl(CurrentAddressSubcomponentBuilder builder) {}

                /**
                 * A new presenter is built on each injection. Only the coordinator is guaranteed
                 * to be shared with the sibling screens.
                 */
                private com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressPresenter createCurrentAddressPresenter() {
                    return new com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressPresenter(
                            ChooseShippingAddressSubcomponentImpl.this.addressCoordinatorProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get(),
                            RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            RegistryHomeActivitySubcomponentImpl.this.provideRegistryRepository());
                }

                @Override
                public void inject(CurrentAddressFragment fragment) {
                    injectCurrentAddressFragment(fragment);
                }

                /**
                 * Base members are set first, then the screen-specific child injector and view
                 * model. The view model is a newly created CurrentAddressPresenter.
                 */
                private CurrentAddressFragment injectCurrentAddressFragment(CurrentAddressFragment fragment) {
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                    com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragmentMembersInjector.injectChildInjector(fragment,
                            new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                    com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragmentMembersInjector.injectViewModel(fragment, createCurrentAddressPresenter());
                    return fragment;
                }
            }

            /**
             * Builder for the current address injector. build fails unless seedInstance was given
             * a non-null fragment.
             */
            private final class CurrentAddressSubcomponentBuilder
                    extends com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent.Builder {
                private CurrentAddressFragment fragment;

                @Override
                public com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(CurrentAddressFragment.class.getCanonicalName() + " must be set");
                    }
                    return new CurrentAddressSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(CurrentAddressFragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                }
            }

            private final class VerifyAddressSubcomponentImpl
                    implements com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent {
                private VerifyAddressSubcomponentImpl(VerifyAddressSubcomponentBuilder builder) {}

                /**
                 * The config argument is resolved from registryModule2 at presenter creation time,
                 * so every injection of the verify screen reads it again rather than reusing a
                 * cached value.
                 */
                private com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressPresenter createVerifyAddressPresenter() {
                    return new com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressPresenter(
                            ChooseShippingAddressSubcomponentImpl.this.addressCoordinatorProvider.get(),
                            com.elvivik.giftregistry.di.module.ConfigProvider.requireConfig(RegistryComponentImpl.this.registryModule2),
                            RegistryHomeActivitySubcomponentImpl.this.provideRegistryRepository(),
                            RegistryComponentImpl.this.guestProvider.get(), RegistryComponentImpl.this.jobManager.get(),
                            RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get());
                }

                @Override
                public void inject(VerifyAddressFragment fragment) {
                    injectVerifyAddressFragment(fragment);
                }

                /**
                 * Unlike the parent shipping screen, the verify screen gets no child injector.
                 * Only the base members and its presenter are set.
                 */
                private VerifyAddressFragment injectVerifyAddressFragment(VerifyAddressFragment fragment) {
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                    com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragmentMembersInjector.injectViewModel(fragment, createVerifyAddressPresenter());
                    return fragment;
                }
            }

            /**
             * Builder for the verify address injector. build fails unless seedInstance was given a
             * non-null fragment.
             */
            private final class VerifyAddressSubcomponentBuilder
                    extends com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent.Builder {
                private VerifyAddressFragment fragment;

                @Override
                public com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(VerifyAddressFragment.class.getCanonicalName() + " must be set");
                    }
                    return new VerifyAddressSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(VerifyAddressFragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                }
            }

            private final class CreateAddressSubcomponentImpl
                    implements com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent {
                private CreateAddressSubcomponentImpl(CreateAddressSubcomponentBuilder builder) {}

                /**
                 * The five validators and the profile value are fetched from the root component
                 * each time, so every create address presenter gets its own AddressUseCase.
                 */
                private com.elvivik.giftregistry.validation.AddressUseCase createAddressUseCase() {
                    return new com.elvivik.giftregistry.validation.AddressUseCase(RegistryComponentImpl.this.getNameLengthValidator(),
                            RegistryComponentImpl.this.getAddressLineLengthValidator(), RegistryComponentImpl.this.getCityLengthValidator(),
                            RegistryComponentImpl.this.getZipLengthValidator(), RegistryComponentImpl.this.getPhoneLengthValidator(),
                            com.elvivik.giftregistry.di.module.ProfileProvider.requireProfile(RegistryComponentImpl.this.serviceModule));
                }

                /**
                 * The coordinator is shared with the other shipping screens, while the use case is
                 * new for this presenter.
                 */
                private com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter createCreateAddressPresenter() {
                    return new com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter(
                            ChooseShippingAddressSubcomponentImpl.this.addressCoordinatorProvider.get(),
                            createAddressUseCase(), RegistryComponentImpl.this.guestDataProvider.get(),
                            RegistryHomeActivitySubcomponentImpl.this.provideRegistryRepository());
                }

                @Override
                public void inject(CreateAddressFragment fragment) {
                    injectCreateAddressFragment(fragment);
                }

                /**
                 * Base members are set first, then the newly built create address presenter.
                 */
                private CreateAddressFragment injectCreateAddressFragment(CreateAddressFragment fragment) {
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                    com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragmentMembersInjector.injectViewModel(fragment, createCreateAddressPresenter());
                    return fragment;
                }
            }

            /**
             * Builder for the create address injector. build fails unless seedInstance was given a
             * non-null fragment.
             */
            private final class CreateAddressSubcomponentBuilder
                    extends com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent.Builder {
                private CreateAddressFragment fragment;

                @Override
                public com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(CreateAddressFragment.class.getCanonicalName() + " must be set");
                    }
                    return new CreateAddressSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(CreateAddressFragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                }
            }

            /**
             * Injector for the saved address list screen. It holds no fields and builds its
             * presenter on demand.
             */
            private final class ShippingAddressListSubcomponentImpl
                    implements com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent {
                private ShippingAddressListSubcomponentImpl(ShippingAddressListSubcomponentBuilder builder) {}

                /**
                 * This takes the same coordinator as the other shipping screens, plus guest,
                 * registry and repository dependencies from the activity and root scopes.
                 */
                private com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListPresenter createShippingAddressListPresenter() {
                    return new com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListPresenter(
                            ChooseShippingAddressSubcomponentImpl.this.addressCoordinatorProvider.get(),
                            RegistryComponentImpl.this.guestDataProvider.get(),
                            RegistryHomeActivitySubcomponentImpl.this.provideRegistryRepository(),
                            RegistryComponentImpl.this.guestProvider.get(),
                            RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get());
                }

                @Override
                public void inject(ShippingAddressListFragment fragment) {
                    injectShippingAddressListFragment(fragment);
                }

                /**
                 * Base members are set first, then the newly built list presenter.
                 */
                private ShippingAddressListFragment injectShippingAddressListFragment(ShippingAddressListFragment fragment) {
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                    com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragmentMembersInjector.injectViewModel(fragment, createShippingAddressListPresenter());
                    return fragment;
                }
            }

            /**
             * Builder for the address list injector. build fails unless seedInstance was given a
             * non-null fragment.
             */
            private final class ShippingAddressListSubcomponentBuilder
                    extends com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent.Builder {
                private ShippingAddressListFragment fragment;

                @Override
                public com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(ShippingAddressListFragment.class.getCanonicalName()
                                + " must be set");
                    }
                    return new ShippingAddressListSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(ShippingAddressListFragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                }
            }
        }

        /**
         * Builder for the shipping address parent injector. Each built
         * ChooseShippingAddressSubcomponentImpl has its own coordinator, so two parent fragments
         * never share address state through this scope.
         */
        private final class ChooseShippingAddressSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent.Builder {
            private ChooseShippingAddressFragment fragment;

            @Override
            public com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(ChooseShippingAddressFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new ChooseShippingAddressSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ChooseShippingAddressFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injector for AuthHelperFragment. It supplies two separate collaborators, a coordinator
         * and an auth helper, each built fresh per injection.
         */
        private final class AuthHelperFragmentSubcomponentImpl
                implements com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent {
            private AuthHelperFragmentSubcomponentImpl(AuthHelperFragmentSubcomponentBuilder builder) {}

            /**
             * The presenter combines root-scope dependencies with the activity-scope registry
             * repository. What it receives is only as shared as those providers make it.
             */
            private com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter createGiftRegistryAuthPresenter() {
                return new com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter(RegistryComponentImpl.this.repositoryProvider.get(),
                        RegistryComponentImpl.this.guestProvider.get(), RegistryHomeActivitySubcomponentImpl.this.provideRegistryRepository(),
                        RegistryComponentImpl.this.registryRepositoryProvider.get(),
                        RegistryComponentImpl.this.authManagerProvider.get(),
                        RegistryComponentImpl.this.analyticsProvider.get());
            }

            private com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate createRegistryAuthDelegate() {
                return new com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate(RegistryComponentImpl.this.repositoryProvider.get(),
                        RegistryComponentImpl.this.guestProvider.get(), RegistryComponentImpl.this.authManagerProvider.get());
            }

            @Override
            public void inject(AuthHelperFragment fragment) {
                injectAuthHelperFragment(fragment);
            }

            /**
             * The base members are set before the coordinator and the auth helper. The coordinator
             * and the helper are distinct objects even though they take some of the same
             * dependencies.
             */
            private AuthHelperFragment injectAuthHelperFragment(AuthHelperFragment fragment) {
                com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectViewModelFactory(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
                com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector.injectCoordinator(fragment, createGiftRegistryAuthPresenter());
                com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector.injectAuthHelper(fragment, createRegistryAuthDelegate());
                return fragment;
            }
        }

        /**
         * Builder for the auth helper injector. build fails unless seedInstance was given a
         * non-null fragment.
         */
        private final class AuthHelperFragmentSubcomponentBuilder
                extends com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment fragment;

            @Override
            public com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injector for the login prompt dialog. Its presenter is bound to the host
         * RegistryHomeActivity held by the enclosing scope, not to the dialog.
         */
        private final class LoginPromptDialogFragmentSubcomponentImpl
                implements com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
            private LoginPromptDialogFragmentSubcomponentImpl(LoginPromptDialogFragmentSubcomponentBuilder builder) {}

            /**
             * The activity passed in is the one this activity subcomponent was created for, so the
             * presenter refers to that activity instance.
             */
            private com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter createLoginPromptPresenter() {
                return new com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter(RegistryHomeActivitySubcomponentImpl.this.registryHomeActivity);
            }

            @Override
            public void inject(LoginPromptDialogFragment fragment) {
                injectLoginPromptDialogFragment(fragment);
            }

            /**
             * Only the presenter is injected here. The navigator and logging observer that the
             * other screens receive are not set for this dialog.
             */
            private LoginPromptDialogFragment injectLoginPromptDialogFragment(LoginPromptDialogFragment fragment) {
                com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector.injectMembers(fragment, createLoginPromptPresenter());
                return fragment;
            }
        }

        /**
         * Builder for the login prompt injector. build fails unless seedInstance was given a
         * non-null fragment.
         */
        private final class LoginPromptDialogFragmentSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment fragment;

            @Override
            public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new LoginPromptDialogFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LoginPromptDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }
    }
}
