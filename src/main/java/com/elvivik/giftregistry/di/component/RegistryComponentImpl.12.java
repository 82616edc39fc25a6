package com.elvivik.giftregistry.di.component;
import android.support.v4.app.Fragment;

import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.di.module.AppModule;
import com.elvivik.giftregistry.di.module.ConfigProvider;
import com.elvivik.giftregistry.di.module.ProfileProvider;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.RegistryModule;
import com.elvivik.giftregistry.di.module.ServiceModule;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.manager.RegistryManager;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragment;
import com.elvivik.giftregistry.ui.confirm_registry_details.injection.ConfirmRegistryDetailsFragmentModule;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.di.CreateNameFragmentSubcomponent;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemActivityModule;
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity;
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity_MembersInjector;
import com.elvivik.giftregistry.ui.event_details.EventDetailsFragment;
import com.elvivik.giftregistry.ui.event_details.EventDetailsFragment_MembersInjector;
import com.elvivik.giftregistry.ui.event_details.EventDetailsPresenter;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsFragmentModule;
import com.elvivik.giftregistry.ui.helper.ActivityHelper;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselFragmentModule;
import com.elvivik.giftregistry.ui.legal.LegalActivity;
import com.elvivik.giftregistry.ui.legal.LegalActivity_MembersInjector;
import com.elvivik.giftregistry.ui.legal.LegalPresenter;
import com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent;
import com.elvivik.giftregistry.ui.legal.di.LegalListFragmentSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingModule;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity;
import com.elvivik.giftregistry.ui.scan.di.ScanContainerActivityModule;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment_MembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressModule_ProvideAddressFactory;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter;
import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragment_MembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragment_MembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressPresenter;
import com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragment;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragment_MembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListPresenter;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragment_MembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressPresenter;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewFragmentSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeFragmentSubcomponent;
import com.elvivik.giftregistry.validation.RegistryFormValidator;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root component. Its fields hold the app-wide providers. Every subcomponent is a non-static inner
 * class so it reaches them through RegistryComponentImpl.this instead of receiving copies.
 */
public final class RegistryComponentImpl implements AppComponent {

    private AppModule appModule;

    private Provider<WelcomeFragmentSubcomponent.Builder> welcomeBuilderProvider;

    private Provider<CreateNameFragmentSubcomponent.Builder> createNameBuilderProvider;

    private Provider<LegalListFragmentSubcomponent.Builder> legalListBuilderProvider;

    private Provider<RegistryWebViewFragmentSubcomponent.Builder> webViewBuilderProvider;

    private Provider<ImageZoomCarouselFragmentModule.Subcomponent.Builder> imageZoomBuilderProvider;

    private Provider<ActivityHelper> activityHelperProvider;

    private RegistryModule registryModule;

    private ServiceModule serviceModule;

    private Provider<RegistryManager> registryManagerProvider;

    private Provider<OnboardingModule.Subcomponent.Builder> onboardingBuilderProvider;


    private final class CreateNameSubcomponentBuilder extends CreateNameFragmentSubcomponent.Builder {
        private CreateNameFragment fragment;

        @Override
        public CreateNameFragmentSubcomponent build() {
            // build() fails with IllegalStateException if seedInstance was never called.
            // seedInstance in turn rejects null through Preconditions.checkNotNull, so a built
            // subcomponent always had a non-null fragment.
            if (fragment == null) {
                throw new IllegalStateException(CreateNameFragment.class.getCanonicalName() + " must be set");
            }
            return new CreateNameSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CreateNameFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class ChooseRegistrySubcomponentBuilder extends ChooseRegistryActivityModule.Subcomponent.Builder {
        private RegistryManagerModule module;

        private ChooseRegistryActivity activity;

        @Override
        public ChooseRegistryActivityModule.Subcomponent build() {
            // Callers may leave the module out, in which case a default RegistryManagerModule is
            // created here. The activity cannot be left out, and a missing one fails just below.
            if (module == null) {
                this.module = new RegistryManagerModule();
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

    private final class EditItemSubcomponentBuilder extends RegistryEditItemActivityModule.Subcomponent.Builder {
        private RegistryManagerModule module;

        private RegistryEditItemActivity activity;

        @Override
        public RegistryEditItemActivityModule.Subcomponent build() {
            if (module == null) {
                this.module = new RegistryManagerModule();
            }
            if (activity == null) {
                throw new IllegalStateException(RegistryEditItemActivity.class.getCanonicalName() + " must be set");
            }
            return new RegistryEditItemSubcomponent(this);
        }

        @Override
        public void seedInstance(RegistryEditItemActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Same contract as the other activity builders: the module defaults when unset and the
     * activity must be seeded.
     */
    private final class ScanContainerSubcomponentBuilder extends ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder {
        private RegistryManagerModule module;

        private ScanContainerActivity activity;

        @Override
        public ScanContainerActivityModule.ScanContainerActivitySubcomponent build() {
            if (module == null) {
                this.module = new RegistryManagerModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ScanContainerActivity.class.getCanonicalName() + " must be set");
            }
            return new ScanContainerSubcomponent(this);
        }

        @Override
        public void seedInstance(ScanContainerActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class EventDetailsSubcomponentImpl implements EventDetailsActivityModule.Subcomponent {
        private RegistryManagerModule fragmentModule;

        private EventDetailsActivity activity;

        private Provider<EventDetailsFragmentModule.Subcomponent.Builder> eventDetailsFragmentSubcomponentBuilderProvider;

        private Provider<ConfirmRegistryDetailsFragmentModule.Subcomponent.Builder> confirmRegistrySubcomponentBuilderProvider;

        private Provider<ChooseShippingAddressSubcomponent.Builder> chooseShippingAddressSubcomponentBuilderProvider;


        /**
         * Subcomponent for one EventDetailsActivity. As an inner class it reads
         * RegistryComponentImpl's app-wide providers directly, and its nested fragment
         * subcomponents can read both levels.
         */
        private EventDetailsSubcomponentImpl(EventDetailsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(final EventDetailsActivitySubcomponentBuilder builder) {
            // Each get() returns a fresh builder, so the fragment seeded into one build is never
            // seen by another.
            this.eventDetailsFragmentSubcomponentBuilderProvider = new Provider<EventDetailsFragmentModule.Subcomponent.Builder>() {
                @Override
                public EventDetailsFragmentModule.Subcomponent.Builder get() {
                    return new EventDetailsFragmentSubcomponentBuilder();
                }
            };
            this.confirmRegistrySubcomponentBuilderProvider = new Provider<ConfirmRegistryDetailsFragmentModule.Subcomponent.Builder>() {
                @Override
                public ConfirmRegistryDetailsFragmentModule.Subcomponent.Builder get() {
                    return new ConfirmRegistryDetailsSubcomponentBuilder();
                }
            };
            this.chooseShippingAddressSubcomponentBuilderProvider = new Provider<ChooseShippingAddressSubcomponent.Builder>() {
                @Override
                public ChooseShippingAddressSubcomponent.Builder get() {
                    return new ChooseShippingAddressSubcomponentBuilder();
                }
            };
            // Both values are kept for the lifetime of this subcomponent because
            // createRegistryRepository passes them to SessionProvider.provideSession on every
            // call.
            this.fragmentModule = builder.eventDetailsModule;
            this.activity = builder.activity;
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // Expected size 8 is the 5 app-wide entries plus the 3 fragments this activity hosts.
            // The four address fragments are not here. They are resolved only by the child
            // injector that ShippingAddressSubcomponentImpl hands to
            // ChooseShippingAddressFragment.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(8)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .put(EventDetailsFragment.class, (Provider) eventDetailsFragmentSubcomponentBuilderProvider)
                    .put(ConfirmRegistryDetailsFragment.class, (Provider) confirmRegistrySubcomponentBuilderProvider)
                    .put(ChooseShippingAddressFragment.class, (Provider) chooseShippingAddressSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * A new map and a new DispatchingAndroidInjector are built on every call. The map values
         * are the provider fields, so every injector hands out builders from the same providers.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        @Override
        public void inject(EventDetailsActivity activity) {
            injectEventDetailsActivity(activity);
        }

        private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity instance) {
            // Each injection creates its own FragmentNavigator and LifecycleLoggingObserver here,
            // so no two activities or fragments share them.
            BaseActivity_MembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivity_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            EventDetailsActivity_MembersInjector.injectAnalytics(instance, activityHelperProvider.get());
            return instance;
        }

        /**
         * The result is not cached. Every presenter that calls this gets its own RegistryService,
         * built for the activity this subcomponent was created with. The address presenters
         * therefore share the ShippingAddressPresenter but not the RegistryService.
         */
        private RegistryService createRegistryRepository() {
            return SessionProvider.provideSession(fragmentModule, activity, gspSdkProvider.get(), gramClient2.get(),
                    guestProvider.get(), notificationsProvider.get(), analyticsProvider2.get());
        }

        private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentModule.Subcomponent {
            /**
             * Nothing is kept from the builder; the seeded fragment only has to be present for
             * build() to succeed.
             */
            private EventDetailsFragmentSubcomponentImpl(EventDetailsFragmentSubcomponentBuilder builder) {
            }

            private EventDetailsPresenter createEventDetailsPresenter() {
                return new EventDetailsPresenter(guestProvider.get(),
                        analyticsProvider2.get());
            }

            @Override
            public void inject(EventDetailsFragment fragment) {
                injectEventDetails(fragment);
            }

            private EventDetailsFragment injectEventDetails(EventDetailsFragment instance) {
                BaseFragment_MembersInjector.injectViewModelFactory(
                        instance, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                EventDetailsFragment_MembersInjector.injectViewModelFactory(
                        instance, createEventDetailsPresenter());
                return instance;
            }

        }

        /**
         * Subcomponent for one ChooseShippingAddressFragment and the address screens nested inside
         * it. It owns the shared ShippingAddressPresenter, so that presenter lasts as long as this
         * subcomponent.
         */
        private final class ShippingAddressSubcomponentImpl implements ChooseShippingAddressSubcomponent {
            private Provider<ShippingAddressListSubcomponent.Builder> shippingAddressListSubcomponentBuilderProvider;

            private Provider<CreateAddressSubcomponent.Builder> createAddressSubcomponentBuilderProvider;

            private Provider<VerifyAddressSubcomponent.Builder> verifyAddressSubcomponentBuilderProvider;

            private Provider<CurrentAddressSubcomponent.Builder> currentAddressSubcomponentBuilderProvider;

            private Provider<ShippingAddressPresenter> shippingAddressPresenterProvider;

            private ShippingAddressSubcomponentImpl(ChooseShippingAddressSubcomponentBuilder builder) {
                initialize(builder);
            }

            private void initialize(final ChooseShippingAddressSubcomponentBuilder builder) {
                this.shippingAddressListSubcomponentBuilderProvider = new Provider<ShippingAddressListSubcomponent.Builder>() {
                    @Override
                    public ShippingAddressListSubcomponent.Builder get() {
                        return new ShippingAddressListSubcomponentBuilder();
                    }
                };
                this.createAddressSubcomponentBuilderProvider = new Provider<CreateAddressSubcomponent.Builder>() {
                    @Override
                    public CreateAddressSubcomponent.Builder get() {
                        return new CreateAddressSubcomponentBuilder();
                    }
                };
                this.verifyAddressSubcomponentBuilderProvider = new Provider<VerifyAddressSubcomponent.Builder>() {
                    @Override
                    public VerifyAddressSubcomponent.Builder get() {
                        return new VerifyAddressSubcomponentBuilder();
                    }
                };
                this.currentAddressSubcomponentBuilderProvider = new Provider<CurrentAddressSubcomponent.Builder>() {
                    @Override
                    public CurrentAddressSubcomponent.Builder get() {
                        return new CurrentAddressSubcomponentBuilder();
                    }
                };
                // Wrapped in DoubleCheck so one ShippingAddressPresenter is created lazily, under
                // a lock, for this subcomponent, and every later get() returns that same object.
                // The choose fragment and the list, create, verify and current address presenters
                // all receive this one instance, which is how state passes between the address
                // screens. Using the bare factory would give each screen its own presenter.
                this.shippingAddressPresenterProvider = DoubleCheck.provider(ShippingAddressModule_ProvideAddressFactory.create());
            }

            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
                // The expected size is the entry count: 5 app-wide fragment builders, 3 from the
                // enclosing event details subcomponent and 4 address fragments, so 5 + 3 + 4 = 12.
                // Child fragments of ChooseShippingAddressFragment are injected through this map,
                // so an address fragment that is not listed here cannot be injected.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(12)
                        .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                        .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                        .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                        .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                        .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                        .put(EventDetailsFragment.class, (Provider) EventDetailsSubcomponentImpl.this.eventDetailsFragmentSubcomponentBuilderProvider)
                        .put(ConfirmRegistryDetailsFragment.class, (Provider) EventDetailsSubcomponentImpl.this.confirmRegistrySubcomponentBuilderProvider)
                        .put(ChooseShippingAddressFragment.class, (Provider) EventDetailsSubcomponentImpl.this.chooseShippingAddressSubcomponentBuilderProvider)
                        .put(ShippingAddressListFragment.class, (Provider) shippingAddressListSubcomponentBuilderProvider)
                        .put(CreateAddressFragment.class, (Provider) createAddressSubcomponentBuilderProvider)
                        .put(VerifyAddressFragment.class, (Provider) verifyAddressSubcomponentBuilderProvider)
                        .put(CurrentAddressFragment.class, (Provider) currentAddressSubcomponentBuilderProvider)
                        .build();
            }

            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
            }

            @Override
            public void inject(ChooseShippingAddressFragment fragment) {
                injectChooseShippingAddressFragment(fragment);
            }

            private ChooseShippingAddressFragment injectChooseShippingAddressFragment(ChooseShippingAddressFragment instance) {
                BaseFragment_MembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                // The child injector is the twelve-entry one above, so fragments placed inside
                // this fragment can be injected as any of the address screens.
                ChooseShippingAddressFragment_MembersInjector.injectChildInjector(instance, fragmentInjector());
                // This is the same ShippingAddressPresenter instance that the child address
                // presenters are given.
                ChooseShippingAddressFragment_MembersInjector.injectViewModel(instance, shippingAddressPresenterProvider.get());
                return instance;
            }


            private final class ShippingAddressListSubcomponentBuilder extends ShippingAddressListSubcomponent.Builder {
                private ShippingAddressListFragment fragment;

                @Override
                public ShippingAddressListSubcomponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(ShippingAddressListFragment.class.getCanonicalName() + " must be set");
                    }
                    return new ShippingAddressListSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(ShippingAddressListFragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                }
            }

            private final class ShippingAddressListSubcomponentImpl implements ShippingAddressListSubcomponent {
                private ShippingAddressListSubcomponentImpl(ShippingAddressListSubcomponentBuilder builder) {
                }

                private ShippingAddressListPresenter createShippingAddressListPresenter() {
                    // The first argument is the shared presenter, while the list presenter itself
                    // and its RegistryService are new for each injected fragment. The unqualified
                    // createRegistryRepository resolves to EventDetailsSubcomponentImpl's method.
                    return new ShippingAddressListPresenter(shippingAddressPresenterProvider.get(),
                            RegistryComponentImpl.this.guestDataProvider.get(), createRegistryRepository(),
                            RegistryComponentImpl.this.guestProvider.get(),
                            RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get());
                }

                @Override
                public void inject(ShippingAddressListFragment fragment) {
                    injectShippingAddressListFragment(fragment);
                }

                private ShippingAddressListFragment injectShippingAddressListFragment(ShippingAddressListFragment instance) {
                    BaseFragment_MembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                    BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    ShippingAddressListFragment_MembersInjector
                            .injectViewModel(instance, createShippingAddressListPresenter());
                    return instance;
                }
            }

            private final class CreateAddressSubcomponentBuilder extends CreateAddressSubcomponent.Builder {
                private CreateAddressFragment fragment;

                @Override
                public CreateAddressSubcomponent build() {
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

            private final class CreateAddressSubcomponentImpl implements CreateAddressSubcomponent {
                private CreateAddressSubcomponentImpl(CreateAddressSubcomponentBuilder builder) {
                }

                /**
                 * A new RegistryFormValidator is assembled for each CreateAddressFragment. It uses
                 * the name, street, city, state and zip code validators and the profile that
                 * ProfileProvider.requireProfile gets from the component's ServiceModule.
                 */
                private RegistryFormValidator createAddressUseCase() {
                    return new RegistryFormValidator(
                            RegistryComponentImpl.this.createNameValidator(),
                            RegistryComponentImpl.this.createStreetValidator(),
                            RegistryComponentImpl.this.createCityValidator(),
                            RegistryComponentImpl.this.createStateValidator(),
                            RegistryComponentImpl.this.createZipCodeValidator(),
                            ProfileProvider.requireProfile(RegistryComponentImpl.this.serviceModule));
                }

                private ShippingAddressCreatePresenter createCreateAddressPresenter() {
                    return new ShippingAddressCreatePresenter(shippingAddressPresenterProvider.get(),
                            createAddressUseCase(),
                            RegistryComponentImpl.this.guestDataProvider.get(),
                            createRegistryRepository());
                }

                @Override
                public void inject(CreateAddressFragment fragment) {
                    injectCreateAddressFragment(fragment);
                }

                private CreateAddressFragment injectCreateAddressFragment(CreateAddressFragment instance) {
                    BaseFragment_MembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
                    BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    CreateAddressFragment_MembersInjector
                            .injectViewModel(instance, createCreateAddressPresenter());
                    return instance;
                }
            }

            private final class VerifyAddressSubcomponentBuilder extends VerifyAddressSubcomponent.Builder {
                private VerifyAddressFragment fragment;

                @Override
                public VerifyAddressSubcomponent build() {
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

            private final class VerifyAddressSubcomponentImpl implements VerifyAddressSubcomponent {
                private VerifyAddressSubcomponentImpl(VerifyAddressSubcomponentBuilder builder) {
                }

                private VerifyAddressPresenter createVerifyAddressPresenter() {
                    // The configuration comes from the component's RegistryModule through
                    // ConfigProvider.requireConfig, evaluated each time a VerifyAddressFragment is
                    // injected.
                    return new VerifyAddressPresenter(
                            shippingAddressPresenterProvider.get(),
                            ConfigProvider.requireConfig(RegistryComponentImpl.this.registryModule),
                            createRegistryRepository(),
                            RegistryComponentImpl.this.guestProvider.get(),
                            RegistryComponentImpl.this.jobManager.get(),
                            RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get());
                }

                @Override
                public void inject(VerifyAddressFragment fragment) {
                    injectVerifyAddressFragment(fragment);
                }

                private VerifyAddressFragment injectVerifyAddressFragment(VerifyAddressFragment instance) {
                    BaseFragment_MembersInjector.injectViewModelFactory(
                            instance, new FragmentNavigator());
                    BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    VerifyAddressFragment_MembersInjector.injectViewModel(
                            instance, createVerifyAddressPresenter());
                    return instance;
                }
            }

            private final class CurrentAddressSubcomponentBuilder extends CurrentAddressSubcomponent.Builder {
                private CurrentAddressFragment fragment;

                @Override
                public CurrentAddressSubcomponent build() {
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

            private final class CurrentAddressSubcomponentImpl implements CurrentAddressSubcomponent {
                private CurrentAddressSubcomponentImpl(CurrentAddressSubcomponentBuilder builder) {
                }

                private CurrentAddressPresenter createCurrentAddressPresenter() {
                    return new CurrentAddressPresenter(
                            shippingAddressPresenterProvider.get(),
                            RegistryComponentImpl.this.repositoryProvider.get(),
                            RegistryComponentImpl.this.registryRepositoryProvider.get(),
                            createRegistryRepository());
                }

                @Override
                public void inject(CurrentAddressFragment fragment) {
                    injectCurrentAddressFragment(fragment);
                }

                private CurrentAddressFragment injectCurrentAddressFragment(CurrentAddressFragment instance) {
                    BaseFragment_MembersInjector.injectViewModelFactory(
                            instance, new FragmentNavigator());
                    BaseFragment_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    CurrentAddressFragment_MembersInjector.injectChildInjector(
                            instance, new FragmentNavigator());
                    CurrentAddressFragment_MembersInjector.injectViewModel(instance, createCurrentAddressPresenter());
                    return instance;
                }
            }
        }

        /**
         * Each build() creates a new ShippingAddressSubcomponentImpl, so every
         * ChooseShippingAddressFragment injected gets its own shared presenter, separate from any
         * other instance of that fragment.
         */
        private final class ChooseShippingAddressSubcomponentBuilder extends ChooseShippingAddressSubcomponent.Builder {
            private ChooseShippingAddressFragment fragment;

            @Override
            public ChooseShippingAddressSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(ChooseShippingAddressFragment.class.getCanonicalName() + " must be set");
                }
                return new ShippingAddressSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ChooseShippingAddressFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }
    }


    /**
     * Subcomponent for LegalActivity. It adds no fragment bindings of its own, so its fragments
     * resolve only against the app-wide builders.
     */
    private final class LegalSubcomponentImpl implements LegalActivitySubcomponent {
        private LegalSubcomponentImpl(LegalSubcomponentBuilder builder) {
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // Only the 5 app-wide fragment builders are listed. A fragment hosted by LegalActivity
            // must be one of these types to be injected.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(5)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        @Override
        public void inject(LegalActivity activity) {
            injectLegalActivity(activity);
        }

        private LegalActivity injectLegalActivity(LegalActivity instance) {
            BaseActivity_MembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivity_MembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            LegalActivity_MembersInjector.injectMembers(instance, new LegalPresenter());
            LegalActivity_MembersInjector.injectMembers(instance, activityHelperProvider.get());
            return instance;
        }
    }

    /**
     * One-shot builder for the LegalActivity subcomponent. seedInstance must be called with a
     * non-null activity before build().
     */
    private final class LegalSubcomponentBuilder extends LegalActivitySubcomponent.Builder {
        private LegalActivity activity;

        @Override
        public LegalActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(LegalActivity.class.getCanonicalName() + " must be set");
            }
            return new LegalSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LegalActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

}
