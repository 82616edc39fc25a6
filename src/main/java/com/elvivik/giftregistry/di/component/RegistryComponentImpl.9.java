package com.elvivik.giftregistry.di.component;

import android.support.v4.app.Fragment;
import com.elvivik.gram.repository.PinterestRepository;
import com.elvivik.gram.repository.RedSkyRepository;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.core.CoreDependency;
import com.elvivik.giftregistry.data.files.BitmapFileWriter;
import com.elvivik.giftregistry.data.files.ProductFileWriter;
import com.elvivik.giftregistry.data.factory.ConfigValue10Factory;
import com.elvivik.giftregistry.data.factory.ConfigValue1Factory;
import com.elvivik.giftregistry.data.factory.ConfigValue2Factory;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.preferences.AppPreferences;
import com.elvivik.giftregistry.ui.binding.BindingFactory;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity;
import com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.lens.capture.LensCapturePresenter;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.lens.capture.LensFragment;
import com.elvivik.giftregistry.ui.lens.capture.LensFragmentMembersInjector;
import com.elvivik.giftregistry.ui.lens.di.FirstTimeLensUserDialogFragmentModule;
import com.elvivik.giftregistry.ui.lens.di.LensContainerActivityModule;
import com.elvivik.giftregistry.ui.lens.di.LensFragmentModule;
import com.elvivik.giftregistry.ui.lens.di.NoLensResultsDialogFragmentModule;
import com.elvivik.giftregistry.ui.lens.dialog.FirstTimeLensUserDialogFragment;
import com.elvivik.giftregistry.ui.lens.dialog.NoLensResultsDialogFragment;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

// Dagger component wiring the app's activity and fragment injectors.
public final class RegistryComponentImpl implements AppComponent {

  private Provider<AnalyticsTracker> analyticsProvider2;

  private Provider<RedSkyRepository> gramClient;

  private Provider<PinterestRepository> apiProvider;

  private CoreModule registryModule2;

  private AnalyticsModule appModule;

  private Provider<StoreStatusProvider> dataProvider;

  private Provider<BindingFactory> activityHelper;

  private Provider<AppPreferences> featureFlags;

  private Provider<RegistryDetailStore> repositoryProvider;

  private ValidationModule serviceModule;

  private ConfigValue1Factory configValue1Factory;

  private ConfigValue2Factory configValue2Factory;

  private ConfigValue10Factory configValue10Factory;

  private Provider<CoreDependency> coreDependencyProvider;

  private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;

  private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;

  private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;

  private Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder>
      imageZoomBuilderProvider;

  private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;

  /**
   * Builder for the image zoom carousel injector. It must be seeded with the fragment before
   * build() is called.
   */
  private final class ImageZoomCarouselSubcomponentBuilder
      extends ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
    private ImageZoomCarouselFragment fragment;

    @Override
    public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
      // An unseeded builder fails here, so a fragment is never injected without its instance.
      if (fragment == null) {
        throw new IllegalStateException(
            ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageZoomCarouselFragment arg0) {
      // Null is rejected at seed time, so build() only ever sees a missing seed, never a null one.
      this.fragment = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builder for the create-name injector. It follows the same seed-then-build rule as the other
   * builders.
   */
  private final class CreateNameSubcomponentBuilder extends CreateNameSubcomponent.Builder {
    private CreateNameFragment fragment;

    @Override
    public CreateNameSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            CreateNameFragment.class.getCanonicalName() + " must be set");
      }
      return new CreateNameInjector(this);
    }

    @Override
    public void seedInstance(CreateNameFragment arg0) {
      this.fragment = Preconditions.checkNotNull(arg0);
    }
  }

  private final class DeepLinkHandlerSubcomponentBuilder
      extends DeepLinkHandlerActivityModule.Subcomponent.Builder {
    private DeepLinkHandlerActivity activity;

    @Override
    public DeepLinkHandlerActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
      }
      return new DeepLinkHandlerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeepLinkHandlerActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builder for the collection details subcomponent. It is the only builder here that also carries
   * a module.
   */
  private final class CollectionDetailsBuilder
      extends CollectionDetailsContainerActivityModule.Subcomponent.Builder {
    private CollectionDetailsContainerActivity activity;

    private RegistryManagerModule detailsModule;

    @Override
    public CollectionDetailsContainerActivityModule.Subcomponent build() {
      // The module is filled in with a default before the activity check, so a failed build still
      // leaves a module set on the builder.
      if (detailsModule == null) {
        detailsModule = new RegistryManagerModule();
      }
      // An unseeded activity is fatal even though the module has a default.
      if (activity == null) {
        throw new IllegalStateException(
            CollectionDetailsContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new CollectionDetailsSubcomponent(this);
    }

    @Override
    public void seedInstance(CollectionDetailsContainerActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * This factory needs no seed. Each create() returns a new, independent instance.
   */
  private final class EventDetailSubcomponentBuilder implements EventDetailsVisitor.Factory {
    @Override
    public EventDetailsVisitor create() {
      return new EventDetailSubcomponent(this);
    }
  }

  /**
   * Subcomponent for LensContainerActivity. It holds the injectors for fragments shown inside that
   * activity, beside the app-wide fragment builders.
   */
  private final class LensBuilder
      implements LensContainerActivityModule.LensContainerActivitySubcomponent {
    private Provider<LensFragmentModule.LensFragmentSubcomponent.Builder> lensFragmentProvider;

    private Provider<
            NoLensResultsDialogFragmentModule.NoLensResultsDialogFragmentSubcomponent.Builder>
        noLensResultsProvider;

    private Provider<
            FirstTimeLensUserDialogFragmentModule.FirstTimeLensUserDialogFragmentSubcomponent
                .Builder>
        firstTimeLensUserProvider;

    /**
     * The providers must be set before injector() is called, because the fragment map reads these
     * fields. Running initialize() here guarantees that.
     */
    private LensBuilder(LensContainerSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The raw casts are needed because Java generics are invariant. A Provider of a concrete
     * Builder type is not a Provider<AndroidInjector.Factory<? extends Fragment>>, even though
     * each Builder is such a factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        fragmentInjectorMap() {
      // The capacity of 8 matches the eight entries below. A fragment class left out of this map
      // cannot be injected through this activity. The map is rebuilt on every call.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(8)
          .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
          .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
          .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
          .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
          .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
          .put(LensFragment.class, (Provider) lensFragmentProvider)
          .put(NoLensResultsDialogFragment.class, (Provider) noLensResultsProvider)
          .put(FirstTimeLensUserDialogFragment.class, (Provider) firstTimeLensUserProvider)
          .build();
    }

    /**
     * Each call returns a new dispatching injector over a freshly built map.
     */
    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          fragmentInjectorMap());
    }

    /**
     * Each provider returns a new builder on every get(). A shared builder would let one
     * fragment's seedInstance overwrite another's before build(). The builder argument is not read
     * here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LensContainerSubcomponentBuilder builder) {
      // The lens-scoped builders are inner classes of this subcomponent, so their injectors can
      // reach the outer component's providers.
      this.lensFragmentProvider =
          new Provider<LensFragmentModule.LensFragmentSubcomponent.Builder>() {
            @Override
            public LensFragmentModule.LensFragmentSubcomponent.Builder get() {
              return new LensFragmentBuilder();
            }
          };
      this.noLensResultsProvider =
          new Provider<
              NoLensResultsDialogFragmentModule.NoLensResultsDialogFragmentSubcomponent.Builder>() {
            @Override
            public NoLensResultsDialogFragmentModule.NoLensResultsDialogFragmentSubcomponent
                    .Builder
                get() {
              return new NoLensResultsBuilder();
            }
          };
      this.firstTimeLensUserProvider =
          new Provider<
              FirstTimeLensUserDialogFragmentModule.FirstTimeLensUserDialogFragmentSubcomponent
                  .Builder>() {
            @Override
            public FirstTimeLensUserDialogFragmentModule.FirstTimeLensUserDialogFragmentSubcomponent
                    .Builder
                get() {
              return new FirstTimeLensUserBuilder();
            }
          };
    }

    @Override
    public void inject(LensContainerActivity arg0) {
      injectLensContainer(arg0);
    }

    /**
     * The base activity members are set first, then the lens-specific member from activityHelper.
     */
    private LensContainerActivity injectLensContainer(LensContainerActivity instance) {
      // A new FragmentNavigator and LifecycleLoggingObserver are created for every injection, so
      // no two activities share them.
      BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
      BaseActivityMembersInjector.injectFragmentInjector(instance, injector());
      BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      LensContainerActivityMembersInjector.injectMembers(instance, activityHelper.get());
      return instance;
    }

    private final class LensFragmentBuilder
        extends LensFragmentModule.LensFragmentSubcomponent.Builder {
      private LensFragment fragment;

      @Override
      public LensFragmentModule.LensFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(LensFragment.class.getCanonicalName() + " must be set");
        }
        return new LensFragmentInjector(this);
      }

      @Override
      public void seedInstance(LensFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    private final class LensFragmentInjector
        implements LensFragmentModule.LensFragmentSubcomponent {
      private LensFragmentInjector(LensFragmentBuilder builder) {
      }

      /**
       * The source and the writer each call createImageCacheFile() separately.
       */
      private BitmapFileWriter createLensCacheSource() {
        return new BitmapFileWriter(createImageCacheFile());
      }

      private ProductFileWriter createLensCacheWriter() {
        return new ProductFileWriter(createImageCacheFile());
      }

      /**
       * A new presenter, along with its file source and writer, is built on every injection. The
       * argument order must follow the LensCapturePresenter constructor, since several parameters
       * are repositories that a wrong order could swap unnoticed if their types ever matched.
       */
      private LensCapturePresenter createLensCapturePresenter() {
        return new LensCapturePresenter(
            createLensCacheSource(),
            createLensCacheWriter(),
            apiProvider.get(),
            gramClient.get(),
            createImageDecoder(),
            createImageEncoder(),
            analyticsProvider2.get(),
            repositoryProvider.get(),
            featureFlags.get(),
            dataProvider.get());
      }

      @Override
      public void inject(LensFragment arg0) {
        injectLensFragment(arg0);
      }

      /**
       * A LensFragment is injected in the same order as the container activity, base members
       * before the presenter, but it gets no fragment injector of its own.
       */
      private LensFragment injectLensFragment(LensFragment instance) {
        BaseFragmentMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        LensFragmentMembersInjector.injectMembers(instance, createLensCapturePresenter());
        return instance;
      }
    }

    private final class NoLensResultsBuilder
        extends NoLensResultsDialogFragmentModule.NoLensResultsDialogFragmentSubcomponent.Builder {
      private NoLensResultsDialogFragment fragment;

      @Override
      public NoLensResultsDialogFragmentModule.NoLensResultsDialogFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(NoLensResultsDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new NoLensResultsInjector(this);
      }

      @Override
      public void seedInstance(NoLensResultsDialogFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    private final class NoLensResultsInjector
        implements NoLensResultsDialogFragmentModule.NoLensResultsDialogFragmentSubcomponent {
      private NoLensResultsInjector(NoLensResultsBuilder builder) {
      }

      /**
       * No members are injected into this dialog. The subcomponent exists so the dispatching map
       * has an entry for it and does not reject it.
       */
      @Override
      public void inject(NoLensResultsDialogFragment arg0) {
      }
    }

    private final class FirstTimeLensUserBuilder
        extends FirstTimeLensUserDialogFragmentModule.FirstTimeLensUserDialogFragmentSubcomponent
            .Builder {
      private FirstTimeLensUserDialogFragment fragment;

      @Override
      public FirstTimeLensUserDialogFragmentModule.FirstTimeLensUserDialogFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(FirstTimeLensUserDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new FirstTimeLensUserInjector(this);
      }

      @Override
      public void seedInstance(FirstTimeLensUserDialogFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    private final class FirstTimeLensUserInjector
        implements FirstTimeLensUserDialogFragmentModule.FirstTimeLensUserDialogFragmentSubcomponent {
      private FirstTimeLensUserInjector(FirstTimeLensUserBuilder builder) {
      }

      /**
       * No members are injected here either. As with the other dialog, only the map entry is
       * needed.
       */
      @Override
      public void inject(FirstTimeLensUserDialogFragment arg0) {
      }
    }
  }

  /**
   * Builder for the lens container subcomponent. It must be seeded with the activity before
   * build().
   */
  private final class LensContainerSubcomponentBuilder
      extends LensContainerActivityModule.LensContainerActivitySubcomponent.Builder {
    private LensContainerActivity activity;

    @Override
    public LensContainerActivityModule.LensContainerActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            LensContainerActivity.class.getCanonicalName() + " must be set");
      }
      // The seeded activity is only checked for presence. The subcomponent receives the builder,
      // but nothing from it is read.
      return new LensBuilder(this);
    }

    @Override
    public void seedInstance(LensContainerActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }
}
