package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.repository.RegistryRepository;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.NameRuleValueFactory;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivity_MembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragment_MembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.CreateNameFragment_MembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNamePresenter;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity_MembersInjector;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkPresenter;
import com.elvivik.giftregistry.ui.deeplink.di.DeepLinkModule;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImagesModule;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity_MembersInjector;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchOverlayDialogFragment_MembersInjector;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchOverlayPresenter;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchResultFragment;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchResultFragment_MembersInjector;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchResultPresenter;
import com.elvivik.giftregistry.ui.storefinder.di.StoreFinderModule;
import com.elvivik.giftregistry.ui.storefinder.di.StoreSearchOverlayModule;
import com.elvivik.giftregistry.ui.storefinder.di.StoreSearchResultModule;
import com.elvivik.giftregistry.ui.validation.NameRule;
import com.elvivik.giftregistry.ui.validation.NameValidator;
import com.elvivik.giftregistry.ui.viewmodel.ViewModelFactory;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment_MembersInjector;
import com.elvivik.giftregistry.ui.welcome.WelcomePresenter;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

public final class RegistryComponentImpl implements AppComponent {

    private CoreModule registryModule2;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<RegistryRepository> registryRepositoryProvider;
    private ValidationModule serviceModule;
    private AnalyticsModule appModule;

    /**
     * Builder for the image zoom carousel subcomponent. seedInstance must be called with a
     * non-null fragment before build().
     */
    private final class ImageZoomCarouselSubcomponentBuilder
            extends ImagesModule.ImageZoomCarouselFragmentSubcomponent.Builder {
        private ImageZoomCarouselFragment fragment;

        @Override
        public ImagesModule.ImageZoomCarouselFragmentSubcomponent build() {
            // Fails fast with IllegalStateException when seedInstance was never called. A null
            // passed to seedInstance is already rejected there by checkNotNull.
            if (fragment == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageZoomCarouselSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageZoomCarouselFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class RegistryWebViewInjector
            implements RegistryWebViewSubcomponent {
        /**
         * The builder is accepted but unused; the seeded fragment is not needed to build anything
         * this injector provides.
         */
        private RegistryWebViewInjector(RegistryWebViewSubcomponentBuilder builder) {
        }

        @Override
        public void inject(RegistryWebViewFragment instance) {
            injectWebViewFragment2(instance);
        }

        /**
         * This injector keeps no state, so each injected fragment gets its own ViewModelFactory
         * and LifecycleLoggingObserver and no presenter.
         */
        private RegistryWebViewFragment injectWebViewFragment2(
                RegistryWebViewFragment instance) {
            BaseFragment_MembersInjector
                    .injectViewModelFactory(instance, new ViewModelFactory());
            BaseFragment_MembersInjector
                    .injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            return instance;
        }
    }

    private final class LegalListSubcomponentBuilder extends LegalListSubcomponent.Builder {
        private LegalListFragment fragment;

        @Override
        public LegalListSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(LegalListFragment.class.getCanonicalName() + " must be set");
            }
            return new LegalListSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LegalListFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Unlike the other builders, this one also holds a RegistryManagerModule that callers may
     * leave unset.
     */
    private final class ChooseRegistrySubcomponentBuilder
            extends ChooseRegistryActivityModule.Subcomponent.Builder {
        private RegistryManagerModule module;
        private ChooseRegistryActivity activity;

        @Override
        public ChooseRegistryActivityModule.Subcomponent build() {
            // A missing module is replaced with a default instance, but a missing activity is
            // still an error.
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
     * Creates the presenter for CreateNameFragment. Every dependency except the analytics tracker
     * is created anew for each injection.
     */
    private final class CreateNameInjector implements CreateNameSubcomponent {
        private CreateNameInjector(CreateNameSubcomponentBuilder builder) {
        }

        /**
         * Built again on every injection from the value NameRuleValueFactory derives from
         * appModule, so each presenter gets its own rule instance.
         */
        private NameRule nameRule() {
            return new NameRule(NameRuleValueFactory.provide(RegistryComponentImpl.this.appModule));
        }

        private NameValidator nameValidator() {
            return new NameValidator(RegistryComponentImpl.this.validator(), nameRule());
        }

        /**
         * The analytics tracker is obtained when the fragment is injected. The validator combines
         * the component-level validator with a fresh name rule.
         */
        private CreateNamePresenter createNamePresenter() {
            return new CreateNamePresenter(RegistryComponentImpl.this.analyticsTrackerProvider.get(),
                    nameValidator());
        }

        @Override
        public void inject(CreateNameFragment fragment) {
            injectCreateNameFragment(fragment);
        }

        /**
         * The base members are set first, then the presenter, and each injection creates a new
         * ViewModelFactory and LifecycleLoggingObserver for this fragment.
         */
        private CreateNameFragment injectCreateNameFragment(CreateNameFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, new ViewModelFactory());
            BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            CreateNameFragment_MembersInjector.injectPresenter(fragment, createNamePresenter());
            return fragment;
        }
    }

    /**
     * Same contract as the other builders: build() throws IllegalStateException unless a non-null
     * fragment was seeded.
     */
    private final class CreateNameSubcomponentBuilder extends CreateNameSubcomponent.Builder {
        private CreateNameFragment fragment;

        @Override
        public CreateNameSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(CreateNameFragment.class.getCanonicalName() + " must be set");
            }
            return new CreateNameInjector(this);
        }

        @Override
        public void seedInstance(CreateNameFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class WelcomeInjector implements WelcomeSubcomponent {
        private WelcomeInjector(WelcomeSubcomponentBuilder builder) {
        }

        /**
         * A new presenter is created per injected fragment and shares the application's analytics
         * tracker provider.
         */
        private WelcomePresenter welcomePresenter() {
            return new WelcomePresenter(RegistryComponentImpl.this.analyticsTrackerProvider.get());
        }

        @Override
        public void inject(WelcomeFragment fragment) {
            injectWelcomeFragment(fragment);
        }

        private WelcomeFragment injectWelcomeFragment(WelcomeFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, new ViewModelFactory());
            BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            WelcomeFragment_MembersInjector.injectPresenter(fragment, welcomePresenter());
            return fragment;
        }
    }

    private final class WelcomeSubcomponentBuilder extends WelcomeSubcomponent.Builder {
        private WelcomeFragment fragment;

        @Override
        public WelcomeSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
            }
            return new WelcomeInjector(this);
        }

        @Override
        public void seedInstance(WelcomeFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects the deep link activity with a presenter backed by the application's registry
     * repository.
     */
    private final class DeepLinkHandlerSubcomponentImpl
            implements DeepLinkModule.DeepLinkHandlerActivitySubcomponent {
        private DeepLinkHandlerSubcomponentImpl(DeepLinkHandlerSubcomponentBuilder builder) {
        }

        /**
         * The repository is read from the application provider at injection time, not when the
         * subcomponent is built.
         */
        private DeepLinkPresenter deepLinkPresenter() {
            return new DeepLinkPresenter(RegistryComponentImpl.this.registryRepositoryProvider.get());
        }

        @Override
        public void inject(DeepLinkHandlerActivity activity) {
            injectDeepLinkHandlerActivity(activity);
        }

        /**
         * Only the presenter is set on this activity; no BaseActivity members are injected.
         */
        private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity) {
            DeepLinkHandlerActivity_MembersInjector.injectPresenter(activity, deepLinkPresenter());
            return activity;
        }
    }

    private final class DeepLinkHandlerSubcomponentBuilder
            extends DeepLinkModule.DeepLinkHandlerActivitySubcomponent.Builder {
        private DeepLinkHandlerActivity activity;

        @Override
        public DeepLinkModule.DeepLinkHandlerActivitySubcomponent build() {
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

    /**
     * Activity-scoped subcomponent for the store finder. It holds the seeded activity and the
     * builders for the two fragments shown inside it.
     */
    private final class StoreFinderSubcomponentImpl
            implements StoreFinderModule.StoreFinderContainerActivitySubcomponent {
        private StoreFinderContainerActivity activity;
        private Provider<StoreSearchResultModule.StoreSearchResultFragmentSubcomponent.Builder>
                storeSearchResultBuilderProvider;
        private Provider<StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent.Builder>
                storeSearchOverlayBuilderProvider;

        private StoreFinderSubcomponentImpl(StoreFinderSubcomponentBuilder builder) {
            initialize(builder);
        }

        // Application-wide fragment injectors plus the two fragments hosted by the store finder.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorFactories() {
            // Seven entries: five fragment injectors taken from the application component, plus
            // the result and overlay fragments whose builders live in this subcomponent. The size
            // passed here should match the number of put calls, so change it when adding or
            // removing a fragment. The raw Provider casts are needed because a Provider of a
            // concrete Builder type is not a Provider of AndroidInjector.Factory under Java's
            // invariant generics.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomBuilderProvider)
                    .put(StoreSearchResultFragment.class, (Provider) storeSearchResultBuilderProvider)
                    .put(StoreSearchOverlayDialogFragment.class, (Provider) storeSearchOverlayBuilderProvider).build();
        }

        /**
         * A new map and a new dispatching injector are built on every call. Here that happens once
         * per store finder activity injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorFactories());
        }

        private void initialize(StoreFinderSubcomponentBuilder builder) {
            // Each get() returns a new builder, so every fragment injection starts from an
            // unseeded builder and cannot reuse a fragment from an earlier injection.
            storeSearchResultBuilderProvider =
                    new Provider<StoreSearchResultModule.StoreSearchResultFragmentSubcomponent.Builder>() {
                        @Override
                        public StoreSearchResultModule.StoreSearchResultFragmentSubcomponent.Builder get() {
                            return new StoreSearchResultSubcomponentBuilder();
                        }
                    };
            storeSearchOverlayBuilderProvider =
                    new Provider<StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent.Builder>() {
                        @Override
                        public StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent.Builder get() {
                            return new StoreSearchOverlaySubcomponentBuilder();
                        }
                    };
            // The activity is copied during construction, before either fragment builder can be
            // obtained, so the overlay presenter never sees this field unset.
            activity = builder.activity;
        }

        @Override
        public void inject(StoreFinderContainerActivity activity) {
            injectStoreFinderContainerActivity(activity);
        }

        /**
         * The activity receives its own view model factory, lifecycle observer and fragment
         * dispatcher. The activity helper comes from the application-level provider at injection
         * time.
         */
        private StoreFinderContainerActivity injectStoreFinderContainerActivity(StoreFinderContainerActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity, new ViewModelFactory());
            BaseActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseActivity_MembersInjector.injectLifecycleObserver(activity, new LifecycleLoggingObserver());
            StoreFinderContainerActivity_MembersInjector.injectActivityHelper(activity,
                    RegistryComponentImpl.this.activityHelperProvider.get());
            return activity;
        }

        private final class StoreSearchOverlaySubcomponentImpl
                implements StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent {
            private StoreSearchOverlaySubcomponentImpl(StoreSearchOverlaySubcomponentBuilder builder) {
            }

            private StoreSearchOverlayPresenter storeSearchOverlayPresenter() {
                // The overlay presenter receives the store finder activity seeded into this
                // subcomponent's builder, not the dialog fragment being injected. This is why the
                // overlay builder is an inner class of StoreFinderSubcomponentImpl rather than of
                // the application component.
                return new StoreSearchOverlayPresenter(StoreFinderSubcomponentImpl.this.activity,
                        RegistryComponentImpl.this.registryIdProvider.get());
            }

            @Override
            public void inject(StoreSearchOverlayDialogFragment fragment) {
                injectStoreSearchOverlayDialogFragment(fragment);
            }

            /**
             * Only the presenter is set on the overlay dialog fragment; no BaseFragment members
             * are injected here.
             */
            private StoreSearchOverlayDialogFragment injectStoreSearchOverlayDialogFragment(
                    StoreSearchOverlayDialogFragment fragment) {
                StoreSearchOverlayDialogFragment_MembersInjector.injectPresenter(fragment, storeSearchOverlayPresenter());
                return fragment;
            }
        }

        private final class StoreSearchOverlaySubcomponentBuilder
                extends StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent.Builder {
            private StoreSearchOverlayDialogFragment fragment;

            @Override
            public StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(StoreSearchOverlayDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new StoreSearchOverlaySubcomponentImpl(this);
            }

            @Override
            public void seedInstance(StoreSearchOverlayDialogFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class StoreSearchResultSubcomponentImpl
                implements StoreSearchResultModule.StoreSearchResultFragmentSubcomponent {
            private StoreSearchResultSubcomponentImpl(StoreSearchResultSubcomponentBuilder builder) {
            }

            /**
             * A store service is fetched from the application provider each time a result fragment
             * is injected.
             */
            private StoreSearchResultPresenter storeSearchResultPresenter() {
                return new StoreSearchResultPresenter(RegistryComponentImpl.this.storeServiceProvider.get());
            }

            @Override
            public void inject(StoreSearchResultFragment fragment) {
                injectStoreSearchResultFragment(fragment);
            }

            private StoreSearchResultFragment injectStoreSearchResultFragment(StoreSearchResultFragment fragment) {
                BaseFragment_MembersInjector.injectViewModelFactory(fragment, new ViewModelFactory());
                BaseFragment_MembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                StoreSearchResultFragment_MembersInjector.injectPresenter(fragment, storeSearchResultPresenter());
                return fragment;
            }
        }

        private final class StoreSearchResultSubcomponentBuilder
                extends StoreSearchResultModule.StoreSearchResultFragmentSubcomponent.Builder {
            private StoreSearchResultFragment fragment;

            @Override
            public StoreSearchResultModule.StoreSearchResultFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(StoreSearchResultFragment.class.getCanonicalName() + " must be set");
                }
                return new StoreSearchResultSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(StoreSearchResultFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * build() refuses to run without a seeded activity, because the overlay presenter later
     * depends on that activity.
     */
    private final class StoreFinderSubcomponentBuilder
            extends StoreFinderModule.StoreFinderContainerActivitySubcomponent.Builder {
        private StoreFinderContainerActivity activity;

        @Override
        public StoreFinderModule.StoreFinderContainerActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(StoreFinderContainerActivity.class.getCanonicalName() + " must be set");
            }
            return new StoreFinderSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(StoreFinderContainerActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }
}
