package com.elvivik.giftregistry.di.component;

import android.app.Activity;
import android.content.SharedPreferences;
import com.birbit.android.jobqueue.JobManager;
import com.elvivik.android.gsp.sdk.AuthInterceptor;
import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.android.locus.LocusManager;
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.analytics.FireflyAnalyticsTracker;
import com.elvivik.giftregistry.analytics.LifecycleCoordinator;
import com.elvivik.giftregistry.analytics.MixpanelAnalyticsTracker;
import com.elvivik.giftregistry.analytics.firefly.FireflyManager_Factory;
import com.elvivik.giftregistry.analytics.mixpanel.MixpanelSuperPropertyCoordinator;
import com.elvivik.giftregistry.auth.provider.AuthFlowRelay;
import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.factory.HttpClientFactory;
import com.elvivik.giftregistry.data.factory.InterceptorFactory;
import com.elvivik.giftregistry.data.gsp.GspClientFactory;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.AddressRepository;
import com.elvivik.giftregistry.data.interactor.BrowseRepository;
import com.elvivik.giftregistry.data.interactor.GuestStorage;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;
import com.elvivik.giftregistry.data.job.ReminderJobFactory;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.di.module.AnalyticsModule;
import com.elvivik.giftregistry.di.module.ApiServiceFactory;
import com.elvivik.giftregistry.di.module.CacheDirFactory;
import com.elvivik.giftregistry.di.module.ContextFactory;
import com.elvivik.giftregistry.di.module.CoreModule;
import com.elvivik.giftregistry.di.module.EventLimitProvider;
import com.elvivik.giftregistry.di.module.RegistryDaoFactory;
import com.elvivik.giftregistry.di.module.RegistryManagerModule;
import com.elvivik.giftregistry.di.module.RegistryServiceFactory;
import com.elvivik.giftregistry.di.module.RepositoryProvider;
import com.elvivik.giftregistry.di.module.UtilityProvider;
import com.elvivik.giftregistry.di.module.ValidationModule;
import com.elvivik.giftregistry.di.module.WishListDaoFactory;
import com.elvivik.giftregistry.glide.AppInitializer;
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.notifications.CarnivalManager;
import com.elvivik.giftregistry.notifications.CarnivalUserAttributeCoordinator;
import com.elvivik.giftregistry.preferences.AppPreferences;
import com.elvivik.giftregistry.ui.binding.BindingFactory;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryActivityModule;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity;
import com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule;
import com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandler;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;
import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivityMembersInjector;
import com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemActivityModule;
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity;
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsActivityModule;
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;
import com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule;
import com.elvivik.giftregistry.ui.legal.LegalActivity;
import com.elvivik.giftregistry.ui.legal.inject.LegalActivitySubcomponent;
import com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragment;
import com.elvivik.giftregistry.ui.legal.list.LegalListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity;
import com.elvivik.giftregistry.ui.lens.di.LensContainerActivityModule;
import com.elvivik.giftregistry.ui.lens.results.LensResultsActivity;
import com.elvivik.giftregistry.ui.lens.results.di.LensResultsActivityModule;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity;
import com.elvivik.giftregistry.ui.onboarding.di.OnboardingActivityModule;
import com.elvivik.giftregistry.ui.pdp.di.ProductDetailContainerActivityModule;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPositionRelay;
import com.elvivik.giftregistry.ui.registry.injection.RegistryHomeActivityModule;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity;
import com.elvivik.giftregistry.ui.scan.di.ScanContainerActivityModule;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsContainerActivityModule;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity;
import com.elvivik.giftregistry.ui.storefinder.AutocompletePresenter;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderPresenter;
import com.elvivik.giftregistry.ui.storefinder.di.StoreFinderModule;
import com.elvivik.giftregistry.ui.storefinder.di.StoreSearchOverlayModule;
import com.elvivik.giftregistry.ui.storefinder.di.StoreSearchResultModule;
import com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent;
import com.elvivik.giftregistry.ui.welcome.di.WelcomeSubcomponent;
import com.elvivik.giftregistry.bitmap.BitmapProcessor;
import com.elvivik.giftregistry.bitmap.BitmapProcessorImpl;
import com.elvivik.giftregistry.uri.FileUriProvider;
import com.elvivik.giftregistry.uri.UriProvider;
import com.elvivik.giftregistry.validation.LengthValidator;
import com.elvivik.gram.ApiConfig;
import com.elvivik.gram.ApiFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import com.elvivik.gram.service.CouponRepository;
import com.elvivik.giftregistry.auth.provider.AuthModule_Factory;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedModelFactory;
import com.elvivik.giftregistry.analytics.AnalyticsTracker_Factory;
import com.elvivik.giftregistry.data.registry.ProviderFactory;
import java.util.Set;
import javax.inject.Provider;
import com.elvivik.giftregistry.RegistryApplication;
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateNameFragmentMembersInjector;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchOverlayDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchResultFragment;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchResultFragmentMembersInjector;
import com.elvivik.giftregistry.ui.welcome.WelcomeFragment;
import com.elvivik.giftregistry.ui.welcome.WelcomePresenter;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsFragment;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector;
import com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter;
import com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate;
import com.elvivik.giftregistry.auth.injection.AuthModule;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.di.module.SessionProvider;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter;
import com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter;
import com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule;
import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;
import com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule;
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragment;
import com.elvivik.giftregistry.ui.search.results.SearchResultsPresenter;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsFragmentModule;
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
import com.elvivik.giftregistry.ui.search.results.SearchResultsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.results.SearchResultsPresenter2;
import com.elvivik.giftregistry.ui.search.results.di.FilterFragmentProvider;
import com.elvivik.giftregistry.ui.search.results.di.SearchResultsFilterModuleProvideFilterFactory;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter;
import com.elvivik.giftregistry.ui.search.results.add_variation.di.AddVariationDialogFragmentModule;
import dagger.internal.InstanceFactory;
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.pdp.ProductDetailsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.pdp.di.ProductImageSizes;
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity;
import com.elvivik.giftregistry.ui.pdp.ProductDetailsFragment;
import com.elvivik.giftregistry.ui.reviews.ReviewsFragment;
import com.elvivik.giftregistry.ui.reviews.ReviewsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.reviews.ReviewsPresenter;
import com.elvivik.giftregistry.ui.lens.results.LensResultsActivityMembersInjector;
import com.elvivik.giftregistry.ui.lens.results.LensResultsFragment;
import com.elvivik.giftregistry.ui.lens.results.LensResultsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.lens.results.LensResultsPresenter;
import com.elvivik.giftregistry.ui.lens.results.LensResultsPresenter2;
import com.elvivik.giftregistry.ui.lens.results.di.LensResultsFragmentModule;
import com.elvivik.giftregistry.data.files.BitmapFileWriter;
import com.elvivik.giftregistry.data.files.ProductFileWriter;
import com.elvivik.giftregistry.data.files.ProductFileReader;
import com.elvivik.giftregistry.data.image.ContentPhotoProcessor;
import com.elvivik.giftregistry.ui.lens.capture.LensCapturePresenter;
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.lens.capture.LensFragment;
import com.elvivik.giftregistry.ui.lens.capture.LensFragmentMembersInjector;
import com.elvivik.giftregistry.ui.lens.di.FirstTimeLensUserDialogFragmentModule;
import com.elvivik.giftregistry.ui.lens.di.LensFragmentModule;
import com.elvivik.giftregistry.ui.lens.di.NoLensResultsDialogFragmentModule;
import com.elvivik.giftregistry.ui.lens.dialog.FirstTimeLensUserDialogFragment;
import com.elvivik.giftregistry.ui.lens.dialog.NoLensResultsDialogFragment;
import com.elvivik.giftregistry.ui.edit_item.ItemEditPresenter;
import com.elvivik.giftregistry.ui.edit_item.NoteEditPresenter;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivityMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemFragment;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemPresenter;
import com.elvivik.giftregistry.ui.edit_item.RegistryItemNoteDialogFragment;
import com.elvivik.giftregistry.ui.edit_item.RegistryItemNoteDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemFragment;
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter;
import com.elvivik.giftregistry.ui.edit_item.injection.EditExternalItemFragmentModule.EditExternalItemFragmentSubcomponent;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryEditItemFragmentModule.RegistryEditItemFragmentSubcomponent;
import com.elvivik.giftregistry.ui.edit_item.injection.RegistryItemNoteDialogFragmentModule.RegistryItemNoteDialogFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.ScanFragmentModule.ScanFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.ScanResultsFragmentModule.ScanResultsFragmentSubcomponent;
import com.elvivik.giftregistry.ui.scan.di.SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent;
import com.elvivik.giftregistry.validation.AngleBracketValidator;
import com.elvivik.giftregistry.validation.NoteValidator;
import com.elvivik.giftregistry.data.registry.RegistryItemManager;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment;
import com.elvivik.giftregistry.ui.rating.RatingDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.rating.RatingPresenter;
import com.elvivik.giftregistry.ui.rating.di.RatingDialogFragmentModule;
import com.elvivik.giftregistry.ui.scan.BarcodeSource;
import com.elvivik.giftregistry.ui.scan.ScanContainerActivityMembersInjector;
import com.elvivik.giftregistry.ui.scan.ScanFragment;
import com.elvivik.giftregistry.ui.scan.ScanFragmentMembersInjector;
import com.elvivik.giftregistry.ui.scan.ScanModuleProvideScanFactory;
import com.elvivik.giftregistry.ui.scan.ScanPresenter;
import com.elvivik.giftregistry.ui.scan.ScanPresenter2;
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
import com.elvivik.giftregistry.di.module.ConfigProvider;
import com.elvivik.giftregistry.di.module.ProfileProvider;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragment;
import com.elvivik.giftregistry.ui.confirm_registry_details.injection.ConfirmRegistryDetailsFragmentModule;
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivityMembersInjector;
import com.elvivik.giftregistry.ui.event_details.EventDetailPresenter;
import com.elvivik.giftregistry.ui.event_details.EventDetailsFragment;
import com.elvivik.giftregistry.ui.event_details.EventDetailsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.injection.EventDetailsFragmentModule;
import com.elvivik.giftregistry.ui.legal.LegalActivityMembersInjector;
import com.elvivik.giftregistry.ui.legal.LegalPresenter;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragmentMembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressModuleProvideAddressFactory;
import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent;
import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragmentMembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragmentMembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressPresenter;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragment;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListPresenter;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragment;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragmentMembersInjector;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressPresenter;
import com.elvivik.giftregistry.validation.RegistryFormValidator;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivityMembersInjector;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryFragment;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryPresenter;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.ChooseRegistryTypeFragmentModule;
import com.elvivik.giftregistry.ui.choose_registry.injection.CreateConfirmationFragmentModule;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragmentMembersInjector;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter;
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.CreateConfirmationFragment;
import com.elvivik.giftregistry.ui.create.ConfirmationPresenter;
import com.elvivik.giftregistry.ui.registry_type.ChooseRegistryTypeFragment;
import com.elvivik.giftregistry.ui.registry_type.ChooseRegistryTypeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry_type.RegistryTypePresenter;
import com.elvivik.giftregistry.data.factory.EndpointModule;
import com.elvivik.giftregistry.data.factory.NetworkModule;
import com.elvivik.giftregistry.data.di.BrowseModule;
import com.elvivik.giftregistry.data.di.GuestModule;
import com.elvivik.giftregistry.data.di.ProductModule;
import com.elvivik.giftregistry.data.di.SearchModule;
import com.elvivik.giftregistry.di.module.GramSessionModule;
import com.elvivik.giftregistry.di.module.GramUserModule;
import com.elvivik.giftregistry.di.module.GspAuthModule;
import com.elvivik.giftregistry.data.di.SessionModule;
import com.elvivik.giftregistry.di.module.UiModule;
import com.elvivik.giftregistry.ui.create.CreateNameSessionPresenter;
import com.elvivik.giftregistry.ui.create.GettingStartedFragmentMembersInjector;
import com.elvivik.giftregistry.ui.create.injection.GettingStartedFragmentModule;
import com.elvivik.giftregistry.ui.create.CreateNameFragment;
import com.elvivik.giftregistry.ui.create.CreateNameValidationPresenter;
import com.elvivik.giftregistry.di.module.NamePatternProvider;
import android.content.Context;
import com.elvivik.giftregistry.ui.create.GettingStartedFragment;
import com.elvivik.giftregistry.ui.event_details.detail.AddressDetailFragment;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantFragment;
import com.elvivik.giftregistry.ui.event_details.detail.EventNameFragment;
import com.elvivik.giftregistry.ui.event_details.detail.NameEntryFragment;
import com.elvivik.giftregistry.ui.event_details.detail.NameFragment;
import com.elvivik.giftregistry.ui.event_details.detail.DetailFragmentMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.DetailHeaderMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.DetailItemMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.DetailRowMembersInjector;
import com.elvivik.giftregistry.ui.event_details.detail.DetailSectionMembersInjector;
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivityMembersInjector;
import com.elvivik.giftregistry.ui.onboarding.OnboardingPresenter;
import com.elvivik.giftregistry.validation.CityValidator;
import com.elvivik.giftregistry.validation.EmailPatternValidator;
import com.elvivik.giftregistry.validation.PatternValidator;
import com.elvivik.giftregistry.validation.RegistrantEmailValidator;
import com.elvivik.giftregistry.validation.TextValidator;
import com.elvivik.giftregistry.ui.edit_registry.injection.EditRegistryFragmentModule;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment;
import com.elvivik.giftregistry.ui.makereturn.di.ReturnBarcodeFragmentModule;
import com.elvivik.giftregistry.ui.makereturn.di.ReturnInstructionFragmentModule;
import com.elvivik.giftregistry.ui.offers.OffersFragment;
import com.elvivik.giftregistry.ui.offers.di.OffersFragmentModule;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment;
import com.elvivik.giftregistry.ui.photo.di.CropPhotoFragmentModule;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragment;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenter;
import com.elvivik.giftregistry.ui.registry.injection.AddItemHomeFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CategoryListingFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.CustomCategoryFragmentModule;
import com.elvivik.giftregistry.ui.registry.injection.RegistryNavigationFragmentModule;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodePresenter;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragmentMembersInjector;
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionPresenter;
import com.elvivik.giftregistry.ui.offers.OffersFragmentMembersInjector;
import com.elvivik.giftregistry.ui.offers.OffersPresenter;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragmentMembersInjector;
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourcePresenter;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragmentMembersInjector;
import com.elvivik.giftregistry.ui.photo.CropPhotoFragment;
import com.elvivik.giftregistry.ui.photo.PhotoPresenter;
import com.elvivik.giftregistry.ui.photo.di.ChoosePhotoSourceDialogFragmentModule;
import com.elvivik.giftregistry.ui.registry.RegistryHomePresenterFactory;
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivityMembersInjector;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistPresenterFactory;
import com.elvivik.giftregistry.data.interactor.RegistryProviderFactory;
import com.elvivik.giftregistry.ui.add.AddItemPresenter;
import com.elvivik.giftregistry.ui.add.AddItemPresenterFactory;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryPresenter;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment;
import com.elvivik.giftregistry.ui.gift_guide.injection.GiftGuideFragmentModule;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationPresenter;
import com.elvivik.giftregistry.ui.registry.RegistryNavigationPresenterFactory;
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
import com.elvivik.giftregistry.ui.registry.injection.RegistryItemListFragmentSubcomponent;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryPresenter;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemListFragment;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemListFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListPresenter;
import dagger.internal.SingleCheck;
import com.elvivik.giftregistry.ui.ScreenCallback;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragmentMembersInjector;
import com.elvivik.giftregistry.ui.gift_guide.GiftGuidePresenter;
import com.elvivik.giftregistry.ui.registry.TabNavigator;
import com.elvivik.giftregistry.ui.registry.home.HomeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.ChecklistProgressCardPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.CompletionCouponCountdownFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.CouponAvailableCell;
import com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedActionListener;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedBannerMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedCardMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedCarouselMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedFooterMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedHeaderMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedListMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPresenterMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedSectionMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedTileMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedViewHolderMembersInjector;
import com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.GreetingCardPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.MilestoneCardRenderer;
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedCardRenderer;
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedFeedItem;
import com.elvivik.giftregistry.ui.registry.home.feed.PlaceholderFeedCard;
import com.elvivik.giftregistry.ui.registry.home.feed.QuickTipCell;
import com.elvivik.giftregistry.ui.registry.home.feed.RecentlyPurchasedCardPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.visitor.FeedItemVisitor;
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragmentMembersInjector;
import com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemCategoryPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragmentMembersInjector;
import com.elvivik.giftregistry.di.module.LocusModule;
import com.elvivik.giftregistry.RegistryApplication_MembersInjector;
import com.elvivik.gram.service.GramSession;
import com.elvivik.gram.service.GamRepository;
import com.elvivik.giftregistry.data.factory.*;
import com.elvivik.giftregistry.data.di.*;
import com.elvivik.giftregistry.di.module.*;
import com.elvivik.giftregistry.data.job.*;
import com.elvivik.gram.service.*;
import com.elvivik.gram.repository.*;


/**
 * Dagger component for the app. The constructor is private, so instances come only from builder(),
 * and every binding field is assigned once by initialize(builder) before the constructor returns.
 * Any method that reads a Provider field relies on that having happened.
 */
public final class RegistryComponentImpl implements AppComponent {
  private AnalyticsModule appModule;

  private CoreModule registryModule2;

  private ValidationModule serviceModule;

  private RegistryManagerModule registryManagerModule;

  private Provider<AppInitializer> analyticsProvider3;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingBuilderProvider;

  private Provider<RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder> registryBuilderProvider;

  private Provider<ChooseRegistryActivityModule.Subcomponent.Builder> chooseRegistryBuilderProvider;

  private Provider<EventDetailsActivityModule.EventDetailsActivitySubcomponent.Builder> eventDetailsBuilderProvider;

  private Provider<LegalActivitySubcomponent.Builder> legalActivityInjectorProvider;

  private Provider<ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder> scanFragmentProvider;

  private Provider<RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent.Builder> editItemFragmentProvider;

  private Provider<LensContainerActivityModule.LensContainerActivitySubcomponent.Builder> lensFragmentProvider;

  private Provider<LensResultsActivityModule.LensResultsActivitySubcomponent.Builder> lensResultsFragmentProvider;

  private Provider<ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder> pdpFragmentProvider;

  private Provider<SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder> searchResultsFragmentProvider;

  private Provider<CollectionDetailsContainerActivityModule.Subcomponent.Builder> clpFragmentProvider;

  private Provider<StoreFinderModule.StoreFinderContainerActivitySubcomponent.Builder> storeFinderFragmentProvider;

  private Provider<DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder> deepLinkActivityProvider;

  private Provider<CarnivalManager> notificationsProvider;

  private InterceptorFactory context;

  private Provider<Set<okhttp3.Interceptor>> executors;

  private ContextFactory appModule2;

  private Provider<okhttp3.CookieJar> httpClientProvider;

  private HttpClientFactory cacheModule;

  private ApiUrlFactory apiUrlFactory;

  private GrwsApiKeyFactory grwsApiKeyFactory;

  private ProfileUrlFactory profileUrlFactory;

  private RedSkyUrlFactory redSkyUrlFactory;

  private ApiKeyFactory apiKeyFactory;

  private RedOakUrlFactory redOakUrlFactory;

  private EGifterUrlFactory eGifterUrlFactory;

  private EGifterApiKeyFactory eGifterApiKeyFactory;

  private TypeAheadUrlFactory typeAheadUrlFactory;

  private PinterestUrlFactory pinterestUrlFactory;

  private Scene7UrlFactory scene7UrlFactory;

  private Provider<GspAuth> gspSdkProvider;

  private Provider<AuthInterceptor> gspConfigProvider;

  private Provider<LocusManager> locusProvider;

  private Provider<StoreStatusProvider> dataProvider;

  private GspClientFactory gspClientFactory;

  private Provider<ApiConfig> gramProvider;

  private Provider<ApiFactory> gramClientProvider;

  private Provider<com.elvivik.gram.service.ProductRepository> gramLoggerProvider;

  private Provider<MixpanelAnalyticsTracker> analyticsProvider;

  private Provider<JobEventBus> jobServiceProvider;

  private Provider<RegistryDetailStore> repositoryProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<GuestStorage> localDataProvider;

  private Provider<GuestProvider> guestProvider;

  private Provider<com.elvivik.gram.service.AddressRepository> gramAddressProvider;

  private Provider<AddressRepository> guestDataProvider;

  private Provider<GramSession> gramSessionProvider;

  private Provider<GamRepository> gramClient2;

  private Provider<WelcomeSubcomponent.Builder> welcomeBuilderProvider;

  private Provider<CreateNameSubcomponent.Builder> createNameBuilderProvider;

  private Provider<LegalListSubcomponent.Builder> legalListBuilderProvider;

  private Provider<RegistryWebViewSubcomponent.Builder> webViewBuilderProvider;

  private Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder> imageZoomBuilderProvider;

  private FireflyManager_Factory fireflyAnalyticsProvider;

  private Provider<FireflyAnalyticsTracker> analyticsProviderA;

  private Provider<AnalyticsTracker> analyticsProvider2;

  private Provider<RegistryDatabase> databaseProvider;

  private RegistryDaoFactory networkModule;

  private Provider<GrwsRepository> grwsRepositoryProvider;

  private Provider<ExternalItemsManager> externalItemsManagerProvider;

  private Provider<ImageUploadRepository> imageUploadRepositoryProvider;

  private ReminderJobFactory jobModule;

  private Provider<JobManager> jobManager;

  private Provider<RegistryService> registryRepositoryProvider;

  private Provider<BindingFactory> activityHelper;

  private Provider<AppPreferences> featureFlags;

  private Provider<RedOakRepository> redOakRepositoryProvider;

  private Provider<BrowseRepository> registryDataProvider;

  private WishListDaoFactory sessionModule;

  private Provider<SearchHistoryRepository> searchRepositoryProvider;

  private Provider<RedSkyRepository> gramClient;

  private Provider<ProductRepository> accountRepositoryProvider;

  private Provider<Long> registryIdProvider;

  private ApiServiceFactory registryModule;

  private Provider<CouponRepository> couponRepositoryProvider;

  private Provider<HomeFeedRepository> gramFeedProvider;

  private Provider<GuestFeedbackManager> guestFeedbackManagerProvider;

  private Provider<FeedPositionRelay> feedPresenterProvider;

  private Provider<AuthFlowRelay> authManagerProvider;

  private Provider<PinterestRepository> apiProvider;

  /**
   * Private so that all construction goes through Builder. Fields are unusable until initialize
   * has run.
   */
  private RegistryComponentImpl(Builder builder) {

    initialize(builder);

  }

  /**
   * Returns a fresh builder each time; builders are not reused between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Injector factory providers of the activities, keyed by activity class.
  private Map<Class<? extends Activity>,Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap(
      ) {
    // The size hint of 14 matches the number of put calls. Adding an activity means adding a put
    // and raising the hint to keep the map presized. The raw Provider casts are needed because
    // Provider<SomeBuilder> is not assignable to Provider<AndroidInjector.Factory<? extends
    // Activity>> under Java generics. Provider references are captured when the map is built, so
    // this must not run before initialize. An activity class left out of this map cannot be
    // injected by the dispatching injector.
    return MapBuilder.<Class<? extends Activity>,Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(14).put(OnboardingActivity.class, (Provider) onboardingBuilderProvider).put(RegistryHomeActivity.class, (Provider) registryBuilderProvider).put(ChooseRegistryActivity.class, (Provider) chooseRegistryBuilderProvider).put(EventDetailsActivity.class, (Provider) eventDetailsBuilderProvider).put(LegalActivity.class, (Provider) legalActivityInjectorProvider).put(ScanContainerActivity.class, (Provider) scanFragmentProvider).put(RegistryEditItemActivity.class, (Provider) editItemFragmentProvider).put(LensContainerActivity.class, (Provider) lensFragmentProvider).put(LensResultsActivity.class, (Provider) lensResultsFragmentProvider).put(ProductDetailContainerActivity.class, (Provider) pdpFragmentProvider).put(SearchResultsContainerActivity.class, (Provider) searchResultsFragmentProvider).put(CollectionDetailsContainerActivity.class, (Provider) clpFragmentProvider).put(StoreFinderContainerActivity.class, (Provider) storeFinderFragmentProvider).put(DeepLinkHandlerActivity.class, (Provider) deepLinkActivityProvider).build();
  }

  /**
   * Builds a new map and a new dispatcher on every call. Nothing is cached here, so callers that
   * need one injector should keep the result.
   */
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector(
      ) {
    return DispatchingAndroidInjector_Factory.newInstance((Map) activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The Firefly utility is built from appModule plus the context that registryModule2 supplies.
   * Both modules must be set before this is called.
   */
  private RequiredAnalyticsProtocol createFireflyUtility() {
    return UtilityProvider.provideUtility(appModule, ContextFactory.provideNonNullContext(registryModule2));
  }

  /**
   * A new coordinator is created per call. Only the tracker and the detail store come from
   * providers, so any sharing between coordinators is decided by those providers' scoping.
   */
  private MixpanelSuperPropertyCoordinator createMixpanelCoordinator() {
    return new MixpanelSuperPropertyCoordinator(analyticsProvider.get(), repositoryProvider.get());
  }

  private CarnivalUserAttributeCoordinator createCarnivalCoordinator() {
    return new CarnivalUserAttributeCoordinator(repositoryProvider.get(), notificationsProvider.get());
  }

  /**
   * Both coordinators are created fresh for each LifecycleCoordinator. repositoryProvider.get() is
   * therefore called twice, once per coordinator.
   */
  private LifecycleCoordinator createAnalyticsCoordinator() {
    return new LifecycleCoordinator(createMixpanelCoordinator(), createCarnivalCoordinator());
  }

  /**
   * The cache directory comes from registryModule2, using the context that the same module
   * supplies.
   */
  private File createImageCacheFile() {
    return CacheDirFactory.provideCacheDir(registryModule2, ContextFactory.provideNonNullContext(registryModule2));
  }

  /** Length bounds for the validators, read from resources through the validation module. */
  private LengthValidator getNameLengthValidator() {
    Context context = ContextFactory.provideNonNullContext(registryModule2);
    return serviceModule.createNameRange(serviceModule.provideNameMinLength(context), serviceModule.provideNameMaxLength(context));
  }

  private LengthValidator getCityLengthValidator() {
    Context context = ContextFactory.provideNonNullContext(registryModule2);
    return serviceModule.createCityRange(serviceModule.provideCityMinLength(context), serviceModule.provideCityMaxLength(context));
  }

  private LengthValidator getAddressLineLengthValidator() {
    Context context = ContextFactory.provideNonNullContext(registryModule2);
    return serviceModule.createAddressLineRange(serviceModule.provideAddressLineMinLength(context), serviceModule.provideAddressLineMaxLength(context));
  }

  private LengthValidator getZipLengthValidator() {
    return serviceModule.createZipRange(serviceModule.provideZipLength(ContextFactory.provideNonNullContext(registryModule2)));
  }

  private LengthValidator getPhoneLengthValidator() {
    return serviceModule.createExactLengthRange(serviceModule.providePhoneLength(ContextFactory.provideNonNullContext(registryModule2)));
  }

  private LengthValidator getItemNotesLengthValidator() {
    Context context = ContextFactory.provideNonNullContext(registryModule2);
    return serviceModule.createItemNotesRange(serviceModule.provideItemNotesMinLength(context), serviceModule.provideItemNotesMaxLength(context));
  }

  /**
   * A new BitmapProcessorImpl is created per call and handed to registryModule2, which returns the
   * BitmapProcessor that is actually used.
   */
  private BitmapProcessor createImageDecoder() {
    return RepositoryProvider.requireRepository(registryModule2, new BitmapProcessorImpl());
  }

  /**
   * Same pattern: a new FileUriProvider per call is passed through registryModule2 to produce the
   * UriProvider.
   */
  private UriProvider createImageEncoder() {
    return RegistryServiceFactory.provideRegistryService(registryModule2, new FileUriProvider());
  }

  /**
   * Every provider passed to a factory below must already be assigned when that factory is
   * created, because the factory keeps the Provider reference it was given. Moving an assignment
   * below its first use hands that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.analyticsProvider3 = DoubleCheck.provider(SettingsProvider.newInstance(builder.uiModule));
    // Each get() returns a new builder, so a builder seeded for one activity is never reused by
    // another.
    this.onboardingBuilderProvider =
        new Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder>() {
          @Override
          public OnboardingActivityModule.OnboardingActivitySubcomponent.Builder get() {
            return new OnboardingSubcomponentBuilder();
          }
        };
    this.registryBuilderProvider =
        new Provider<RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder>() {
          @Override
          public RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder get() {
            return new RegistryHomeActivitySubcomponentBuilder();
          }
        };
    this.chooseRegistryBuilderProvider =
        new Provider<ChooseRegistryActivityModule.Subcomponent.Builder>() {
          @Override
          public ChooseRegistryActivityModule.Subcomponent.Builder get() {
            return new ChooseRegistrySubcomponentBuilder();
          }
        };
    this.eventDetailsBuilderProvider =
        new Provider<EventDetailsActivityModule.EventDetailsActivitySubcomponent.Builder>() {
          @Override
          public EventDetailsActivityModule.EventDetailsActivitySubcomponent.Builder get() {
            return new EventDetailsActivitySubcomponentBuilder();
          }
        };
    this.legalActivityInjectorProvider =
        new Provider<LegalActivitySubcomponent.Builder>() {
          @Override
          public LegalActivitySubcomponent.Builder get() {
            return new LegalSubcomponentBuilder();
          }
        };
    this.scanFragmentProvider =
        new Provider<ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder>() {
          @Override
          public ScanContainerActivityModule.ScanContainerActivitySubcomponent.ScanContainerActivitySubcomponentBuilder get() {
            return new ScanContainerSubcomponentBuilder();
          }
        };
    this.editItemFragmentProvider =
        new Provider<RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent.Builder>() {
          @Override
          public RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent.Builder get() {
            return new EditItemSubcomponentBuilder();
          }
        };
    this.lensFragmentProvider =
        new Provider<LensContainerActivityModule.LensContainerActivitySubcomponent.Builder>() {
          @Override
          public LensContainerActivityModule.LensContainerActivitySubcomponent.Builder get() {
            return new LensContainerSubcomponentBuilder();
          }
        };
    this.lensResultsFragmentProvider =
        new Provider<LensResultsActivityModule.LensResultsActivitySubcomponent.Builder>() {
          @Override
          public LensResultsActivityModule.LensResultsActivitySubcomponent.Builder get() {
            return new LensResultsActivitySubcomponentBuilder();
          }
        };
    this.pdpFragmentProvider =
        new Provider<ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder>() {
          @Override
          public ProductDetailContainerActivityModule.ProductDetailContainerActivitySubcomponent.Builder get() {
            return new ProductDetailContainerBuilder();
          }
        };
    this.searchResultsFragmentProvider =
        new Provider<SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder>() {
          @Override
          public SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder get() {
            return new SearchResultsContainerSubcomponentBuilder();
          }
        };
    this.clpFragmentProvider =
        new Provider<CollectionDetailsContainerActivityModule.Subcomponent.Builder>() {
          @Override
          public CollectionDetailsContainerActivityModule.Subcomponent.Builder get() {
            return new CollectionDetailsContainerActivitySubcomponentBuilder();
          }
        };
    this.storeFinderFragmentProvider =
        new Provider<StoreFinderModule.StoreFinderContainerActivitySubcomponent.Builder>() {
          @Override
          public StoreFinderModule.StoreFinderContainerActivitySubcomponent.Builder get() {
            return new StoreFinderSubcomponentBuilder();
          }
        };
    this.deepLinkActivityProvider =
        new Provider<DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder>() {
          @Override
          public DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder get() {
            return new DeepLinkHandlerSubcomponentBuilder();
          }
        };
    // Scoped to the component, so the application and any other consumer receive one shared
    // notifications object.
    this.notificationsProvider = DoubleCheck.provider(NotificationsFactory.create(builder.coreModule));
    // This is the only element fed into the set built on the next line.
    this.context = InterceptorFactory.create(builder.networkModule);
    // The builder is sized for one individual provider and no collection providers, which matches
    // the single addProvider call.
    this.executors = SetFactory.<okhttp3.Interceptor>builder(1, 0).addProvider(context).build();
    // Not wrapped in DoubleCheck. Many factories below take it, so it must be assigned before any
    // of them.
    this.appModule2 = ContextFactory.create(builder.coreModule);
    // The cookie jar is scoped and built from appModule2. It has to be assigned before the HTTP
    // client factory that consumes it.
    this.httpClientProvider = DoubleCheck.provider(CacheFactory.create(builder.networkModule, appModule2));
    this.cacheModule = HttpClientFactory.create(builder.networkModule, executors, httpClientProvider);
    // The base URLs and keys all come from builder.endpointModule and are unscoped.
    this.apiUrlFactory = ApiUrlFactory.create(builder.endpointModule);
    this.grwsApiKeyFactory = GrwsApiKeyFactory.create(builder.endpointModule);
    this.profileUrlFactory = ProfileUrlFactory.create(builder.endpointModule);
    this.redSkyUrlFactory = RedSkyUrlFactory.create(builder.endpointModule);
    this.apiKeyFactory = ApiKeyFactory.create(builder.endpointModule);
    this.redOakUrlFactory = RedOakUrlFactory.create(builder.endpointModule);
    this.eGifterUrlFactory = EGifterUrlFactory.create(builder.endpointModule);
    this.eGifterApiKeyFactory = EGifterApiKeyFactory.create(builder.endpointModule);
    this.typeAheadUrlFactory = TypeAheadUrlFactory.create(builder.endpointModule);
    this.pinterestUrlFactory = PinterestUrlFactory.create(builder.endpointModule);
    this.scene7UrlFactory = Scene7UrlFactory.create(builder.endpointModule);
    // Sign-in: redirect URI, client id (the client version), client secret (the profile API key),
    // context, sign-in base URL and the HTTP client.
    this.gspSdkProvider =
        DoubleCheck.provider(ClientProvider.newInstance(builder.gspAuthModule, AuthRedirectUriFactory.create(builder.endpointModule), ClientVersionFactory.create(builder.endpointModule), ProfileApiKeyFactory.create(builder.endpointModule), appModule2, GspUrlFactory.create(builder.endpointModule), cacheModule));
    // Reads gspSdkProvider, so it must follow the assignment above. Being scoped, it resolves the
    // SDK at most once.
    this.gspConfigProvider = DoubleCheck.provider(GspSdkFactory.create(builder.networkModule, gspSdkProvider));
    this.locusProvider = DoubleCheck.provider(LocationProvider.newInstance(builder.locusModule));
    // Depends on locusProvider from the previous line.
    this.dataProvider = DoubleCheck.provider(StoreStatusProviderFactory.create(builder.storeStatusModule, locusProvider));
    // Shares the scoped gspSdkProvider, so it sees the same SDK instance as gspConfigProvider.
    this.gspClientFactory = GspClientFactory.create(gspSdkProvider);
    // Arguments are matched to create() by position, so they must stay in its parameter order.
    this.gramProvider =
        DoubleCheck.provider(GramClientFactory.create(builder.networkModule, cacheModule, apiUrlFactory, grwsApiKeyFactory, profileUrlFactory, redSkyUrlFactory, apiKeyFactory, redOakUrlFactory, eGifterUrlFactory, eGifterApiKeyFactory, typeAheadUrlFactory, pinterestUrlFactory, scene7UrlFactory, gspConfigProvider, dataProvider, gspClientFactory, EventHandlerFactory.create(builder.networkModule)));
    // Every gram API provider below is built from this one scoped client, so all of them share one
    // Gram instance.
    this.gramClientProvider = DoubleCheck.provider(GramServiceFactory.create(builder.networkModule, gramProvider));
    this.gramLoggerProvider = DoubleCheck.provider(LocusProvider.newInstance(builder.gramSessionModule, gramClientProvider));
    this.appModule = builder.analyticsModule;
    this.registryModule2 = builder.coreModule;
    this.serviceModule = builder.validationModule;
    this.registryManagerModule = builder.registryManagerModule;
    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsProvider.newInstance(builder.analyticsModule, appModule2));
    this.jobServiceProvider = DoubleCheck.provider(JobsFactory.create(builder.coreModule));
    this.repositoryProvider =
        DoubleCheck.provider(SyncManagerFactory.create(builder.coreModule, jobServiceProvider, ProviderFactory.getInstance()));
    // Start of a chain where each step reads the previous one: shared preferences, then the guest
    // storage, then the guest provider. Keep these assignments in this order.
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.sessionModule, appModule2));
    this.localDataProvider = DoubleCheck.provider(GuestStorageFactory.create(builder.sessionModule, sharedPreferencesProvider));
    this.guestProvider = DoubleCheck.provider(GuestProviderFactory.create(builder.sessionModule, localDataProvider));
    this.gramAddressProvider = DoubleCheck.provider(GramAddressRepositoryFactory.create(builder.guestModule, gramClientProvider));
    this.guestDataProvider = DoubleCheck.provider(AddressRepositoryFactory.create(builder.guestModule, gramAddressProvider, guestProvider));
    this.gramSessionProvider = DoubleCheck.provider(GramSessionFactory.create(builder.searchModule, gramClientProvider));
    this.gramClient2 = DoubleCheck.provider(GamRepositoryFactory.create(builder.guestModule, gramClientProvider));
    // As with the activity builders, each get() yields a fresh builder.
    this.welcomeBuilderProvider =
        new Provider<WelcomeSubcomponent.Builder>() {
          @Override
          public WelcomeSubcomponent.Builder get() {
            return new WelcomeSubcomponentBuilder();
          }
        };
    this.createNameBuilderProvider =
        new Provider<CreateNameSubcomponent.Builder>() {
          @Override
          public CreateNameSubcomponent.Builder get() {
            return new CreateNameSubcomponentBuilder();
          }
        };
    this.legalListBuilderProvider =
        new Provider<LegalListSubcomponent.Builder>() {
          @Override
          public LegalListSubcomponent.Builder get() {
            return new LegalListSubcomponentBuilder();
          }
        };
    this.webViewBuilderProvider =
        new Provider<RegistryWebViewSubcomponent.Builder>() {
          @Override
          public RegistryWebViewSubcomponent.Builder get() {
            return new RegistryWebViewSubcomponentBuilder();
          }
        };
    this.imageZoomBuilderProvider =
        new Provider<ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder>() {
          @Override
          public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder get() {
            return new ImageZoomCarouselSubcomponentBuilder();
          }
        };
    // This factory is unscoped. Its only consumer is the scoped tracker on the next line, so
    // through that path exactly one instance is created.
    this.fireflyAnalyticsProvider = FireflyManager_Factory.create(guestProvider, dataProvider, repositoryProvider, gspSdkProvider);
    this.analyticsProviderA = DoubleCheck.provider(AnalyticsTracker_Factory.create(fireflyAnalyticsProvider));
    // Combines the Mixpanel tracker with the Firefly tracker. Both must be assigned first.
    this.analyticsProvider2 = DoubleCheck.provider(TrackerProvider.newInstance(builder.analyticsModule, analyticsProvider, analyticsProviderA));
    this.databaseProvider = DoubleCheck.provider(RegistryDatabaseFactory.create(builder.coreModule, appModule2));
    this.networkModule = RegistryDaoFactory.create(builder.coreModule, databaseProvider);
    this.grwsRepositoryProvider = DoubleCheck.provider(GrwsRepositoryFactory.create(builder.registryModule, gramClientProvider));
    this.externalItemsManagerProvider = DoubleCheck.provider(ExternalItemsManagerFactory.create(builder.registryModule, gramClientProvider));
    this.imageUploadRepositoryProvider = DoubleCheck.provider(ImageUploadRepositoryFactory.create(builder.registryModule, gramClientProvider));
    // Built from appModule2 and consumed only by the job manager factory on the next line.
    this.jobModule = ReminderJobFactory.newInstance(appModule2);
    this.jobManager = DoubleCheck.provider(JobQueueFactory.create(builder.jobModule, appModule2, jobModule));
    // Reads seven providers that are all assigned above it. Adding a new dependency here means
    // assigning it before this line.
    this.registryRepositoryProvider =
        DoubleCheck.provider(GuestRepositoryFactory.create(builder.registryModule, guestProvider, repositoryProvider, grwsRepositoryProvider, networkModule, externalItemsManagerProvider, jobManager, imageUploadRepositoryProvider));
    this.activityHelper = DoubleCheck.provider(NavigationProvider.newInstance(builder.uiModule));
    this.featureFlags = DoubleCheck.provider(PreferencesFactory.create(builder.coreModule, appModule2));
    this.redOakRepositoryProvider = DoubleCheck.provider(RedOakRepositoryFactory.create(builder.browseModule, gramClientProvider));
    this.registryDataProvider = DoubleCheck.provider(BrowseRepositoryFactory.create(builder.browseModule, redOakRepositoryProvider));
    this.sessionModule = WishListDaoFactory.create(builder.coreModule, databaseProvider);
    this.searchRepositoryProvider = DoubleCheck.provider(SearchHistoryRepositoryFactory.create(builder.searchModule, sessionModule));
    this.gramClient = DoubleCheck.provider(RedSkyRepositoryFactory.create(builder.productModule, gramClientProvider));
    // Depends on gramClient from the line above and on guestProvider.
    this.accountRepositoryProvider = DoubleCheck.provider(ProductRepositoryFactory.create(builder.productModule, gramClient, guestProvider));
    this.registryIdProvider = LongFactory.create(builder.searchModule);
    this.registryModule = ApiServiceFactory.create(builder.coreModule);
    this.couponRepositoryProvider = DoubleCheck.provider(CouponRepositoryFactory.create(builder.registryModule, gramClientProvider));
    this.gramFeedProvider = DoubleCheck.provider(HomeFeedRepositoryFactory.create(builder.registryModule, gramClientProvider));
    this.guestFeedbackManagerProvider = DoubleCheck.provider(GuestFeedbackManagerFactory.create(builder.registryModule, gramClientProvider));
    // The factory takes no arguments, but DoubleCheck still limits it to one shared instance.
    this.feedPresenterProvider = DoubleCheck.provider(FeedModelFactory.create());
    // Same pattern: one auth flow relay shared across the component.
    this.authManagerProvider = DoubleCheck.provider(AuthModule_Factory.create());
    this.apiProvider = DoubleCheck.provider(GatewayProvider.newInstance(builder.gramUserModule, gramClientProvider));
  }

  /**
   * Fills the application's injected members in place. No new application object is created.
   */
  @Override
  public void injectApplication(RegistryApplication instance) {
    injectApplicationMembers(instance);
  }

  /**
   * Each call returns a new builder, so callers never share a builder's state.
   */
  @Override
  public EventDetailsVisitor.Factory getEventDetailComponent() {
    return new EventDetailSubcomponentBuilder();
  }

  /**
   * The job inject methods all follow the same pattern: fill the members of the job passed in,
   * taking scoped instances from this component.
   */
  @Override
  public void injectJobStatus(SaveAddressJob job) {
    ExpiryJobInjector.injectSyncManager(job, guestDataProvider.get());
  }

  @Override
  public void injectJobNotification(UpdateItemJob job) {
    NotifyJobInjector.injectHandle(job, grwsRepositoryProvider.get());
    NotifyJobInjector.injectConfig(job, jobServiceProvider.get());
  }

  @Override
  public void injectJobEvent(DeleteItemJob job) {
    RetryJobInjector.injectHandle(job, grwsRepositoryProvider.get());
    RetryJobInjector.injectConfig(job, jobServiceProvider.get());
  }

  @Override
  public void injectJobCallback(DeleteItemByTcinJob job) {
    SyncJobInjector.injectHandle(job, grwsRepositoryProvider.get());
    SyncJobInjector.injectState(job, repositoryProvider.get());
    SyncJobInjector.injectConfig(job, jobServiceProvider.get());
  }

  @Override
  public void injectJobResult(AddItemJob job) {
    JobInjector.injectHandle(job, grwsRepositoryProvider.get());
    JobInjector.injectConfig(job, jobServiceProvider.get());
  }

  @Override
  public void injectJobSync(UpdateChecklistJob job) {
    CleanupJobInjector.injectHandle(job, grwsRepositoryProvider.get());
    CleanupJobInjector.injectConfig(job, jobServiceProvider.get());
  }

  /**
   * The app initializer is passed as a lazy value, while the notifications object and the store
   * repository are resolved right away.
   */
  private RegistryApplication injectApplicationMembers(RegistryApplication instance) {
    RegistryApplication_MembersInjector.injectDeveloperToolsProvider(instance, DoubleCheck.lazy(analyticsProvider3));
    RegistryApplication_MembersInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    RegistryApplication_MembersInjector.injectNotifications(instance, notificationsProvider.get());
    RegistryApplication_MembersInjector.injectGramLogger(instance, gramLoggerProvider.get());
    RegistryApplication_MembersInjector.injectFireflyConfig(instance, createFireflyUtility());
    RegistryApplication_MembersInjector.injectAnalytics(instance, createAnalyticsCoordinator());
    return instance;
  }

  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private CoreModule coreModule;

    private NetworkModule networkModule;

    private EndpointModule endpointModule;

    private GramSessionModule gramSessionModule;

    private GramUserModule gramUserModule;

    private GspAuthModule gspAuthModule;

    private RegistryManagerModule registryManagerModule;

    private LocusModule locusModule;

    private com.elvivik.giftregistry.data.di.LocusModule storeStatusModule;

    private BrowseModule browseModule;

    private GuestModule guestModule;

    private SessionModule sessionModule;

    private JobModule jobModule;

    private ValidationModule validationModule;

    private RegistryModule registryModule;

    private SearchModule searchModule;

    private ProductModule productModule;

    private UiModule uiModule;

    private Builder() {}

    // Every module except CoreModule falls back to a default instance.
    public AppComponent build() {
      if (analyticsModule == null) {
        analyticsModule = new AnalyticsModule();
      }
      // Checked here rather than in setRegistryModule(), so a missing call fails at build time,
      // not at first use.
      if (coreModule == null) {
        throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      if (endpointModule == null) {
        endpointModule = new EndpointModule();
      }
      if (gramSessionModule == null) {
        gramSessionModule = new GramSessionModule();
      }
      if (gramUserModule == null) {
        gramUserModule = new GramUserModule();
      }
      if (gspAuthModule == null) {
        gspAuthModule = new GspAuthModule();
      }
      if (registryManagerModule == null) {
        registryManagerModule = new RegistryManagerModule();
      }
      if (locusModule == null) {
        locusModule = new LocusModule();
      }
      if (storeStatusModule == null) {
        storeStatusModule = new com.elvivik.giftregistry.data.di.LocusModule();
      }
      if (browseModule == null) {
        browseModule = new BrowseModule();
      }
      if (guestModule == null) {
        guestModule = new GuestModule();
      }
      if (sessionModule == null) {
        sessionModule = new SessionModule();
      }
      if (jobModule == null) {
        jobModule = new JobModule();
      }
      // The event-details validators read their text and email patterns from this module.
      if (validationModule == null) {
        validationModule = new ValidationModule();
      }
      if (registryModule == null) {
        registryModule = new RegistryModule();
      }
      if (searchModule == null) {
        searchModule = new SearchModule();
      }
      if (productModule == null) {
        productModule = new ProductModule();
      }
      if (uiModule == null) {
        uiModule = new UiModule();
      }
      // The component copies what it needs from this builder.
      return new RegistryComponentImpl(this);
    }

    /**
     * Rejects null immediately with NullPointerException. Calling it again replaces the earlier
     * module.
     */
    public Builder setRegistryModule(CoreModule module) {
      coreModule = Preconditions.checkNotNull(module);
      return this;
    }
  }


  /**
   * Builder for the image zoom fragment's subcomponent. seedInstance must be called before
   * build(); the fragment is held so the subcomponent can read it from this builder.
   */
  private final class ImageZoomCarouselSubcomponentBuilder
      extends ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent.Builder {
    private ImageZoomCarouselFragment fragment;

    @Override
    public ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent build() {
      // An unseeded builder fails here with an IllegalStateException naming the fragment class. It
      // does not fail later during injection.
      if (fragment == null) {
        throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
      }
      return new ImageZoomCarouselSubcomponentImpl(this);
    }

    /**
     * Dagger's Preconditions.checkNotNull throws NullPointerException on a null fragment, so a
     * null never reaches the field. That keeps the null test in build() as a "never seeded" check
     * only.
     */
    @Override
    public void seedInstance(ImageZoomCarouselFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }

        private ImageZoomCarouselSubcomponentBuilder() {
        }
        private ImageZoomCarouselFragment seedInstance;

        /**
         * Throws IllegalStateException naming the fragment class when no fragment was seeded.
         */
        public com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent buildSubcomponent() {
            if (seedInstance == null) {
                throw new IllegalStateException(ImageZoomCarouselFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageZoomCarouselSubcomponentImpl(this);
        }
    private ImageZoomCarouselFragment imageZoomCarouselFragment;
  }

  /**
   * Subcomponent for the legal list fragment. It keeps no state of its own, so one instance can
   * inject any number of fragments.
   */
  private final class LegalListSubcomponentImpl implements LegalListSubcomponent {
    /**
     * The builder is accepted but none of its state is read, so the seeded fragment plays no part
     * in injection.
     */
    private LegalListSubcomponentImpl(LegalListSubcomponentBuilder builder) {

    }

    @Override
    public void inject(LegalListFragment arg0) {
      injectLegalList(arg0);
    }

    /**
     * Each call builds a new FragmentNavigator, LifecycleLoggingObserver and LegalListPresenter.
     * Two fragments, or the same fragment injected twice, never share these objects. The base
     * fragment members are injected first, then the presenter.
     */
    private LegalListFragment injectLegalList(LegalListFragment instance) {
      BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
      BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      LegalListFragmentMembersInjector.injectMembers(instance, new LegalListPresenter());
      return instance;
    }

        private LegalListFragment injectLegalListFragment(LegalListFragment fragment) {
            // Each injection gets its own navigator, observer and presenter, so nothing is shared
            // between LegalListFragment instances.
            BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
            BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            LegalListFragmentMembersInjector.injectMembers(fragment, new LegalListPresenter());
            return fragment;
        }
  }

  /**
   * Same contract as the other builders: the fragment must be seeded before build(), or build()
   * throws IllegalStateException.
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

        private CreateNameSubcomponentBuilder() {
        }

        public com.elvivik.giftregistry.ui.create.injection.CreateNameSubcomponent buildSubcomponent() {
            if (fragment == null) {
                throw new IllegalStateException(CreateNameFragment.class.getCanonicalName() + " must be set");
            }
            return new CreateNameInjector(this);
        }
  }

  /**
   * Subcomponent for the deep link activity. Its only injected member is a DeepLinkHandler built
   * around the app-level registry service.
   */
  private final class DeepLinkHandlerSubcomponentImpl implements DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent {
    private DeepLinkHandlerSubcomponentImpl(DeepLinkHandlerSubcomponentBuilder builder) {

    }

    /**
     * A new handler is made on every call. Whether the RegistryService inside it is shared depends
     * on how registryRepositoryProvider is scoped, not on this method. The provider must already
     * be assigned by initialize, or this throws NullPointerException.
     */
    private DeepLinkHandler createDeepLinkHandler() {
      return new DeepLinkHandler(registryRepositoryProvider.get());
    }

    @Override
    public void inject(DeepLinkHandlerActivity arg0) {
      injectDeepLinkActivity(arg0);
    }

    private DeepLinkHandlerActivity injectDeepLinkActivity(DeepLinkHandlerActivity instance) {
      DeepLinkHandlerActivityMembersInjector.injectNavigator(instance, createDeepLinkHandler());
      return instance;
    }
  }

  /**
   * The activity must be seeded before build(). A null activity is rejected at seedInstance time
   * rather than at build().
   */
  private final class DeepLinkHandlerSubcomponentBuilder extends DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder {
    private DeepLinkHandlerActivity activity;

    @Override
    public DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
      }
      return new DeepLinkHandlerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeepLinkHandlerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

        private DeepLinkHandlerSubcomponentBuilder() {
        }
        private DeepLinkHandlerActivity deepLinkHandlerActivity;
  }

  /**
   * Builder whose module is optional but whose activity is required.
   */
  private final class EventDetailsActivitySubcomponentBuilder extends EventDetailsActivityModule.EventDetailsActivitySubcomponent.Builder {
    private RegistryManagerModule eventDetailsModule;

    private EventDetailsActivity activity;

    @Override
    public EventDetailsActivityModule.EventDetailsActivitySubcomponent build() {
      // No shown code assigns the module, so this default is what the subcomponent gets. The
      // module is filled in before the activity check, so it is set even when build() then throws.
      if (eventDetailsModule == null) {
        eventDetailsModule = new RegistryManagerModule();
      }
      // Missing the activity is fatal, unlike the module. Keep this check after the module default
      // so both rules stay independent.
      if (activity == null) {
        throw new IllegalStateException(EventDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new EventDetailsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EventDetailsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
    private RegistryManagerModule detailsModule;

    private EventDetailsActivity eventDetailsActivity;
  }

  /**
   * Same rules as the event details builder: a RegistryManagerModule is created when none is held,
   * and the activity is mandatory.
   */
  private final class ChooseRegistrySubcomponentBuilder extends ChooseRegistryActivityModule.Subcomponent.Builder {
    private RegistryManagerModule module;

    private ChooseRegistryActivity activity;

    @Override
    public ChooseRegistryActivityModule.Subcomponent build() {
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
    private RegistryManagerModule createModule;

    private ChooseRegistryActivity chooseRegistryActivity;
        private RegistryManagerModule activityModule;
  }

  /**
   * Stateless factory. Every create() returns a new EventDetailSubcomponent, so nothing built
   * through it is shared between callers.
   */
  private final class EventDetailSubcomponentBuilder implements EventDetailsVisitor.Factory {
    @Override
    public EventDetailsVisitor create() {
      return new EventDetailSubcomponentImpl(this);
    }
        private EventDetailSubcomponentBuilder() {

        }
  }

  /**
   * Fragment-scoped injector. Nothing is taken from the seeding builder, so every member it
   * injects is created new.
   */
  private final class ImageZoomCarouselSubcomponentImpl
      implements com.elvivik.giftregistry.ui.images.di.ImageZoomCarouselModule.ImageZoomCarouselFragmentSubcomponent {

    private ImageZoomCarouselSubcomponentImpl(ImageZoomCarouselSubcomponentBuilder builder) {}

    @Override
    public void inject(ImageZoomCarouselFragment instance) {
      injectImageZoomFragmentMembers(instance);
    }

    /**
     * Base fragment members are set first, then the members specific to this fragment. A new
     * navigator, observer and presenter are created for each fragment, so none are shared between
     * fragments.
     */
    private ImageZoomCarouselFragment injectImageZoomFragmentMembers(ImageZoomCarouselFragment instance) {
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(instance, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragmentMembersInjector.injectPresenter(instance, new com.elvivik.giftregistry.ui.images.ImageZoomPresenter());
      return instance;
    }
  }

  /**
   * Injects only the base fragment members. A new navigator and a new observer are created for
   * each call.
   */
  private final class RegistryWebViewInjector
      implements com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent {

    private RegistryWebViewInjector(RegistryWebViewSubcomponentBuilder builder) {}

    @Override
    public void inject(RegistryWebViewFragment instance) {
      injectWebViewFragment2(instance);
    }

    private RegistryWebViewFragment injectWebViewFragment2(RegistryWebViewFragment instance) {
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(instance, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
      com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      return instance;
    }
  }

  /**
   * Same rules as the image zoom builder: seed a non-null fragment, then build.
   */
  private final class RegistryWebViewSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent.Builder {
    private RegistryWebViewFragment fragment;

    @Override
    public com.elvivik.giftregistry.ui.web.di.RegistryWebViewSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(RegistryWebViewFragment.class.getCanonicalName() + " must be set");
      }
      return new RegistryWebViewInjector(this);
    }

    @Override
    public void seedInstance(RegistryWebViewFragment instance) {
      fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract: build() throws IllegalStateException until a non-null fragment has been seeded.
   */
  private final class LegalListSubcomponentBuilder
      extends com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent.Builder {
    private LegalListFragment fragment;

    @Override
    public com.elvivik.giftregistry.ui.legal.inject.LegalListSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LegalListFragment.class.getCanonicalName() + " must be set");
      }
      return new LegalListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LegalListFragment instance) {
      fragment = Preconditions.checkNotNull(instance);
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
         * Built again on every injection: the name length bounds and the name pattern, so each
         * presenter gets its own validator.
         */
        private TextValidator nameValidator() {
            return new TextValidator(RegistryComponentImpl.this.getNameLengthValidator(),
                    new PatternValidator(NamePatternProvider.provideNamePattern(RegistryComponentImpl.this.serviceModule)));
        }

        /**
         * The analytics tracker is obtained when the fragment is injected.
         */
        private CreateNameValidationPresenter createNamePresenter() {
            return new CreateNameValidationPresenter(RegistryComponentImpl.this.analyticsProvider2.get(),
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
            BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
            BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
            CreateNameFragmentMembersInjector.injectPresenter(fragment, createNamePresenter());
            return fragment;
        }
    }

    private final class WelcomeInjector implements WelcomeSubcomponent {
        private WelcomeInjector(WelcomeSubcomponentBuilder builder) {
        }

        @Override
        public void inject(WelcomeFragment fragment) {
            injectWelcomeFragment(fragment);
        }

    /**
     * Base-class members first, then the presenter. The navigator and lifecycle observer are new
     * instances per injected fragment, not shared across fragments.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
      BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      instance.presenter = createPresenter();
      return instance;
    }

    /**
     * A new presenter is built on every injection; only the analytics tracker comes from the
     * component.
     */
    private WelcomePresenter createPresenter() {
      return new WelcomePresenter((AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
    }

        /**
         * A new presenter is created per injected fragment and shares the application's analytics
         * tracker provider.
         */
        private WelcomePresenter welcomePresenter() {
            return new WelcomePresenter(RegistryComponentImpl.this.analyticsProvider2.get());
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
            return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
            BaseActivityMembersInjector.injectViewModelFactory(activity, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(activity, new LifecycleLoggingObserver());
            StoreFinderContainerActivityMembersInjector.injectDispatcher(activity,
                    RegistryComponentImpl.this.activityHelper.get());
            return activity;
        }

        private final class StoreSearchOverlaySubcomponentImpl
                implements StoreSearchOverlayModule.StoreSearchOverlayDialogFragmentSubcomponent {
            private StoreSearchOverlaySubcomponentImpl(StoreSearchOverlaySubcomponentBuilder builder) {
            }

            private AutocompletePresenter storeSearchOverlayPresenter() {
                // The overlay presenter receives the store finder activity seeded into this
                // subcomponent's builder, not the dialog fragment being injected. This is why the
                // overlay builder is an inner class of StoreFinderSubcomponentImpl rather than of
                // the application component.
                return new AutocompletePresenter(StoreFinderSubcomponentImpl.this.activity,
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
                StoreSearchOverlayDialogFragmentMembersInjector.injectViewModel(fragment, storeSearchOverlayPresenter());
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
            private StoreFinderPresenter storeSearchResultPresenter() {
                return new StoreFinderPresenter(RegistryComponentImpl.this.gramLoggerProvider.get());
            }

            @Override
            public void inject(StoreSearchResultFragment fragment) {
                injectStoreSearchResultFragment(fragment);
            }

            private StoreSearchResultFragment injectStoreSearchResultFragment(StoreSearchResultFragment fragment) {
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                StoreSearchResultFragmentMembersInjector.injectViewModel(fragment, storeSearchResultPresenter());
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

    private final class DeepLinkHandlerActivitySubcomponentImpl
            implements com.elvivik.giftregistry.ui.deeplink.injection.DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent {
    private DeepLinkHandlerActivitySubcomponentImpl(DeepLinkHandlerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DeepLinkHandlerActivity activity) {
      injectDeepLinkHandlerActivity(activity);
    }

    /**
     * Only the handler is injected here. No base-class members are set by this method.
     */
    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity) {
      com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivityMembersInjector.injectNavigator(activity, deepLinkHandler());
      return activity;
    }

        /**
         * Creates a new DeepLinkHandler per call. registryRepositoryProvider is read at call time, so
         * its scoping decides whether handlers share a RegistryService.
         */
        private DeepLinkHandler deepLinkHandler() {
            return new DeepLinkHandler(registryRepositoryProvider.get());
        }
  }

  /**
   * Injector for CollectionDetailsContainerActivity. It also supplies the injectors for the
   * fragments and dialogs hosted in that activity. Those injectors reach this instance's seeded
   * activity and registry manager through the enclosing reference.
   */
  private final class CollectionDetailsContainerActivitySubcomponentImpl
      implements com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule.Subcomponent {
    private RegistryManagerModule activityModule;
    private CollectionDetailsContainerActivity seedInstance;
    private javax.inject.Provider<com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.Subcomponent.Builder> collectionDetailsBuilderProvider;
    private javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.AddVariationDialogFragmentModule.Subcomponent.Builder> addVariationBuilderProvider;

    private CollectionDetailsContainerActivitySubcomponentImpl(CollectionDetailsContainerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds the lookup from fragment class to injector-builder provider that the activity's
     * fragment injector dispatches on. It is rebuilt on every call and holds eleven entries, which
     * matches the capacity passed to newMapBuilder. Five providers belong to the outer component
     * and six to this activity's scope, so fragments of both kinds can be injected while hosted
     * here.
     */
    private Map<Class<? extends Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorFactories() {
      // The raw casts let a provider of one specific builder type sit under the shared value type.
      // Each entry must yield a factory for exactly the class used as its key, because a mismatch
      // is not caught at this point.
      return MapBuilder.<Class<? extends Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
          .put(WelcomeFragment.class, (javax.inject.Provider) welcomeBuilderProvider)
          .put(CreateNameFragment.class, (javax.inject.Provider) createNameBuilderProvider)
          .put(LegalListFragment.class, (javax.inject.Provider) legalListBuilderProvider)
          .put(RegistryWebViewFragment.class, (javax.inject.Provider) webViewBuilderProvider)
          .put(ImageZoomCarouselFragment.class, (javax.inject.Provider) imageZoomBuilderProvider)
          .put(AuthHelperFragment.class, (javax.inject.Provider) authHelperBuilderProvider)
          .put(LoginPromptDialogFragment.class, (javax.inject.Provider) loginPromptBuilderProvider)
          .put(CheckForDuplicateRegistryDialogFragment.class, (javax.inject.Provider) checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider)
          .put(SearchOverlayDialogFragment.class, (javax.inject.Provider) searchOverlayBuilderProvider)
          .put(CollectionDetailsFragment.class, (javax.inject.Provider) collectionDetailsBuilderProvider)
          .put(AddVariationDialogFragment.class, (javax.inject.Provider) addVariationBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> dispatchingInjector() {
      // A fresh dispatching injector over a fresh map is created for each activity injection. A
      // fragment whose class is not a key in that map has no injector here.
      return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * No manager is held here. Each call asks the module again, passing the seeded activity and
     * freshly fetched dependencies. The container presenter and the collection-details,
     * add-variation and auth-helper presenters each call this separately, so whether they share
     * one manager depends on RegistryManagerModule alone.
     */
    private GuestAuthManager getRegistryManager() {
      return SessionProvider.provideSession(
          activityModule, seedInstance, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(),
          notificationsProvider.get(), analyticsProvider2.get());
    }

    /**
     * Every dependency is fetched at call time, and a new registry manager request is made for
     * this presenter alone.
     */
    private com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailPresenter getCollectionDetailsContainerPresenter() {
      return new com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailPresenter(getRegistryManager(), registryRepositoryProvider.get(),
          repositoryProvider.get(), guestProvider.get(), dataProvider.get(), jobServiceProvider.get(),
          analyticsProvider2.get(), notificationsProvider.get());
    }

    private void initialize(final CollectionDetailsContainerActivitySubcomponentBuilder builder) {
      // Each provider below returns a new builder from get(). Every fragment injection therefore
      // starts from an empty builder, and one fragment's seed is never seen by another. These
      // fields must be set before fragmentInjectorFactories() runs, and that happens only when the
      // activity is injected, after construction.
      this.authHelperBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
          return new AuthHelperFragmentSubcomponentBuilder();
        }
      };
      this.loginPromptBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
          return new LoginPromptDialogFragmentSubcomponentBuilder();
        }
      };
      this.checkForDuplicateRegistryDialogFragmentSubcomponentBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder get() {
          return new CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder();
        }
      };
      this.searchOverlayBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder>() {
        @Override
        public com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder get() {
          return new SearchOverlayDialogFragmentSubcomponentBuilder();
        }
      };
      this.collectionDetailsBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.Subcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.Subcomponent.Builder get() {
          return new CollectionDetailsFragmentSubcomponentBuilder();
        }
      };
      this.addVariationBuilderProvider = new javax.inject.Provider<com.elvivik.giftregistry.ui.clp.injection.AddVariationDialogFragmentModule.Subcomponent.Builder>() {
        @Override
        public com.elvivik.giftregistry.ui.clp.injection.AddVariationDialogFragmentModule.Subcomponent.Builder get() {
          return new AddVariationDialogFragmentSubcomponentBuilder();
        }
      };
      // The builder's build() has already made sure both values are non-null, so the nested
      // subcomponents read them without checks.
      this.activityModule = builder.activityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(CollectionDetailsContainerActivity activity) {
      injectCollectionDetailsContainerActivity(activity);
    }

    private CollectionDetailsContainerActivity injectCollectionDetailsContainerActivity(CollectionDetailsContainerActivity activity) {
      // Base-class members go in before the subclass's, the order field injection uses for
      // supertypes. The fragment injector is therefore in place before the presenter and activity
      // host are set.
      com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector.injectViewModelFactory(activity, new FragmentNavigator());
      com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector.injectFragmentInjector(activity, dispatchingInjector());
      com.elvivik.giftregistry.ui.common.BaseActivityMembersInjector.injectLifecycleObserver(activity, new LifecycleLoggingObserver());
      // The presenter is built around seedInstance, not around the activity argument. The two are
      // the same object only when the caller seeds and injects the same activity.
      com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivityMembersInjector.injectPresenter(activity, getCollectionDetailsContainerPresenter());
      com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivityMembersInjector.injectBindingFactory(activity, activityHelper.get());
      return activity;
    }

    private final class AddVariationDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.clp.injection.AddVariationDialogFragmentModule.Subcomponent {
      /**
       * The builder is accepted but nothing from it is kept. The presenter draws only on the
       * enclosing activity's seedInstance, its registry manager and the outer providers.
       */
      private AddVariationDialogFragmentSubcomponentImpl(AddVariationDialogFragmentSubcomponentBuilder builder) {}

      private com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter getAddVariationPresenter() {
        // A new presenter is created for each injection, and every dependency is fetched from its
        // provider at that moment.
        return new com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationPresenter(registryRepositoryProvider.get(),
            repositoryProvider.get(), guestProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.getRegistryManager(), accountRepositoryProvider.get(),
            dataProvider.get(), CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance);
      }

      @Override
      public void inject(AddVariationDialogFragment fragment) {
        injectAddVariationDialogFragment(fragment);
      }

      private AddVariationDialogFragment injectAddVariationDialogFragment(AddVariationDialogFragment fragment) {
        com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragmentMembersInjector.injectViewModel(fragment, getAddVariationPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the add-variation dialog's injector. It is created anew by
     * addVariationBuilderProvider for each dialog.
     */
    private final class AddVariationDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.clp.injection.AddVariationDialogFragmentModule.Subcomponent.Builder {
      private AddVariationDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.clp.injection.AddVariationDialogFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new AddVariationDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AddVariationDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CollectionDetailsFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.Subcomponent {
      private CollectionDetailsFragmentSubcomponentImpl(CollectionDetailsFragmentSubcomponentBuilder builder) {}

      /**
       * The container activity is passed last, so this fragment's presenter is tied to its host
       * activity rather than to the fragment.
       */
      private com.elvivik.giftregistry.ui.collectiondetail.CollectionPresenter getCollectionDetailsPresenter() {
        return new com.elvivik.giftregistry.ui.collectiondetail.CollectionPresenter(accountRepositoryProvider.get(),
            repositoryProvider.get(), registryRepositoryProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.getRegistryManager(), guestProvider.get(),
            dataProvider.get(), jobServiceProvider.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance);
      }

      @Override
      public void inject(CollectionDetailsFragment fragment) {
        injectCollectionDetailsFragment(fragment);
      }

      /**
       * Each injection creates its own Navigator, observer and presenter, and base-class members
       * come first.
       */
      private CollectionDetailsFragment injectCollectionDetailsFragment(CollectionDetailsFragment fragment) {
        com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
        com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
        com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsFragmentMembersInjector.injectPresenter(fragment, getCollectionDetailsPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the collection-details fragment's injector. A fragment must be seeded before
     * build().
     */
    private final class CollectionDetailsFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.Subcomponent.Builder {
      private CollectionDetailsFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CollectionDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new CollectionDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CollectionDetailsFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class SearchOverlayDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
      private SearchOverlayDialogFragmentSubcomponentImpl(SearchOverlayDialogFragmentSubcomponentBuilder builder) {}

      private com.elvivik.giftregistry.ui.search.dialog.SearchPresenter createSearchOverlayPresenter() {
        // The registry id is read once, when the fragment is injected. The presenter keeps that
        // Long, so later values from registryIdProvider do not reach it.
        return new com.elvivik.giftregistry.ui.search.dialog.SearchPresenter(searchRepositoryProvider.get(),
            gramSessionProvider.get(), analyticsProvider2.get(),
            CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance, repositoryProvider.get(),
            registryIdProvider.get());
      }

      @Override
      public void inject(SearchOverlayDialogFragment fragment) {
        injectSearchOverlayDialogFragment(fragment);
      }

      private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(SearchOverlayDialogFragment fragment) {
        com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragmentMembersInjector.injectPresenter(fragment, createSearchOverlayPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the search overlay dialog's injector. A dialog must be seeded before build().
     */
    private final class SearchOverlayDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder {
      private SearchOverlayDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName()
              + " must be set");
        }
        return new SearchOverlayDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchOverlayDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CheckForDuplicateRegistryDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent {
      private CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder builder) {}

      /**
       * A new presenter is created for each injection. It needs no activity or registry manager,
       * only outer providers.
       */
      private com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter createDuplicatePresenter() {
        return new com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryPresenter(guestProvider.get(),
            repositoryProvider.get(), registryRepositoryProvider.get());
      }

      @Override
      public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
        injectCheckForDuplicateRegistryDialogFragment(fragment);
      }

      private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(CheckForDuplicateRegistryDialogFragment fragment) {
        com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(fragment, createDuplicatePresenter());
        return fragment;
      }
    }

    /**
     * Builder for the duplicate-registry dialog's injector. A dialog must be seeded before
     * build().
     */
    private final class CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
      private CheckForDuplicateRegistryDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName()
              + " must be set");
        }
        return new CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class LoginPromptDialogFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
      private LoginPromptDialogFragmentSubcomponentImpl(LoginPromptDialogFragmentSubcomponentBuilder builder) {}

      private com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter createLoginPromptPresenter() {
        // This presenter sees only the container activity, not the dialog fragment it is injected
        // into.
        return new com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter(CollectionDetailsContainerActivitySubcomponentImpl.this.seedInstance);
      }

      @Override
      public void inject(LoginPromptDialogFragment fragment) {
        injectLoginPrompt(fragment);
      }

      private LoginPromptDialogFragment injectLoginPrompt(LoginPromptDialogFragment fragment) {
        com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragmentMembersInjector.injectMembers(fragment, createLoginPromptPresenter());
        return fragment;
      }
    }

    /**
     * Builder for the login prompt dialog's injector. A dialog must be seeded before build().
     */
    private final class LoginPromptDialogFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
      private LoginPromptDialogFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginPromptDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginPromptDialogFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class AuthHelperFragmentSubcomponentImpl
        implements com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent {
      private AuthHelperFragmentSubcomponentImpl(AuthHelperFragmentSubcomponentBuilder builder) {}

      /**
       * The presenter and the state handler below fetch the repository, guest and auth-manager
       * dependencies on their own. Whether they end up sharing instances depends on how those
       * providers are scoped.
       */
      private com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter createAuthHelperPresenter() {
        return new com.elvivik.giftregistry.auth.fragment.GiftRegistryAuthPresenter(repositoryProvider.get(),
            guestProvider.get(), CollectionDetailsContainerActivitySubcomponentImpl.this.getRegistryManager(),
            registryRepositoryProvider.get(), authManagerProvider.get(), analyticsProvider2.get());
      }

      private com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate createAuthStateHandler() {
        return new com.elvivik.giftregistry.auth.fragment.RegistryAuthDelegate(repositoryProvider.get(),
            guestProvider.get(), authManagerProvider.get());
      }

      @Override
      public void inject(AuthHelperFragment fragment) {
        injectAuthHelperFragment(fragment);
      }

      /**
       * The Navigator and LifecycleLoggingObserver are new for each fragment. Base-class members
       * are set before the presenter and state handler.
       */
      private AuthHelperFragment injectAuthHelperFragment(AuthHelperFragment fragment) {
        com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
        com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
        com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector.injectCoordinator(fragment, createAuthHelperPresenter());
        com.elvivik.giftregistry.auth.fragment.AuthHelperFragment_MembersInjector.injectAuthHelper(fragment, createAuthStateHandler());
        return fragment;
      }
    }

    /**
     * Builder for the auth helper fragment's injector. A fragment must be seeded before build().
     */
    private final class AuthHelperFragmentSubcomponentBuilder
        extends com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder {
      private AuthHelperFragment seedInstance;

      @Override
      public com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthHelperFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AuthHelperFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }

  /**
   * Builder for the collection-details container activity's injector. The activity seed is
   * mandatory and the module is optional.
   */
  private final class CollectionDetailsContainerActivitySubcomponentBuilder
      extends com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule.Subcomponent.Builder {
    private RegistryManagerModule activityModule;
    private CollectionDetailsContainerActivity seedInstance;

    @Override
    public com.elvivik.giftregistry.ui.clp.injection.CollectionDetailsContainerActivityModule.Subcomponent build() {
      // When no module was supplied, a default RegistryManagerModule is created, so only the activity
      // seed is required.
      if (activityModule == null) {
        this.activityModule = new RegistryManagerModule();
      }
      // This check is reached only if seedInstance() was never called. A null argument is already
      // rejected inside seedInstance() by checkNotNull.
      if (seedInstance == null) {
        throw new IllegalStateException(CollectionDetailsContainerActivity.class.getCanonicalName()
            + " must be set");
      }
      return new CollectionDetailsContainerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CollectionDetailsContainerActivity activity) {
      // Rejects a null activity immediately, so build() can only fail when this was never called.
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

    private final class SearchResultsBuilder implements SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent {
        private RegistryManagerModule searchResultsModule;

        private SearchResultsContainerActivity activity;

        private Provider<SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.SearchResultsFragmentSubcomponentBuilder> searchResultsFragmentBuilderProvider;

        private Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;

        private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;

        private Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkDuplicateBuilderProvider;

        private Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;

        private SearchResultsBuilder(SearchResultsContainerSubcomponentBuilder builder) {
            initialize(builder);
        }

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
            return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
        private void initialize(final SearchResultsContainerSubcomponentBuilder builder) {
            // These five providers must be assigned before fragmentInjectorMap() runs, or the map
            // would hold null providers. Each get() returns a new builder, so every fragment
            // injection seeds its own builder and no builder ever holds two fragments.
            this.searchResultsFragmentBuilderProvider = new Provider<SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.SearchResultsFragmentSubcomponentBuilder>() {
                @Override
                public SearchResultsFragmentModule.SearchResultsFragmentSubcomponent.SearchResultsFragmentSubcomponentBuilder get() {
                    return new SearchResultsSubcomponentBuilder();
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
            this.searchResultsModule = builder.module;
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
                return new SearchPresenter(searchRepositoryProvider.get(), gramSessionProvider.get(), analyticsProvider2.get(), activity, repositoryProvider.get(), registryIdProvider.get());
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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

        /**
         * Scope for one SearchResultsFragment. filterStoreProvider and
         * filterDrawerCallbackProvider are memoized here. So the results presenter, the filter
         * drawer and the drawer's overview, sort and facet presenters under this instance share
         * one FilterStore and one FilterDrawerCallback. A second SearchResultsFragment gets its
         * own pair.
         */
        private final class SearchResultsSubcomponentImpl implements SearchResultsFragmentModule.SearchResultsFragmentSubcomponent {
            private Provider<FilterStore> filterStoreProvider;
            private Provider<FilterDrawerFragmentModule.FilterDrawerFragmentSubcomponent.Builder> filterDrawerBuilderProvider;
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
            private final class FilterDrawerSubcomponentImpl implements FilterDrawerFragmentModule.FilterDrawerFragmentSubcomponent {
                private Provider<FilterOverviewFragmentModule.FilterOverviewFragmentSubcomponent.Builder> filterOverviewBuilderProvider;
                private Provider<SortSelectionFragmentModule.SortSelectionFragmentSubcomponent.Builder> sortSelectionBuilderProvider;
                private Provider<FacetSelectionFragmentModule.FacetSelectionFragmentSubcomponent.Builder> facetSelectionBuilderProvider;
                private Provider<FilterDrawerFragment> fragmentProvider;
                private Provider<FilterNavigator> filterNavigatorProvider;

                private final class FilterOverviewSubcomponentImpl implements FilterOverviewFragmentModule.FilterOverviewFragmentSubcomponent {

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

                private final class FilterOverviewSubcomponentBuilder extends FilterOverviewFragmentModule.FilterOverviewFragmentSubcomponent.Builder {
                    private FilterOverviewFragment fragment;

                    private FilterOverviewSubcomponentBuilder() {
                    }

                    @Override
                    public void seedInstance(FilterOverviewFragment fragment) {
                        this.fragment = Preconditions.checkNotNull(fragment);
                    }

                    @Override
                    public FilterOverviewFragmentModule.FilterOverviewFragmentSubcomponent build() {
                        if (this.fragment == null) {
                            throw new IllegalStateException(FilterOverviewFragment.class.getCanonicalName() + " must be set");
                        } else {
                            return new FilterOverviewSubcomponentImpl(this);
                        }
                    }
                }

                private final class SortSelectionSubcomponentImpl implements SortSelectionFragmentModule.SortSelectionFragmentSubcomponent {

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

                private final class SortSelectionSubcomponentBuilder extends SortSelectionFragmentModule.SortSelectionFragmentSubcomponent.Builder {
                    private SortSelectionFragment fragment;

                    private SortSelectionSubcomponentBuilder() {
                    }

                    @Override
                    public void seedInstance(SortSelectionFragment fragment) {
                        this.fragment = Preconditions.checkNotNull(fragment);
                    }

                    @Override
                    public SortSelectionFragmentModule.SortSelectionFragmentSubcomponent build() {
                        if (this.fragment == null) {
                            throw new IllegalStateException(SortSelectionFragment.class.getCanonicalName() + " must be set");
                        } else {
                            return new SortSelectionSubcomponentImpl(this);
                        }
                    }
                }

                private final class FacetSelectionSubcomponentImpl implements FacetSelectionFragmentModule.FacetSelectionFragmentSubcomponent {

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

                private final class FacetSelectionSubcomponentBuilder extends FacetSelectionFragmentModule.FacetSelectionFragmentSubcomponent.Builder {
                    private FacetSelectionFragment fragment;

                    private FacetSelectionSubcomponentBuilder() {
                    }

                    @Override
                    public void seedInstance(FacetSelectionFragment fragment) {
                        this.fragment = Preconditions.checkNotNull(fragment);
                    }

                    @Override
                    public FacetSelectionFragmentModule.FacetSelectionFragmentSubcomponent build() {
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
                    this.filterOverviewBuilderProvider = new Provider<FilterOverviewFragmentModule.FilterOverviewFragmentSubcomponent.Builder>() {
                        @Override
                        public FilterOverviewFragmentModule.FilterOverviewFragmentSubcomponent.Builder get() {
                            return new FilterOverviewSubcomponentBuilder();
                        }
                    };
                    this.sortSelectionBuilderProvider = new Provider<SortSelectionFragmentModule.SortSelectionFragmentSubcomponent.Builder>() {
                        @Override
                        public SortSelectionFragmentModule.SortSelectionFragmentSubcomponent.Builder get() {
                            return new SortSelectionSubcomponentBuilder();
                        }
                    };
                    this.facetSelectionBuilderProvider = new Provider<FacetSelectionFragmentModule.FacetSelectionFragmentSubcomponent.Builder>() {
                        @Override
                        public FacetSelectionFragmentModule.FacetSelectionFragmentSubcomponent.Builder get() {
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
                    return DispatchingAndroidInjector_Factory.newInstance((Map) this.fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
                }
            }

            private final class FilterDrawerSubcomponentBuilder extends FilterDrawerFragmentModule.FilterDrawerFragmentSubcomponent.Builder {
                private FilterDrawerProvider filterDrawerProvider;
                private FilterDrawerFragment fragment;

                private FilterDrawerSubcomponentBuilder() {
                }

                @Override
                public void seedInstance(FilterDrawerFragment instance) {
                    this.fragment = Preconditions.checkNotNull(instance);
                }

                @Override
                public FilterDrawerFragmentModule.FilterDrawerFragmentSubcomponent build() {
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
                this.filterDrawerBuilderProvider = new Provider<FilterDrawerFragmentModule.FilterDrawerFragmentSubcomponent.Builder>() {
                    @Override
                    public FilterDrawerFragmentModule.FilterDrawerFragmentSubcomponent.Builder get() {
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
                return DispatchingAndroidInjector_Factory.newInstance((Map) this.fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
    private final class SearchResultsContainerSubcomponentBuilder extends SearchResultsContainerActivityModule.SearchResultsContainerActivitySubcomponent.SearchResultsContainerActivitySubcomponentBuilder {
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
        private Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;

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
            return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
        private com.elvivik.giftregistry.ui.pdp.ProductDetailPresenter productDetailContainerPresenter() {
            return new com.elvivik.giftregistry.ui.pdp.ProductDetailPresenter(registryDataSource(), registryRepositoryProvider.get(),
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

                public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder newBuilder() {
                    return new LoginPromptSubcomponentBuilder();
                }
            };
            searchOverlayBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newBuilder();
                }

                public com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder newBuilder() {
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
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            ProductDetailContainerActivityMembersInjector.injectPrimaryDependency(instance, productDetailContainerPresenter());
            ProductDetailContainerActivityMembersInjector.injectSecondaryDependency(instance, activityHelper.get());
            return instance;
        }

        private final class SearchOverlaySubcomponentImpl
                implements com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
            /**
             * Nothing from the builder is kept; its seed is only checked before construction.
             */
            private SearchOverlaySubcomponentImpl(SearchOverlaySubcomponentBuilder builder) {}

            /**
             * Receives the enclosing container's activity, so the presenter is tied to the hosting
             * ProductDetailContainerActivity rather than to the dialog. registryIdProvider and the
             * other providers are read at injection time, not when the builder is made.
             */
            private SearchPresenter overlaySearchFragmentPresenter() {
                return new SearchPresenter(searchRepositoryProvider.get(),
                        gramSessionProvider.get(),
                        analyticsProvider2.get(), activity,
                        repositoryProvider.get(), registryIdProvider.get());
            }

            @Override
            public void inject(SearchOverlayDialogFragment fragment) {
                injectSearchOverlayDialogFragment(fragment);
            }

            private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(SearchOverlayDialogFragment fragment) {
                SearchOverlayDialogFragmentMembersInjector.injectViewModel(fragment, overlaySearchFragmentPresenter());
                return fragment;
            }
        }

        private final class SearchOverlaySubcomponentBuilder
                extends com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder {
            private SearchOverlayDialogFragment seedInstance;

            @Override
            public AndroidInjector<SearchOverlayDialogFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent buildSubcomponent() {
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
                implements com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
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
                LoginPromptDialogFragmentMembersInjector.injectMembers(fragment, loginPromptPresenter());
                return fragment;
            }
        }

        private final class LoginPromptSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment seedInstance;

            @Override
            public AndroidInjector<LoginPromptDialogFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent buildSubcomponent() {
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
            private GiftRegistryAuthPresenter authHelperPresenter() {
                return new GiftRegistryAuthPresenter(repositoryProvider.get(),
                        guestProvider.get(), registryDataSource(),
                        registryRepositoryProvider.get(),
                        authManagerProvider.get(),
                        analyticsProvider2.get());
            }

            private RegistryAuthDelegate authSignInPresenter() {
                return new RegistryAuthDelegate(repositoryProvider.get(),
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
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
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
                CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(fragment, checkForDuplicateRegistryPresenter());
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
            private com.elvivik.giftregistry.ui.reviews.summary.GramMapper reviewsModule;

            private ReviewsSubcomponentImpl(ReviewsSubcomponentBuilder builder) {
                initialize(builder);
            }

            /**
             * A new ReviewsRepository on each call, built from this subcomponent's module and the
             * current gramClientProvider value.
             */
            private com.elvivik.gram.service.ReviewsRepository reviewsClient() {
                return com.elvivik.giftregistry.ui.reviews.summary.ReviewsModuleProvideReviewsFactory.provideReviews(reviewsModule, gramClientProvider.get());
            }

            private ReviewsPresenter reviewsPresenter() {
                // The API service is resolved from the outer registryModule2, not from this
                // subcomponent's GramMapper.
                return new ReviewsPresenter(reviewsClient(),
                        ApiServiceFactory.provideNonNullApiService(registryModule2));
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
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                ReviewsFragmentMembersInjector.injectViewModel(fragment, reviewsPresenter());
                return fragment;
            }
        }

        private final class ReviewsSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent.Builder {
            private com.elvivik.giftregistry.ui.reviews.summary.GramMapper reviewsModule;
            private ReviewsFragment fragment;

            @Override
            public AndroidInjector<ReviewsFragment> build() {
                return buildSubcomponent();
            }

            public com.elvivik.giftregistry.ui.pdp.di.ReviewsFragmentModule.ReviewsFragmentSubcomponent buildSubcomponent() {
                // A missing GramMapper is replaced by a default before the seed check. A build
                // that then fails for want of a fragment still throws, and the defaulted module
                // stays on the builder.
                if (reviewsModule == null) {
                    reviewsModule = new com.elvivik.giftregistry.ui.reviews.summary.GramMapper();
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
                return imageSizes.getImageSize(ContextFactory.provideContext(registryModule2));
            }

            private com.elvivik.giftregistry.ui.pdp.ProductDetailPresenter2 productDetailsPresenter() {
                // Positional arguments; the order must match the constructor. registryDataSource()
                // adds a further new GuestAuthManager, and the image size is computed fresh for
                // each presenter.
                return new com.elvivik.giftregistry.ui.pdp.ProductDetailPresenter2(accountRepositoryProvider.get(),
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
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                ProductDetailsFragmentMembersInjector.injectMembers(fragment, productDetailsPresenter());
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

    /**
     * Subcomponent scoped to one LensResultsActivity. It owns builder providers for the six
     * fragment types defined here, and it hands the activity itself to several of their
     * presenters. Those presenters therefore hold a reference to the activity rather than to their
     * own fragment.
     */
    private final class LensResultsActivitySubcomponentImpl
            implements LensResultsActivityModule.LensResultsActivitySubcomponent {
        private RegistryManagerModule lensResultsModule;
        private LensResultsActivity lensResultsActivity;
        private Provider<LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder> lensResultsFragmentBuilderProvider;
        private Provider<com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder> addVariationBuilderProvider;
        private Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;
        private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
        private Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkForDuplicateRegistryBuilderProvider;
        private Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;

        private LensResultsActivitySubcomponentImpl(LensResultsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Maps each fragment class this activity may host to a provider of its injector factory. A
         * fragment whose class is absent cannot be injected through this activity's dispatcher,
         * because DispatchingAndroidInjector rejects it with IllegalArgumentException. The raw
         * Provider casts let the differently typed builder providers share one value type.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // The expected size of 11 equals the number of put calls below: five providers come
            // from the enclosing component and six from this subcomponent. Keep the count in step
            // when adding or removing a fragment type.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
                    .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
                    .put(LensResultsFragment.class, (Provider) lensResultsFragmentBuilderProvider)
                    .put(AddVariationDialogFragment.class, (Provider) addVariationBuilderProvider)
                    .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
                    .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
                    .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkForDuplicateRegistryBuilderProvider)
                    .put(SearchOverlayDialogFragment.class, (Provider) searchOverlayBuilderProvider)
                    .build();
        }

        /**
         * Builds a new dispatcher and a new map on every call. injectLensResultsActivity calls it
         * once per injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Calls the module's provider method anew on every call, and nothing here caches the
         * result. The activity presenter and each fragment presenter that needs a GuestAuthManager
         * therefore trigger a separate call. The activity passed in is the seed captured in
         * initialize.
         */
        private GuestAuthManager guestAuthManager() {
            return SessionProvider.provideSession(lensResultsModule,
                    lensResultsActivity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(),
                    notificationsProvider.get(), analyticsProvider.get());
        }

        /**
         * Presenter for the activity itself. It gets its own guestAuthManager() call plus the
         * shared component providers.
         */
        private LensResultsPresenter lensResultsPresenter() {
            return new LensResultsPresenter(guestAuthManager(), registryRepositoryProvider.get(),
                    repositoryProvider.get(), guestProvider.get(), dataProvider.get(),
                    jobServiceProvider.get(), analyticsProvider.get(), notificationsProvider.get());
        }

        /**
         * Each provider returns a brand-new builder on every get(). Builders carry a mutable
         * seedInstance, so one shared builder would let two fragments overwrite each other's seed.
         * The anonymous providers read nothing when created, so assigning the module and activity
         * last is harmless: both are set before the constructor returns, and so before any inject
         * call.
         */
        private void initialize(LensResultsActivitySubcomponentBuilder builder) {
            lensResultsFragmentBuilderProvider =
                    new Provider<LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder>() {
                @Override
                public LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder get() {
                    return new LensResultsFragmentSubcomponentBuilder();
                }
            };
            addVariationBuilderProvider =
                    new Provider<com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder>() {
                @Override
                public com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder get() {
                    return new AddVariationDialogFragmentSubcomponentBuilder();
                }
            };
            loginPromptBuilderProvider =
                    new Provider<LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
                @Override
                public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
                    return new LoginPromptDialogFragmentSubcomponentBuilder();
                }
            };
            authHelperBuilderProvider = new Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder>() {
                @Override
                public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
                    return new AuthHelperFragmentSubcomponentBuilder();
                }
            };
            checkForDuplicateRegistryBuilderProvider =
                    new Provider<CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder>() {
                @Override
                public CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder get() {
                    return new CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder();
                }
            };
            searchOverlayBuilderProvider =
                    new Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder>() {
                @Override
                public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder get() {
                    return new SearchOverlayDialogFragmentSubcomponentBuilder();
                }
            };
            // builder.lensResultsModule is never null here, because the builder's build()
            // substitutes a default module first.
            lensResultsModule = builder.lensResultsModule;
            lensResultsActivity = builder.seedInstance;
        }

        @Override
        public void inject(LensResultsActivity activity) {
            injectLensResultsActivity(activity);
        }

        /**
         * Base activity members are set before the LensResultsActivity ones. The fragment injector
         * installed here routes the activity's fragments to the builders in fragmentInjectorMap().
         */
        private LensResultsActivity injectLensResultsActivity(LensResultsActivity activity) {
            BaseActivityMembersInjector.injectViewModelFactory(activity, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(activity, new LifecycleLoggingObserver());
            LensResultsActivityMembersInjector.injectPrimaryDependency(activity, lensResultsPresenter());
            LensResultsActivityMembersInjector.injectSecondaryDependency(activity, activityHelper.get());
            return activity;
        }

        /**
         * Subcomponent for the search overlay dialog. Its presenter receives the host activity
         * from the enclosing subcomponent, not the dialog fragment.
         */
        private final class SearchOverlayDialogFragmentSubcomponentImpl
                implements SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
            /**
             * The builder argument is not read; the fragment to fill arrives through inject().
             */
            private SearchOverlayDialogFragmentSubcomponentImpl(SearchOverlayDialogFragmentSubcomponentBuilder builder) {}

            /**
             * registryIdProvider.get() is read when the presenter is created, at each injection,
             * not when this subcomponent is built.
             */
            private SearchPresenter searchPresenter() {
                return new SearchPresenter(searchRepositoryProvider.get(), gramSessionProvider.get(),
                        analyticsProvider.get(), LensResultsActivitySubcomponentImpl.this.lensResultsActivity,
                        repositoryProvider.get(), registryIdProvider.get());
            }

            @Override
            public void inject(SearchOverlayDialogFragment fragment) {
                injectSearchOverlayDialogFragment(fragment);
            }

            private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(SearchOverlayDialogFragment fragment) {
                SearchOverlayDialogFragmentMembersInjector.injectPresenter(fragment, searchPresenter());
                return fragment;
            }
        }

        /**
         * A fresh builder comes from each get() of searchOverlayBuilderProvider, so its seed
         * belongs to one dialog only.
         */
        private final class SearchOverlayDialogFragmentSubcomponentBuilder
                extends SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder {
            private SearchOverlayDialogFragment seedInstance;

            @Override
            public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new SearchOverlayDialogFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SearchOverlayDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for the duplicate registry check dialog. Unlike its siblings, it takes no
         * reference to the host activity.
         */
        private final class CheckForDuplicateRegistryDialogFragmentSubcomponentImpl
                implements CheckForDuplicateRegistryFragmentModule.Subcomponent {
            private CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(
                    CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder builder) {}

            private CheckForDuplicateRegistryPresenter checkForDuplicateRegistryPresenter() {
                return new CheckForDuplicateRegistryPresenter(guestProvider.get(),
                        repositoryProvider.get(), registryRepositoryProvider.get());
            }

            @Override
            public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
                injectCheckForDuplicateRegistryDialogFragment(fragment);
            }

            private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(
                    CheckForDuplicateRegistryDialogFragment fragment) {
                CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(fragment,
                        checkForDuplicateRegistryPresenter());
                return fragment;
            }
        }

        private final class CheckForDuplicateRegistryDialogFragmentSubcomponentBuilder
                extends CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
            private CheckForDuplicateRegistryDialogFragment seedInstance;

            @Override
            public CheckForDuplicateRegistryFragmentModule.Subcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new CheckForDuplicateRegistryDialogFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for AuthHelperFragment. Both the presenter and the delegate take
         * authManagerProvider.get(); whether they share one relay depends on that provider's
         * scoping.
         */
        private final class AuthHelperFragmentSubcomponentImpl implements AuthModule.AuthHelperFragmentSubcomponent {
            private AuthHelperFragmentSubcomponentImpl(AuthHelperFragmentSubcomponentBuilder builder) {}

            /**
             * The GuestAuthManager comes from the enclosing activity subcomponent, so it is built
             * with the host LensResultsActivity.
             */
            private GiftRegistryAuthPresenter authPresenter() {
                return new GiftRegistryAuthPresenter(repositoryProvider.get(), guestProvider.get(),
                        LensResultsActivitySubcomponentImpl.this.guestAuthManager(), registryRepositoryProvider.get(),
                        authManagerProvider.get(), analyticsProvider.get());
            }

            private RegistryAuthDelegate authDelegate() {
                return new RegistryAuthDelegate(repositoryProvider.get(), guestProvider.get(),
                        authManagerProvider.get());
            }

            @Override
            public void inject(AuthHelperFragment fragment) {
                injectAuthHelperFragment(fragment);
            }

            /**
             * Base fragment members go in first, then the presenter, then the delegate. Each is
             * created fresh per injection.
             */
            private AuthHelperFragment injectAuthHelperFragment(AuthHelperFragment fragment) {
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                AuthHelperFragment_MembersInjector.injectCoordinator(fragment, authPresenter());
                AuthHelperFragment_MembersInjector.injectAuthHelper(fragment, authDelegate());
                return fragment;
            }
        }

        private final class AuthHelperFragmentSubcomponentBuilder extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
            private AuthHelperFragment seedInstance;

            @Override
            public AuthModule.AuthHelperFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AuthHelperFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthHelperFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthHelperFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for the login prompt dialog. Its presenter's only dependency is the host
         * activity.
         */
        private final class LoginPromptDialogFragmentSubcomponentImpl
                implements LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {
            private LoginPromptDialogFragmentSubcomponentImpl(LoginPromptDialogFragmentSubcomponentBuilder builder) {}

            private LoginPromptPresenter loginPromptPresenter() {
                return new LoginPromptPresenter(LensResultsActivitySubcomponentImpl.this.lensResultsActivity);
            }

            @Override
            public void inject(LoginPromptDialogFragment fragment) {
                injectLoginPromptDialogFragment(fragment);
            }

            private LoginPromptDialogFragment injectLoginPromptDialogFragment(LoginPromptDialogFragment fragment) {
                LoginPromptDialogFragmentMembersInjector.injectMembers(fragment, loginPromptPresenter());
                return fragment;
            }
        }

        private final class LoginPromptDialogFragmentSubcomponentBuilder
                extends LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
            private LoginPromptDialogFragment seedInstance;

            @Override
            public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new LoginPromptDialogFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LoginPromptDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for the add variation dialog. Its presenter takes both a GuestAuthManager
         * and the host activity from the enclosing subcomponent.
         */
        private final class AddVariationDialogFragmentSubcomponentImpl
                implements com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent {
            private AddVariationDialogFragmentSubcomponentImpl(AddVariationDialogFragmentSubcomponentBuilder builder) {}

            private AddVariationPresenter addVariationPresenter() {
                return new AddVariationPresenter(registryRepositoryProvider.get(), repositoryProvider.get(),
                        guestProvider.get(), LensResultsActivitySubcomponentImpl.this.guestAuthManager(),
                        accountRepositoryProvider.get(), dataProvider.get(),
                        LensResultsActivitySubcomponentImpl.this.lensResultsActivity);
            }

            @Override
            public void inject(AddVariationDialogFragment fragment) {
                injectAddVariationDialogFragment(fragment);
            }

            private AddVariationDialogFragment injectAddVariationDialogFragment(AddVariationDialogFragment fragment) {
                AddVariationDialogFragmentMembersInjector.injectViewModel(fragment, addVariationPresenter());
                return fragment;
            }
        }

        private final class AddVariationDialogFragmentSubcomponentBuilder
                extends com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.Builder {
            private AddVariationDialogFragment seedInstance;

            @Override
            public com.elvivik.giftregistry.ui.lens.results.di.AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AddVariationDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new AddVariationDialogFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddVariationDialogFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for LensResultsFragment. Its presenter is LensResultsPresenter2, separate
         * from the activity's LensResultsPresenter, and each makes its own guestAuthManager()
         * call.
         */
        private final class LensResultsFragmentSubcomponentImpl
                implements LensResultsFragmentModule.LensResultsFragmentSubcomponent {
            private LensResultsFragmentSubcomponentImpl(LensResultsFragmentSubcomponentBuilder builder) {}

            /**
             * ProductFileReader is created per presenter. The other arguments come from component
             * providers or from the enclosing activity subcomponent.
             */
            private LensResultsPresenter2 lensResultsFragmentPresenter() {
                return new LensResultsPresenter2(new ProductFileReader(), repositoryProvider.get(),
                        registryRepositoryProvider.get(), LensResultsActivitySubcomponentImpl.this.guestAuthManager(),
                        dataProvider.get(), guestProvider.get(), jobServiceProvider.get(),
                        LensResultsActivitySubcomponentImpl.this.lensResultsActivity);
            }

            @Override
            public void inject(LensResultsFragment fragment) {
                injectLensResultsFragment(fragment);
            }

            private LensResultsFragment injectLensResultsFragment(LensResultsFragment fragment) {
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                LensResultsFragmentMembersInjector.injectMembers(fragment, lensResultsFragmentPresenter());
                return fragment;
            }
        }

        private final class LensResultsFragmentSubcomponentBuilder
                extends LensResultsFragmentModule.LensResultsFragmentSubcomponent.Builder {
            private LensResultsFragment seedInstance;

            @Override
            public LensResultsFragmentModule.LensResultsFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LensResultsFragment.class.getCanonicalName() + " must be set");
                }
                return new LensResultsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LensResultsFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for the activity subcomponent. The module is optional and the activity is required.
     */
    private final class LensResultsActivitySubcomponentBuilder
            extends LensResultsActivityModule.LensResultsActivitySubcomponent.Builder {
        private RegistryManagerModule lensResultsModule;
        private LensResultsActivity seedInstance;

        @Override
        public LensResultsActivityModule.LensResultsActivitySubcomponent build() {
            // A missing module is replaced by a default RegistryManagerModule, so callers only need to
            // seed the activity.
            if (lensResultsModule == null) {
                lensResultsModule = new RegistryManagerModule();
            }
            // Without a seeded activity, build() stops with an IllegalStateException naming the
            // class, even though the module default was already filled in.
            if (seedInstance == null) {
                throw new IllegalStateException(LensResultsActivity.class.getCanonicalName() + " must be set");
            }
            return new LensResultsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LensResultsActivity activity) {
            seedInstance = Preconditions.checkNotNull(activity);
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
      return DispatchingAndroidInjector_Factory.newInstance(
          (Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
        private LensContainerActivity lensContainerActivity;
  }



  /**
   * Collects the inputs for the edit-item activity component. The module is optional and falls
   * back to a default instance in build; the activity is required.
   */
  private final class EditItemSubcomponentBuilder
      extends RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent.Builder {
    private RegistryManagerModule module;
    private RegistryEditItemActivity activity;

    @Override
    public RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent build() {
      // A missing module is filled with a default RegistryManagerModule instead of failing, so
      // callers only have to seed the activity.
      if (module == null) {
        this.module = new RegistryManagerModule();
      }
      // seedInstance already rejects null with a NullPointerException, so this check only fires
      // when seedInstance was never called before build.
      if (activity == null) {
        throw new IllegalStateException(
            RegistryEditItemActivity.class.getCanonicalName() + " must be set");
      }
      return new EditItemSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistryEditItemActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }


  /**
   * Scan-flow activity component. It holds its module, the seeded activity and builder providers
   * for the scan, finish, variation, results and search-overlay screens.
   */
  private final class ScanContainerSubcomponent
      implements ScanContainerActivityModule.ScanContainerActivitySubcomponent {
    private RegistryManagerModule module;
    private ScanContainerActivity activity;

    private Provider<ScanFragmentSubcomponent.ScanFragmentSubcomponentBuilder> scanFragmentBuilderProvider;
    private Provider<ScanFinishRegistryFragmentSubcomponent.ScanFinishRegistryFragmentSubcomponentBuilder> scanFinishRegistryBuilderProvider;
    private Provider<SelectVariationDialogFragmentSubcomponent.SelectVariationDialogFragmentSubcomponentBuilder> selectVariationBuilderProvider;
    private Provider<ScanResultsFragmentSubcomponent.ScanResultsFragmentSubcomponentBuilder> scanResultsBuilderProvider;
    private Provider<SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayBuilderProvider;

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
            return DispatchingAndroidInjector_Factory.newInstance((Map) buildSubcomponent(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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

            this.scanFragmentBuilderProvider = new Provider<ScanFragmentModule.ScanFragmentSubcomponent.ScanFragmentSubcomponentBuilder>() {
                @Override
                public ScanFragmentModule.ScanFragmentSubcomponent.ScanFragmentSubcomponentBuilder get() {
                    return new ScanFragmentSubcomponentBuilder();
                }
            };

            this.scanFinishRegistryBuilderProvider = new Provider<ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent.ScanFinishRegistryFragmentSubcomponentBuilder>() {
                @Override
                public ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent.ScanFinishRegistryFragmentSubcomponentBuilder get() {
                    return new ScanFinishRegistryFragmentSubcomponentBuilder();
                }
            };

            this.selectVariationBuilderProvider = new Provider<SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent.SelectVariationDialogFragmentSubcomponentBuilder>() {
                @Override
                public SelectVariationDialogFragmentModule.SelectVariationDialogFragmentSubcomponent.SelectVariationDialogFragmentSubcomponentBuilder get() {
                    return new SelectVariationDialogFragmentSubcomponentBuilder();
                }
            };

            this.scanResultsBuilderProvider = new Provider<ScanResultsFragmentModule.ScanResultsFragmentSubcomponent.ScanResultsFragmentSubcomponentBuilder>() {
                @Override
                public ScanResultsFragmentModule.ScanResultsFragmentSubcomponent.ScanResultsFragmentSubcomponentBuilder get() {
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
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            // The activity's navigator slot receives a ScanPresenter built here, not a
            // FragmentNavigator.
            ScanContainerActivityMembersInjector.injectNavigator(instance, createScanInteractor());
            ScanContainerActivityMembersInjector.injectDispatcher(instance, activityHelper.get());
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
                return new SearchPresenter(searchRepositoryProvider.get(), gramSessionProvider.get(),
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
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

        private final class ScanResultsFragmentSubcomponentBuilder extends ScanResultsFragmentModule.ScanResultsFragmentSubcomponent.ScanResultsFragmentSubcomponentBuilder {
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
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
             * BaseFragmentMembersInjector, so changes to the base fragment injection do not reach
             * ScanFragment on their own.
             */
            private ScanFragment injectFragment(final ScanFragment instance) {
                ScanFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                ScanFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ScanFragmentMembersInjector.injectPresenter(instance, createScanPresenter());
                return instance;
            }
        }

        private final class ScanFinishRegistryFragmentSubcomponentBuilder extends ScanFinishRegistryFragmentModule.ScanFinishRegistryFragmentSubcomponent.ScanFinishRegistryFragmentSubcomponentBuilder {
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                ScanFinishRegistryFragmentMembersInjector.injectViewModel(instance, createFinishPresenter());
                return instance;
            }
        }

        /**
         * Same seed rules as the other builders: null is rejected on seedInstance, and an unseeded
         * build() throws IllegalStateException.
         */
        private final class ScanFragmentSubcomponentBuilder extends ScanFragmentModule.ScanFragmentSubcomponent.ScanFragmentSubcomponentBuilder {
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




  /**
   * Activity-scoped component for the edit-item screen. Its nested fragment components read the
   * app-wide providers through the outer RegistryComponentImpl and the seeded activity through
   * this instance. The fragments therefore depend on this object living as long as their injection
   * calls.
   */
  private final class EditItemSubcomponentImpl
      implements RegistryEditItemActivityModule.RegistryEditItemActivitySubcomponent {
    private RegistryManagerModule module;
    private RegistryEditItemActivity activity;

    private Provider<RegistryEditItemFragmentSubcomponent.Builder> editItemFragmentBuilderProvider;
    private Provider<EditExternalItemFragmentSubcomponent.Builder> externalItemBuilderProvider;
    private Provider<RegistryItemNoteDialogFragmentSubcomponent.Builder> itemNoteBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkDuplicateBuilderProvider;
    private Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperBuilderProvider;
    private Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptBuilderProvider;

    /**
     * All builder providers are set up here before the activity can be injected. Injection asks
     * for the dispatching injector, which reads these fields.
     */
    private EditItemSubcomponentImpl(EditItemSubcomponentBuilder builder) {
      initInjectors(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getFragmentInjectors() {
      // The size passed to newMapBuilder is only a capacity hint, kept equal to the entry count:
      // five fragment builders from the app component plus the six owned by this activity. When an
      // entry is added or removed, change the number with it. The map is rebuilt on every call, so
      // each dispatching injector gets its own copy.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11)
          .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
          .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
          .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
          .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
          .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
          .put(RegistryEditItemFragment.class, (Provider) editItemFragmentBuilderProvider)
          .put(EditExternalItemFragment.class, (Provider) externalItemBuilderProvider)
          .put(RegistryItemNoteDialogFragment.class, (Provider) itemNoteBuilderProvider)
          .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) checkDuplicateBuilderProvider)
          .put(AuthHelperFragment.class, (Provider) authHelperBuilderProvider)
          .put(LoginPromptDialogFragment.class, (Provider) loginPromptBuilderProvider)
          .build();
    }

    /**
     * Builds a new dispatching injector from a new map each call. That happens once per activity
     * injection, in injectActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory
          .newInstance((Map) getFragmentInjectors(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }


    /**
     * No instance is cached here. Every call builds a new GuestAuthManager from the module and the
     * seeded activity, so the activity presenter and each fragment presenter get separate
     * instances. It reads module and activity, which are only assigned at the end of
     * initInjectors. Calling it before the constructor returns would pass nulls to the session
     * provider.
     */
    private GuestAuthManager provideDataStore() {
      return SessionProvider.provideSession(module, activity,
          gspSdkProvider.get(),
          gramClient2.get(),
          guestProvider.get(),
          notificationsProvider.get(),
          analyticsProvider2.get());
    }

    /**
     * Receives its own GuestAuthManager from provideDataStore, separate from the ones any fragment
     * presenter gets.
     */
    private ItemEditPresenter createEditItemPresenter() {
      return new ItemEditPresenter(this.provideDataStore()
          , registryRepositoryProvider.get()
          , repositoryProvider.get()
          , guestProvider.get()
          , dataProvider.get()
          , jobServiceProvider.get()
          , analyticsProvider2.get()
          , notificationsProvider.get());
    }

    /**
     * Each provider returns a new builder on every get(). A builder holds exactly one seeded
     * fragment, so builders are never reused across fragment instances.
     */
    private void initInjectors(EditItemSubcomponentBuilder builder) {
      this.editItemFragmentBuilderProvider =
          new Provider<RegistryEditItemFragmentSubcomponent.Builder>() {
            @Override
            public RegistryEditItemFragmentSubcomponent.Builder get() {
              return new RegistryEditItemFragmentSubcomponentBuilder();
            }
          };

      this.externalItemBuilderProvider =
          new Provider<EditExternalItemFragmentSubcomponent.Builder>() {
            @Override
            public EditExternalItemFragmentSubcomponent.Builder get() {
              return new EditExternalItemSubcomponentBuilder();
            }
          };

      this.itemNoteBuilderProvider =
          new Provider<RegistryItemNoteDialogFragmentSubcomponent.Builder>() {
            @Override
            public RegistryItemNoteDialogFragmentSubcomponent.Builder get() {
              return new RegistryItemNoteSubcomponentBuilder();
            }
          };

      this.checkDuplicateBuilderProvider =
          new Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder>() {
            @Override
            public com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder get() {
              return new CheckDuplicateSubcomponentBuilder();
            }
          };

      this.authHelperBuilderProvider =
          new Provider<AuthModule.AuthHelperFragmentSubcomponent.Builder>() {
            @Override
            public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
              return new AuthHelperSubcomponentBuilder();
            }
          };

      this.loginPromptBuilderProvider =
          new Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder>() {
            @Override
            public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
              return new LoginPromptSubcomponentBuilder();
            }
          };

      // These two assignments can safely come after the builder providers, because none of those
      // providers reads module or activity when it is created. Every inject path runs after the
      // constructor, so provideDataStore and the fragment presenters always see the values copied
      // from the builder.
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void inject(RegistryEditItemActivity activity) {
      injectActivity(activity);
    }

    /**
     * The base-activity members go in first, then the edit-item specific ones. The fragment
     * injector is in place before the activity can attach fragments that ask for injection.
     */
    private RegistryEditItemActivity injectActivity(RegistryEditItemActivity instance) {
      BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
      BaseActivityMembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      // The view-model-factory slot of RegistryEditItemActivity receives the ItemEditPresenter.
      RegistryEditItemActivityMembersInjector.injectViewModelFactory(instance, createEditItemPresenter());
      // The analytics slot receives the BindingFactory from activityHelper.
      RegistryEditItemActivityMembersInjector.injectAnalytics(instance, activityHelper.get());
      return instance;
    }

    /**
     * Fragment builders inside the activity component follow the same rule: seedInstance rejects
     * null, and build fails if nothing was seeded.
     */
    private final class RegistryEditItemFragmentSubcomponentBuilder
        extends RegistryEditItemFragmentSubcomponent.Builder {
      private RegistryEditItemFragment fragment;

      @Override
      public RegistryEditItemFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              RegistryEditItemFragment.class.getCanonicalName()
                  + " must be set");
        }
        return new RegistryEditItemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistryEditItemFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class EditExternalItemSubcomponentBuilder
        extends EditExternalItemFragmentSubcomponent.Builder {
      private EditExternalItemFragment fragment;

      @Override
      public EditExternalItemFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              EditExternalItemFragment.class.getCanonicalName()
                  + " must be set");
        }
        return new EditExternalItemSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditExternalItemFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class RegistryItemNoteSubcomponentBuilder
        extends RegistryItemNoteDialogFragmentSubcomponent.Builder {
      private RegistryItemNoteDialogFragment fragment;

      @Override
      public RegistryItemNoteDialogFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              RegistryItemNoteDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new RegistryItemNoteSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistryItemNoteDialogFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CheckDuplicateSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
      private CheckForDuplicateRegistryDialogFragment fragment;

      @Override
      public CheckForDuplicateRegistryFragmentModule.Subcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              CheckForDuplicateRegistryDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new CheckDuplicateSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class AuthHelperSubcomponentBuilder
        extends AuthModule.AuthHelperFragmentSubcomponent.Builder {
      private AuthHelperFragment fragment;

      @Override
      public AuthModule.AuthHelperFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              AuthHelperFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthHelperSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AuthHelperFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class LoginPromptSubcomponentBuilder
        extends com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder {
      private LoginPromptDialogFragment fragment;

      @Override
      public com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              LoginPromptDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginPromptSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginPromptDialogFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * The constructor ignores its builder. Everything is pulled from the outer providers and the
     * enclosing activity component when inject runs.
     */
    private final class RegistryEditItemFragmentSubcomponentImpl
        implements RegistryEditItemFragmentSubcomponent {

      private RegistryEditItemFragmentSubcomponentImpl(RegistryEditItemFragmentSubcomponentBuilder builder) {
      }

      /**
       * Passes the dependencies in the order the RegistryEditItemPresenter constructor declares
       * them. Swapping two of the same type would still compile, so keep the order when editing.
       */
      private RegistryEditItemPresenter createEditItemFragmentPresenter() {
        return new RegistryEditItemPresenter(guestProvider.get()
            , repositoryProvider.get()
            , registryRepositoryProvider.get()
            , provideDataStore()
            , dataProvider.get()
            , accountRepositoryProvider.get()
            , jobServiceProvider.get()
            , analyticsProvider2.get());
      }

      @Override
      public void inject(RegistryEditItemFragment fragment) {
        injectEditItem(fragment);
      }

      private RegistryEditItemFragment injectEditItem(RegistryEditItemFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        RegistryEditItemFragmentMembersInjector.injectViewModelFactory(instance, createEditItemFragmentPresenter());
        // The presenter slot receives the RegistryEditItemActivity seeded into the enclosing
        // subcomponent, not a new object. Every edit-item fragment injected through this
        // subcomponent is tied to that one activity instance.
        RegistryEditItemFragmentMembersInjector.injectPresenter(instance, activity);
        return instance;
      }
    }

    private final class EditExternalItemSubcomponentImpl
        implements EditExternalItemFragmentSubcomponent {

      private EditExternalItemSubcomponentImpl(EditExternalItemSubcomponentBuilder builder) {
      }

      /**
       * Same as above: a new GuestAuthManager per call, and the provider values are passed in
       * constructor order.
       */
      private EditExternalItemPresenter createExternalItemPresenter() {
        return new EditExternalItemPresenter(guestProvider.get()
            , repositoryProvider.get()
            , registryRepositoryProvider.get()
            , provideDataStore()
            , analyticsProvider2.get());
      }

      @Override
      public void inject(EditExternalItemFragment fragment) {
        injectExternalItem(fragment);
      }

      private EditExternalItemFragment injectExternalItem(EditExternalItemFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        EditExternalItemFragmentMembersInjector.injectViewModelFactory(instance, createExternalItemPresenter());
        // As with the edit-item fragment, the presenter is the activity seeded into the enclosing
        // subcomponent, shared by all fragments injected here.
        EditExternalItemFragmentMembersInjector.injectPresenter(instance, activity);
        return instance;
      }
    }

    private final class RegistryItemNoteSubcomponentImpl
        implements RegistryItemNoteDialogFragmentSubcomponent {

      private RegistryItemNoteSubcomponentImpl(RegistryItemNoteSubcomponentBuilder builder) {
      }

      /**
       * Combines a loader with an AngleBracketValidator into the NoteValidator that backs the note
       * dialog's presenter.
       */
      private NoteValidator createNotePresenter() {
        return new NoteValidator(RegistryComponentImpl.this.getItemNotesLengthValidator(), new AngleBracketValidator());
      }

      private NoteEditPresenter createNoteDialogPresenter() {
        return new NoteEditPresenter(createNotePresenter());
      }

      @Override
      public void inject(RegistryItemNoteDialogFragment fragment) {
        injectNoteDialog(fragment);
      }

      /**
       * Only the view-model factory is injected here. This dialog gets no navigator or lifecycle
       * observer from BaseFragmentMembersInjector.
       */
      private RegistryItemNoteDialogFragment injectNoteDialog(RegistryItemNoteDialogFragment instance) {
        RegistryItemNoteDialogFragmentMembersInjector.injectViewModelFactory(instance, createNoteDialogPresenter());
        return instance;
      }
    }

    private final class CheckDuplicateSubcomponentImpl
        implements CheckForDuplicateRegistryFragmentModule.Subcomponent {

      private CheckDuplicateSubcomponentImpl(CheckDuplicateSubcomponentBuilder builder) {
      }

      private CheckForDuplicateRegistryPresenter createDuplicatePresenter() {
        return new CheckForDuplicateRegistryPresenter(guestProvider.get()
            , repositoryProvider.get()
            , registryRepositoryProvider.get());
      }

      @Override
      public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
        injectCheckDuplicate(fragment);
      }

      /**
       * Only the presenter is injected. No base-fragment members are set for this dialog.
       */
      private CheckForDuplicateRegistryDialogFragment injectCheckDuplicate(CheckForDuplicateRegistryDialogFragment instance) {
        CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(instance, createDuplicatePresenter());
        return instance;
      }
    }

    private final class AuthHelperSubcomponentImpl
        implements AuthModule.AuthHelperFragmentSubcomponent {

      private AuthHelperSubcomponentImpl(AuthHelperSubcomponentBuilder builder) {
      }

      /**
       * The coordinator draws on the same repository, guest and auth-relay providers as the helper
       * below. It also gets a new GuestAuthManager, the registry service and analytics.
       */
      private GiftRegistryAuthPresenter createAuthPresenter() {
        return new GiftRegistryAuthPresenter(repositoryProvider.get(),
            guestProvider.get(),
            provideDataStore(),
            registryRepositoryProvider.get(),
            authManagerProvider.get(),
            analyticsProvider2.get());
      }

      /**
       * Built from three of the coordinator's providers. Whether both end up holding the same
       * instances depends on how those providers are scoped.
       */
      private RegistryAuthDelegate createAuthHelperPresenter() {
        return new RegistryAuthDelegate(repositoryProvider.get(),
            guestProvider.get(),
            authManagerProvider.get());
      }

      @Override
      public void inject(AuthHelperFragment fragment) {
        injectAuthHelper(fragment);
      }

      /**
       * Both the coordinator and the helper are built on every injection, so a re-created fragment
       * gets new ones.
       */
      private AuthHelperFragment injectAuthHelper(AuthHelperFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        AuthHelperFragment_MembersInjector.injectCoordinator(instance, createAuthPresenter());
        AuthHelperFragment_MembersInjector.injectAuthHelper(instance, createAuthHelperPresenter());
        return instance;
      }
    }

    private final class LoginPromptSubcomponentImpl
        implements com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent {

      private LoginPromptSubcomponentImpl(LoginPromptSubcomponentBuilder builder) {
      }

      private LoginPromptPresenter createPromptPresenter() {
        // Wraps the same activity instance that was seeded into the enclosing subcomponent, so the
        // prompt talks to that activity.
        return new LoginPromptPresenter(activity);
      }

      @Override
      public void inject(LoginPromptDialogFragment fragment) {
        injectLoginPrompt(fragment);
      }

      /**
       * The prompt presenter is injected as the dialog's only member.
       */
      private LoginPromptDialogFragment injectLoginPrompt(LoginPromptDialogFragment instance) {
        LoginPromptDialogFragmentMembersInjector.injectMembers(instance, createPromptPresenter());
        return instance;
      }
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

    private final class EventDetailsSubcomponentImpl implements EventDetailsActivityModule.EventDetailsActivitySubcomponent {
        private RegistryManagerModule fragmentModule;

        private EventDetailsActivity activity;

        private Provider<EventDetailsFragmentModule.EventDetailsFragmentSubcomponent.Builder> eventDetailsFragmentSubcomponentBuilderProvider;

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
            this.eventDetailsFragmentSubcomponentBuilderProvider = new Provider<EventDetailsFragmentModule.EventDetailsFragmentSubcomponent.Builder>() {
                @Override
                public EventDetailsFragmentModule.EventDetailsFragmentSubcomponent.Builder get() {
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
            return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        @Override
        public void inject(EventDetailsActivity activity) {
            injectEventDetailsActivity(activity);
        }

        private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity instance) {
            // Each injection creates its own FragmentNavigator and LifecycleLoggingObserver here,
            // so no two activities or fragments share them.
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            EventDetailsActivityMembersInjector.injectAnalytics(instance, activityHelper.get());
            return instance;
        }

        /**
         * The result is not cached. Every presenter that calls this gets its own RegistryService,
         * built for the activity this subcomponent was created with. The address presenters
         * therefore share the ShippingAddressPresenter but not the RegistryService.
         */
        private GuestAuthManager createRegistryRepository() {
            return SessionProvider.provideSession(fragmentModule, activity, gspSdkProvider.get(), gramClient2.get(),
                    guestProvider.get(), notificationsProvider.get(), analyticsProvider2.get());
        }

        private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentModule.EventDetailsFragmentSubcomponent {
            /**
             * Nothing is kept from the builder; the seeded fragment only has to be present for
             * build() to succeed.
             */
            private EventDetailsFragmentSubcomponentImpl(EventDetailsFragmentSubcomponentBuilder builder) {
            }

            private EventDetailPresenter createEventDetailsPresenter() {
                return new EventDetailPresenter(guestProvider.get(),
                        analyticsProvider2.get());
            }

            @Override
            public void inject(EventDetailsFragment fragment) {
                injectEventDetails(fragment);
            }

            private EventDetailsFragment injectEventDetails(EventDetailsFragment instance) {
                BaseFragmentMembersInjector.injectNavigator(
                        instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                EventDetailsFragmentMembersInjector.injectViewModelFactory(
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
                this.shippingAddressPresenterProvider = DoubleCheck.provider(ShippingAddressModuleProvideAddressFactory.create());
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
                return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
            }

            @Override
            public void inject(ChooseShippingAddressFragment fragment) {
                injectChooseShippingAddressFragment(fragment);
            }

            private ChooseShippingAddressFragment injectChooseShippingAddressFragment(ChooseShippingAddressFragment instance) {
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                // The child injector is the twelve-entry one above, so fragments placed inside
                // this fragment can be injected as any of the address screens.
                ChooseShippingAddressFragmentMembersInjector.injectChildInjector(instance, fragmentInjector());
                // This is the same ShippingAddressPresenter instance that the child address
                // presenters are given.
                ChooseShippingAddressFragmentMembersInjector.injectViewModel(instance, shippingAddressPresenterProvider.get());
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
                    BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    ShippingAddressListFragmentMembersInjector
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
                 * the name, address line, city, zip and phone length validators and the profile that
                 * ProfileProvider.requireProfile gets from the component's ServiceModule.
                 */
                private RegistryFormValidator createAddressUseCase() {
                    return new RegistryFormValidator(
                            RegistryComponentImpl.this.getNameLengthValidator(),
                            RegistryComponentImpl.this.getAddressLineLengthValidator(),
                            RegistryComponentImpl.this.getCityLengthValidator(),
                            RegistryComponentImpl.this.getZipLengthValidator(),
                            RegistryComponentImpl.this.getPhoneLengthValidator(),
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
                    BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    CreateAddressFragmentMembersInjector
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
                            ConfigProvider.requireConfig(RegistryComponentImpl.this.registryModule2),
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
                    BaseFragmentMembersInjector.injectNavigator(
                            instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    VerifyAddressFragmentMembersInjector.injectViewModel(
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
                    BaseFragmentMembersInjector.injectNavigator(
                            instance, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                    CurrentAddressFragmentMembersInjector.injectChildInjector(
                            instance, new FragmentNavigator());
                    CurrentAddressFragmentMembersInjector.injectViewModel(instance, createCurrentAddressPresenter());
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
      private ChooseShippingAddressFragment chooseShippingAddressFragment;
        }
    private RegistryManagerModule detailsModule;

    private EventDetailsActivity eventDetailsActivity;

    /**
     * Each fragment injection needs a builder seeded with that fragment. build() refuses to run
     * without one.
     */
    private final class EventDetailsFragmentSubcomponentBuilder extends
        EventDetailsFragmentModule.EventDetailsFragmentSubcomponent.Builder {
      private EventDetailsFragment eventDetailsFragment;

      @Override
      public EventDetailsFragmentModule.EventDetailsFragmentSubcomponent build() {
        if (eventDetailsFragment == null) {
          throw new IllegalStateException(
              EventDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new EventDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EventDetailsFragment instance) {
        this.eventDetailsFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Unlike the event-details presenter, this presenter also needs a GuestAuthManager. That
     * manager is tied to the enclosing activity through fragmentModule and activity.
     */
    private final class ConfirmRegistryDetailsInjector implements
        ConfirmRegistryDetailsFragmentModule.Subcomponent {
      private ConfirmRegistryDetailsInjector(ConfirmRegistryDetailsSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ConfirmRegistryDetailsFragment fragment) {
        injectConfirmRegistryDetailsFragment(fragment);
      }

      private ConfirmRegistryDetailsFragment injectConfirmRegistryDetailsFragment(
          ConfirmRegistryDetailsFragment instance) {
        // Base-class members are injected before the subclass presenter. The navigator, observer
        // and presenter are all created anew on each injection.
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        ConfirmRegistryDetailsFragmentMembersInjector.injectPresenter(
            instance, createConfirmRegistryDetailsPresenter());
        return instance;
      }

      /**
       * Each call pulls instances from the component providers. Whether those instances are shared
       * between presenters depends on how the providers are scoped.
       */
      private ConfirmRegistryDetailsPresenter createConfirmRegistryDetailsPresenter() {
        return new ConfirmRegistryDetailsPresenter(analyticsProvider2.get(),
            jobManager.get(), guestProvider.get(), provideRegistryService(),
            registryRepositoryProvider.get());
      }

      /**
       * Called once for each presenter created. The session is built against the enclosing
       * EventDetailsActivity, not the fragment, so it follows that activity.
       */
      private GuestAuthManager provideRegistryService() {
        return SessionProvider.provideSession(fragmentModule,
            activity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(),
            notificationsProvider.get(), analyticsProvider2.get());
      }
    }

    private final class ConfirmRegistryDetailsSubcomponentBuilder extends
        ConfirmRegistryDetailsFragmentModule.Subcomponent.Builder {
      private ConfirmRegistryDetailsFragment confirmRegistryDetailsFragment;

      @Override
      public ConfirmRegistryDetailsFragmentModule.Subcomponent build() {
        if (confirmRegistryDetailsFragment == null) {
          throw new IllegalStateException(
              ConfirmRegistryDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new ConfirmRegistryDetailsInjector(this);
      }

      @Override
      public void seedInstance(ConfirmRegistryDetailsFragment instance) {
        this.confirmRegistryDetailsFragment = Preconditions.checkNotNull(instance);
      }
    }
    }

    /**
     * Injects the event-detail fragments through the visitor overloads. Every validator is built
     * anew for the injection it serves.
     */
    private final class EventDetailSubcomponentImpl implements EventDetailsVisitor {
        private EventDetailSubcomponentImpl(EventDetailSubcomponentBuilder builder) {}

        /**
         * A new PatternValidator each call. The text and city validators each receive their own
         * instance.
         */
        private PatternValidator getPatternValidator() {
            return new PatternValidator(NamePatternProvider.provideNamePattern(RegistryComponentImpl.this.serviceModule));
        }

        /**
         * A name must pass both the length check and the text pattern.
         */
        private TextValidator getTextValidator() {
            return new TextValidator(RegistryComponentImpl.this.getNameLengthValidator(), getPatternValidator());
        }

        private EmailPatternValidator getEmailPatternValidator() {
            return new EmailPatternValidator(RegistryComponentImpl.this.serviceModule.provideEmailPattern());
        }

        /**
         * Combines the email pattern check with the current guest from the root provider.
         */
        private RegistrantEmailValidator getRegistrantEmailValidator() {
            return new RegistrantEmailValidator(getEmailPatternValidator(), RegistryComponentImpl.this.guestProvider.get());
        }

        /**
         * Same pattern as names, but with the city length rule.
         */
        private CityValidator getCityValidator() {
            return new CityValidator(RegistryComponentImpl.this.getCityLengthValidator(), getPatternValidator());
        }

        @Override
        public void visit(NameFragment fragment) {
            injectNameFragment(fragment);
        }

        @Override
        public void visit(CoRegistrantFragment fragment) {
            injectCoRegistrantFragment(fragment);
        }

        @Override
        public void visit(AddressDetailFragment fragment) {
            injectAddressDetailFragment(fragment);
        }

        @Override
        public void visit(EventNameFragment fragment) {
            injectEventNameFragment(fragment);
        }

        @Override
        public void visit(NameEntryFragment fragment) {
            injectNameEntryFragment(fragment);
        }

        /**
         * Only the validator is set. This fragment receives no base-class members here.
         */
        private NameFragment injectNameFragment(NameFragment fragment) {
            DetailHeaderMembersInjector.injectPresenter(fragment, RegistryComponentImpl.this.getNameLengthValidator());
            return fragment;
        }

        /**
         * The name and email validators are independent objects built for this one injection.
         */
        private CoRegistrantFragment injectCoRegistrantFragment(CoRegistrantFragment fragment) {
            DetailFragmentMembersInjector.injectPresenter(fragment, getTextValidator());
            DetailFragmentMembersInjector.injectViewModel(fragment, getRegistrantEmailValidator());
            return fragment;
        }

        private AddressDetailFragment injectAddressDetailFragment(AddressDetailFragment fragment) {
            DetailItemMembersInjector.injectPresenter(fragment, getCityValidator());
            return fragment;
        }

        /**
         * The name-entry validator comes straight from a root-component helper.
         */
        private EventNameFragment injectEventNameFragment(EventNameFragment fragment) {
            DetailSectionMembersInjector.injectPresenter(fragment, getTextValidator());
            return fragment;
        }

        private NameEntryFragment injectNameEntryFragment(NameEntryFragment fragment) {
            DetailRowMembersInjector.injectPresenter(fragment, RegistryComponentImpl.this.getNameLengthValidator());
            return fragment;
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
            return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        @Override
        public void inject(LegalActivity activity) {
            injectLegalActivity(activity);
        }

        private LegalActivity injectLegalActivity(LegalActivity instance) {
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            LegalActivityMembersInjector.injectMembers(instance, new LegalPresenter());
            LegalActivityMembersInjector.injectMembers(instance, activityHelper.get());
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


  /**
   * Injector for ChooseRegistryActivity and the creation-flow fragments: choosing a registry,
   * choosing its type, and confirming. All three presenters get their session from this
   * subcomponent's module and activity.
   */
  private final class ChooseRegistrySubcomponentImpl implements ChooseRegistryActivityModule.Subcomponent {
    private RegistryManagerModule createModule;

    private ChooseRegistryActivity chooseRegistryActivity;

    private Provider<ChooseRegistryFragmentModule.Subcomponent.Builder> chooseRegistryInjectorFactory;

    private Provider<ChooseRegistryTypeFragmentModule.Subcomponent.Builder> chooseRegistryTypeInjectorFactory;

    private Provider<CreateConfirmationFragmentModule.Subcomponent.Builder> createConfirmationInjectorFactory;

    private ChooseRegistrySubcomponentImpl(ChooseRegistrySubcomponentBuilder builder) {

      initialize(builder);

    }

    /**
     * Each provider returns a new builder on every get(), so every fragment injection starts from
     * an empty builder. Reusing one builder would carry over the fragment seeded before. The
     * module and activity are copied after the providers are created, which is harmless because
     * the providers read nothing until get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChooseRegistrySubcomponentBuilder builder) {
      this.chooseRegistryInjectorFactory = new Provider<ChooseRegistryFragmentModule.Subcomponent.Builder>() {
        @Override
        public ChooseRegistryFragmentModule.Subcomponent.Builder get() {
          return new ChooseRegistryFragmentSubcomponentBuilder();
        }
      };
      this.chooseRegistryTypeInjectorFactory = new Provider<ChooseRegistryTypeFragmentModule.Subcomponent.Builder>() {
        @Override
        public ChooseRegistryTypeFragmentModule.Subcomponent.Builder get() {
          return new ChooseRegistryTypeSubcomponentBuilder();
        }
      };
      this.createConfirmationInjectorFactory = new Provider<CreateConfirmationFragmentModule.Subcomponent.Builder>() {
        @Override
        public CreateConfirmationFragmentModule.Subcomponent.Builder get() {
          return new CreateConfirmationSubcomponentBuilder();
        }
      };
      this.createModule = builder.module;
      this.chooseRegistryActivity = builder.activity;

    }

    @Override
    public void inject(ChooseRegistryActivity activity) {
      injectChooseRegistryActivity(activity);
    }

    /**
     * Base members are injected first. The fragment injector is then built from this
     * subcomponent's map, so fragments attached to this activity are resolved through it.
     */
    private ChooseRegistryActivity injectChooseRegistryActivity(ChooseRegistryActivity instance) {
      BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
      BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
      ChooseRegistryActivityMembersInjector.injectBindingFactory(instance, activityHelper.get());
      return instance;
    }

    private final class ChooseRegistryInjector implements ChooseRegistryFragmentModule.Subcomponent {
      /**
       * The builder argument is unused. It only proves that a fragment was seeded before
       * injection.
       */
      private ChooseRegistryInjector(ChooseRegistryFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChooseRegistryFragment fragment) {
        injectChooseRegistryFragment(fragment);
      }

      private ChooseRegistryFragment injectChooseRegistryFragment(ChooseRegistryFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        ChooseRegistryFragmentMembersInjector.injectPresenter(instance, createChooseRegistryPresenter());
        return instance;
      }

      /**
       * The GuestAuthManager passed here comes from provideRegistryService(), so it is bound to
       * this subcomponent's activity.
       */
      private ChooseRegistryPresenter createChooseRegistryPresenter() {
        return new ChooseRegistryPresenter(analyticsProvider2.get(),
            registryRepositoryProvider.get(), provideRegistryService(),
            guestProvider.get());
      }
    }

    private final class ChooseRegistryFragmentSubcomponentBuilder extends
        ChooseRegistryFragmentModule.Subcomponent.Builder {
      private ChooseRegistryFragment chooseRegistryFragment;

      @Override
      public ChooseRegistryFragmentModule.Subcomponent build() {
        if (chooseRegistryFragment == null) {
          throw new IllegalStateException(
              ChooseRegistryFragment.class.getCanonicalName() + " must be set");
        }
        return new ChooseRegistryInjector(this);
      }

      @Override
      public void seedInstance(ChooseRegistryFragment instance) {
        this.chooseRegistryFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChooseRegistryTypeInjector implements
        ChooseRegistryTypeFragmentModule.Subcomponent {
      /**
       * The builder argument is unused, as in the other fragment injectors of this subcomponent.
       */
      private ChooseRegistryTypeInjector(ChooseRegistryTypeSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChooseRegistryTypeFragment fragment) {
        injectChooseRegistryTypeFragment(fragment);
      }

      private ChooseRegistryTypeFragment injectChooseRegistryTypeFragment(
          ChooseRegistryTypeFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        ChooseRegistryTypeFragmentMembersInjector.injectViewModel(instance,
            createChooseRegistryTypeViewModel());
        return instance;
      }

      /**
       * Despite the method name, this returns a RegistryTypePresenter, and each injection gets a
       * new one.
       */
      private RegistryTypePresenter createChooseRegistryTypeViewModel() {
        return new RegistryTypePresenter(analyticsProvider2.get(),
            registryRepositoryProvider.get(), provideRegistryService(), guestProvider.get());
      }
    }

    private final class ChooseRegistryTypeSubcomponentBuilder extends
        ChooseRegistryTypeFragmentModule.Subcomponent.Builder {
      private ChooseRegistryTypeFragment chooseRegistryTypeFragment;

      @Override
      public ChooseRegistryTypeFragmentModule.Subcomponent build() {
        if (chooseRegistryTypeFragment == null) {
          throw new IllegalStateException(
              ChooseRegistryTypeFragment.class.getCanonicalName() + " must be set");
        }
        return new ChooseRegistryTypeInjector(this);
      }

      @Override
      public void seedInstance(ChooseRegistryTypeFragment instance) {
        this.chooseRegistryTypeFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class CreateConfirmationInjector implements
        CreateConfirmationFragmentModule.Subcomponent {
      /**
       * The builder argument is unused. Only the check in build() depends on the seeded fragment.
       */
      private CreateConfirmationInjector(CreateConfirmationSubcomponentBuilder builder) {
      }

      @Override
      public void inject(CreateConfirmationFragment fragment) {
        injectCreateConfirmationFragment(fragment);
      }

      private CreateConfirmationFragment injectCreateConfirmationFragment(
          CreateConfirmationFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
        BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
        CreateConfirmationFragmentMembersInjector.injectPresenter(instance,
            createCreateConfirmationPresenter());
        return instance;
      }

      /**
       * Takes no guest provider, unlike the choose and type presenters. It does take the
       * activity-bound session.
       */
      private ConfirmationPresenter createCreateConfirmationPresenter() {
        return new ConfirmationPresenter(analyticsProvider2.get(),
            registryRepositoryProvider.get(), provideRegistryService());
      }
    }

    private final class CreateConfirmationSubcomponentBuilder extends
        CreateConfirmationFragmentModule.Subcomponent.Builder {
      private CreateConfirmationFragment createConfirmationFragment;

      @Override
      public CreateConfirmationFragmentModule.Subcomponent build() {
        if (createConfirmationFragment == null) {
          throw new IllegalStateException(
              CreateConfirmationFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateConfirmationInjector(this);
      }

      @Override
      public void seedInstance(CreateConfirmationFragment instance) {
        this.createConfirmationFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same lookup as in RegistryHomeActivitySubcomponentImpl, but for the creation flow. The first five
     * entries come from the outer component, and the last three exist only here. The size hint of
     * 8 must match the number of put calls.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndJavaxProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(8).put(WelcomeFragment.class, (Provider) welcomeBuilderProvider).put(CreateNameFragment.class, (Provider) createNameBuilderProvider).put(LegalListFragment.class, (Provider) legalListBuilderProvider).put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider).put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider).put(ChooseRegistryFragment.class, (Provider) chooseRegistryInjectorFactory).put(ChooseRegistryTypeFragment.class, (Provider) chooseRegistryTypeInjectorFactory).put(CreateConfirmationFragment.class, (Provider) createConfirmationInjectorFactory).build();
    }

    /**
     * Each call creates a new DispatchingAndroidInjector over a newly built map. Activity
     * injection calls this once and hands the result to the activity.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance((Map) getMapOfClassOfAndJavaxProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Shared by all three fragment presenters and called once per presenter created. The session
     * is built against createModule and chooseRegistryActivity.
     */
    private GuestAuthManager provideRegistryService() {
      return SessionProvider.provideSession(createModule,
          chooseRegistryActivity, gspSdkProvider.get(), gramClient2.get(), guestProvider.get(),
          notificationsProvider.get(), analyticsProvider2.get());
    }
  }


    /**
     * Builder for the deep-link activity's subcomponent; the activity must be seeded before
     * build().
     */
    private final class DeepLinkHandlerActivitySubcomponentBuilder extends DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent.Builder {
        private DeepLinkHandlerActivity deepLinkHandlerActivity;

        @Override
        public DeepLinkHandlerActivityModule.DeepLinkHandlerActivitySubcomponent build() {
            // build() fails fast with IllegalStateException naming the class if seedInstance was
            // never called.
            if (deepLinkHandlerActivity == null) {
                throw new IllegalStateException(DeepLinkHandlerActivity.class.getCanonicalName() + " must be set");
            }
            return new DeepLinkHandlerActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DeepLinkHandlerActivity activity) {
            // A null activity throws NullPointerException here, so the null check in build() only
            // catches a missing call.
            deepLinkHandlerActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for OnboardingActivity. It also routes injection for the fragments that
     * activity hosts, including GettingStartedFragment, whose builder is local to this class.
     */
    private final class OnboardingSubcomponentImpl implements OnboardingActivityModule.OnboardingActivitySubcomponent {
        private RegistryManagerModule sessionModule;
        private OnboardingActivity onboardingActivity;
        private Provider<GettingStartedFragmentModule.Subcomponent.Builder> getOnboardingSubcomponent;

        private OnboardingSubcomponentImpl(OnboardingSubcomponentBuilder builder) {
            // Runs in the constructor, so sessionModule and onboardingActivity are set before any
            // fragment injection can use them.
            initialize(builder);
        }

        /**
         * The raw Provider casts are needed because Provider<X.Builder> is not a subtype of
         * Provider<AndroidInjector.Factory<? extends Fragment>>; the annotation silences the
         * resulting unchecked warnings.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // The size hint 6 matches the six entries below. Keep it in step when adding or
            // removing a fragment.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                    .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.welcomeBuilderProvider)
                    .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameBuilderProvider)
                    .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.legalListBuilderProvider)
                    .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewBuilderProvider)
                    .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomBuilderProvider)
                    .put(GettingStartedFragment.class, (Provider) getOnboardingSubcomponent).build();
        }

        /**
         * A new dispatching injector is built on every activity injection. A fragment class not in
         * the map cannot be injected through it.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * The presenter gets the analytics tracker and registry service from the root component at
         * injection time.
         */
        private OnboardingPresenter getOnboardingPresenter() {
            return new OnboardingPresenter(RegistryComponentImpl.this.analyticsProvider2.get(),
                    RegistryComponentImpl.this.registryRepositoryProvider.get());
        }

        /**
         * Combines this activity's RegistryManagerModule and instance with shared root services. The
         * factory runs on every call, so each GettingStartedFragment injection triggers a fresh
         * call.
         */
        private GuestAuthManager getSessionDataProvider() {
            return SessionProvider.provideSession(sessionModule, onboardingActivity,
                    RegistryComponentImpl.this.gspSdkProvider.get(),
                    RegistryComponentImpl.this.gramClient2.get(), RegistryComponentImpl.this.guestProvider.get(),
                    RegistryComponentImpl.this.notificationsProvider.get(),
                    RegistryComponentImpl.this.analyticsProvider2.get());
        }

        private void initialize(OnboardingSubcomponentBuilder builder) {
            // Each get() returns a new builder, so a fragment seeded into one builder never
            // carries over into the next injection.
            this.getOnboardingSubcomponent = new Provider<GettingStartedFragmentModule.Subcomponent.Builder>() {
                @Override
                public GettingStartedFragmentModule.Subcomponent.Builder get() {
                    return new GettingStartedFragmentSubcomponentBuilder();
                }
            };
            // Copied from the builder, which has already defaulted sessionModule and verified the
            // activity is non-null.
            sessionModule = builder.sessionModule;
            onboardingActivity = builder.onboardingActivity;
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            BaseActivityMembersInjector.injectViewModelFactory(instance, new FragmentNavigator());
            // The map-backed injector is handed to the activity so fragments it hosts can request
            // injection by class.
            BaseActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
            OnboardingActivityMembersInjector.injectPrimaryDependency(instance, getOnboardingPresenter());
            OnboardingActivityMembersInjector.injectSecondaryDependency(instance, RegistryComponentImpl.this.activityHelper.get());
            return instance;
        }

        /**
         * Subcomponent for GettingStartedFragment, nested in the onboarding subcomponent so it can
         * reach the activity's session data.
         */
        private final class GettingStartedFragmentSubcomponentImpl implements GettingStartedFragmentModule.Subcomponent {
            private GettingStartedFragmentSubcomponentImpl(GettingStartedFragmentSubcomponentBuilder builder) {}

            /**
             * Builds the presenter from the enclosing onboarding subcomponent, so the fragment
             * only works inside OnboardingActivity's injector.
             */
            private CreateNameSessionPresenter getAbstractCreateNameSessionPresenter() {
                return new CreateNameSessionPresenter(RegistryComponentImpl.this.analyticsProvider2.get(),
                        OnboardingSubcomponentImpl.this.getSessionDataProvider());
            }

            @Override
            public void inject(GettingStartedFragment fragment) {
                injectGettingStartedFragment(fragment);
            }

            private GettingStartedFragment injectGettingStartedFragment(GettingStartedFragment instance) {
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
                GettingStartedFragmentMembersInjector.injectPresenter(instance, getAbstractCreateNameSessionPresenter());
                return instance;
            }
        }

        /**
         * Returned by the provider in initialize(). Seeding is required before build().
         */
        private final class GettingStartedFragmentSubcomponentBuilder extends GettingStartedFragmentModule.Subcomponent.Builder {
            private GettingStartedFragment gettingStartedFragment;

            @Override
            public GettingStartedFragmentModule.Subcomponent build() {
                if (gettingStartedFragment == null) {
                    throw new IllegalStateException(GettingStartedFragment.class.getCanonicalName() + " must be set");
                }
                return new GettingStartedFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(GettingStartedFragment fragment) {
                gettingStartedFragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for OnboardingActivity. A missing RegistryManagerModule falls back to a default, and a
     * missing activity throws IllegalStateException.
     */
    private final class OnboardingSubcomponentBuilder extends OnboardingActivityModule.OnboardingActivitySubcomponent.Builder {
        private RegistryManagerModule sessionModule;
        private OnboardingActivity onboardingActivity;

        @Override
        public OnboardingActivityModule.OnboardingActivitySubcomponent build() {
            if (sessionModule == null) {
                sessionModule = new RegistryManagerModule();
            }
            if (onboardingActivity == null) {
                throw new IllegalStateException(OnboardingActivity.class.getCanonicalName() + " must be set");
            }
            return new OnboardingSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OnboardingActivity activity) {
            onboardingActivity = Preconditions.checkNotNull(activity);
        }
    }







  /**
   * Injector for RegistryHomeActivity. Its fragment map combines the app-wide fragment builders
   * with the builders that exist only for this activity.
   */
  private final class RegistryHomeActivitySubcomponentImpl implements RegistryHomeActivityModule.RegistryHomeActivitySubcomponent {
    private RegistryHomeActivity registryHomeActivity;

    private RegistryManagerModule registryManagerModule;

    private Provider<AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent.Builder> addItemHomeInjectorFactory;

    private Provider<CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent.Builder> customCategoryInjectorFactory;

    private Provider<CategoryListingFragmentModule.CategoryListingFragmentSubcomponent.Builder> categoryListingInjectorFactory;

    private Provider<com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder> checkDuplicateInjectorFactory;

    private Provider<com.elvivik.giftregistry.ui.search.dialog.di.SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder> searchOverlayInjectorFactory;

    private Provider<RegistryNavigationFragmentModule.RegistryNavigationFragmentSubcomponent.Builder> registryNavigationInjectorFactory;

    private Provider<EditRegistryFragmentModule.EditRegistryFragmentSubcomponent.Builder> editRegistryProvider;

    private Provider<com.elvivik.giftregistry.ui.login_prompt.di.LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder> loginPromptInjectorFactory;

    private Provider<com.elvivik.giftregistry.auth.injection.AuthModule.AuthHelperFragmentSubcomponent.Builder> authHelperInjectorFactory;

    private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent.Builder> chooseShippingAddressInjectorFactory;

    private Provider<com.elvivik.giftregistry.ui.rating.di.RatingDialogFragmentModule.RatingDialogFragmentSubcomponent.Builder> ratingInjectorFactory;

    private Provider<ReturnInstructionFragmentModule.ReturnInstructionFragmentSubcomponent.Builder> returnInstructionInjectorFactory;

    private Provider<ReturnBarcodeFragmentModule.ReturnBarcodeFragmentSubcomponent.Builder> makeReturnProvider;

    private Provider<OffersFragmentModule.OffersFragmentSubcomponent.Builder> offersInjectorFactory;

    private Provider<CropPhotoFragmentModule.CropPhotoFragmentSubcomponent.Builder> cropPhotoInjectorFactory;
        private Provider<ChoosePhotoSourceDialogFragmentModule.ChoosePhotoSourceDialogFragmentSubcomponent.Builder> photoSourceProvider;

    private Provider<AddVariationDialogFragmentModule.AddVariationDialogFragmentSubcomponent.AddVariationDialogFragmentSubcomponentBuilder> addVariationInjectorFactory;

    private Provider<RegistryHomeActivity> activityProvider;

    private SessionProvider registryServiceModule;

    private Provider<com.elvivik.giftregistry.ui.registry.RegistryPresenter> registryProvider;

    private Provider<ChecklistPresenter> checklistPresenterProvider;

    private RegistryHomeActivitySubcomponentImpl(RegistryHomeActivitySubcomponentBuilder builder) {

      initialize(builder);

    }

    /**
     * Maps each fragment class to the provider of its injector builder. A fragment class with no
     * entry here has no injector through this activity. The size hint of 22 matches the number of
     * put calls, so keep the two in step when adding a fragment. The raw Provider casts are needed
     * because each provider is typed to its own builder, not to AndroidInjector.Factory.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndJavaxProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(22)
        .put(WelcomeFragment.class, (Provider) welcomeBuilderProvider)
        .put(CreateNameFragment.class, (Provider) createNameBuilderProvider)
        .put(LegalListFragment.class, (Provider) legalListBuilderProvider)
        .put(RegistryWebViewFragment.class, (Provider) webViewBuilderProvider)
        .put(ImageZoomCarouselFragment.class, (Provider) imageZoomBuilderProvider)
        .put(AddItemHomeFragment.class, (Provider) addItemHomeInjectorFactory)
        .put(CustomCategoryFragment.class, (Provider) customCategoryInjectorFactory)
        .put(CategoryListingFragment.class, (Provider) categoryListingInjectorFactory)
        .put(CheckForDuplicateRegistryDialogFragment.class,
            (Provider) checkDuplicateInjectorFactory)
        .put(SearchOverlayDialogFragment.class,
            (Provider) searchOverlayInjectorFactory)
        .put(RegistryNavigationFragment.class,
            (Provider) registryNavigationInjectorFactory)
        .put(EditRegistryFragment.class, (Provider) editRegistryProvider)
        .put(LoginPromptDialogFragment.class, (Provider) loginPromptInjectorFactory)
        .put(AuthHelperFragment.class, (Provider) authHelperInjectorFactory)
        .put(ChooseShippingAddressFragment.class,
            (Provider) chooseShippingAddressInjectorFactory)
        .put(RatingDialogFragment.class, (Provider) ratingInjectorFactory)
        .put(ReturnInstructionFragment.class,
            (Provider) returnInstructionInjectorFactory)
        .put(ReturnBarcodeFragment.class, (Provider) makeReturnProvider)
        .put(OffersFragment.class, (Provider) offersInjectorFactory)
        .put(CropPhotoFragment.class, (Provider) cropPhotoInjectorFactory)
        .put(ChoosePhotoSourceDialogFragment.class, (Provider) photoSourceProvider)
        .put(AddVariationDialogFragment.class,
            (Provider) addVariationInjectorFactory)
        .build();
    }
        private RegistryHomeActivity activity;
        private RegistryManagerModule fragmentModule;


        /**
         * Built anew from getMapOfClassOfAndJavaxProviderOfFactoryOf() on each inject of the home activity. The activity
         * uses it to dispatch injection to its child fragments.
         */
        private DispatchingAndroidInjector<Fragment> injectFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance((Map) getMapOfClassOfAndJavaxProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
        private void initialize(RegistryHomeActivitySubcomponentBuilder builder) {
            // Each get() returns a new builder. A builder keeps the fragment passed to its
            // seedInstance, so a fresh one per request means no fragment carries over from an
            // earlier injection.
            addItemHomeInjectorFactory = new Provider() {
                @Override
                public AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent.Builder get() {
                    return new AddItemHomeFragmentSubcomponentBuilder();
                }
            };
            customCategoryInjectorFactory = new Provider() {
                @Override
                public CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent.Builder get() {
                    return new CustomCategoryFragmentSubcomponentBuilder();
                }
            };
            categoryListingInjectorFactory = new Provider() {
                @Override
                public CategoryListingFragmentModule.CategoryListingFragmentSubcomponent.Builder get() {
                    return new CategoryListingFragmentSubcomponentBuilder();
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
                public EditRegistryFragmentModule.EditRegistryFragmentSubcomponent.Builder get() {
                    return new EditRegistrySubcomponentBuilder();
                }
            };
            loginPromptInjectorFactory = new Provider() {
                @Override
                public LoginPromptDialogFragmentModule.LoginPromptDialogFragmentSubcomponent.Builder get() {
                    return new LoginPromptDialogFragmentSubcomponentBuilder();
                }
            };
            authHelperInjectorFactory = new Provider() {
                @Override
                public AuthModule.AuthHelperFragmentSubcomponent.Builder get() {
                    return new AuthHelperFragmentSubcomponentBuilder();
                }
            };
            chooseShippingAddressInjectorFactory = new Provider() {
                @Override
                public com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent.Builder get() {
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
            registryServiceModule = SessionProvider.newInstance(builder.homeModule, (Provider) activityProvider, RegistryComponentImpl.this.gspSdkProvider, RegistryComponentImpl.this.gramClient2, RegistryComponentImpl.this.guestProvider, RegistryComponentImpl.this.notificationsProvider, RegistryComponentImpl.this.analyticsProvider2);
            // DoubleCheck memoizes the presenter, so every get() on registryProvider in this
            // subcomponent returns the same instance. The component-wide dependencies go in as
            // providers, not as resolved values.
            registryProvider = DoubleCheck.provider(RegistryHomePresenterFactory.create(registryServiceModule, RegistryComponentImpl.this.registryRepositoryProvider, RegistryComponentImpl.this.repositoryProvider, RegistryComponentImpl.this.guestProvider, RegistryComponentImpl.this.dataProvider, RegistryComponentImpl.this.jobServiceProvider, RegistryComponentImpl.this.analyticsProvider2, RegistryComponentImpl.this.notificationsProvider, RegistryComponentImpl.this.featureFlags, RegistryComponentImpl.this.locusProvider));
            activity = builder.registryHomeActivity;
            // Also memoized, giving one checklist presenter per subcomponent. It gets the same
            // registryServiceModule provider as the home presenter.
            checklistPresenterProvider = DoubleCheck.provider(ChecklistPresenterFactory.create(RegistryComponentImpl.this.repositoryProvider, RegistryComponentImpl.this.jobManager, RegistryComponentImpl.this.jobServiceProvider, RegistryComponentImpl.this.registryRepositoryProvider, RegistryComponentImpl.this.analyticsProvider2, registryServiceModule));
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
                        RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository(),
                        (ProductRepository) RegistryComponentImpl.this.accountRepositoryProvider.get(),
                        (StoreStatusProvider) RegistryComponentImpl.this.dataProvider.get(),
                        RegistryHomeActivitySubcomponentImpl.this.activity);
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
            private AddVariationDialogFragment addVariationDialogFragment;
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
                return SessionProvider.provideSession(RegistryHomeActivitySubcomponentImpl.this.fragmentModule,
                        RegistryHomeActivitySubcomponentImpl.this.activity,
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
             * couponRepositoryProvider is read as the gram CouponRepository and featureFlags as AppPreferences.
             * All values are taken when the fragment is injected, not when the subcomponent is
             * built.
             */
            private OffersPresenter createOffersPresenter() {
                return new OffersPresenter((com.elvivik.gram.repository.CouponRepository) RegistryComponentImpl.this.couponRepositoryProvider.get(),
                        RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository(),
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                        RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository());
            }

            @Override
            public void inject(ReturnBarcodeFragment fragment) {
                injectMembers(fragment);
            }

            private ReturnBarcodeFragment injectMembers(ReturnBarcodeFragment instance) {
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                return new EditRegistryPresenter(guestProvider.get(), getRegistryRepository(), repositoryProvider.get(), registryRepositoryProvider.get(), analyticsProvider2.get());
            }

            @Override
            public void inject(EditRegistryFragment fragment) {
                injectFragment(fragment);
            }

            private EditRegistryFragment injectFragment(EditRegistryFragment instance) {
                // The shared base members are set first, then the fragment's own presenter. Each
                // injection gets its own FragmentNavigator and LifecycleLoggingObserver.
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                this.registryPresenterProvider = DoubleCheck.provider(RegistryNavigationPresenterFactory.create(repositoryProvider, (Provider) activityProvider));
                // This factory is not wrapped in a caching provider, so each get() through it may
                // yield a new instance.
                this.homeDataProvider = RegistryProviderFactory.create(gramFeedProvider);
                // SingleCheck keeps the first AddItemPresenter but takes no lock. If two threads
                // call get() for the first time at once, each may build one. Every later call
                // returns the cached value.
                this.addItemPresenterProvider = SingleCheck.provider(AddItemPresenterFactory.create(repositoryProvider, guestProvider, registryServiceModule, registryRepositoryProvider, (Provider) activityProvider, jobServiceProvider));
                // Also uncached, unlike the home and navigation presenters.
                this.feedProvider = FeedManagerFactory.create(appModule2);
                // Must stay the last assignment. homeDataProvider, addItemPresenterProvider and
                // feedProvider are read here, and moving this line above them would hand null
                // providers to the factory. Like the navigation presenter, HomeViewModel is built
                // at most once per subcomponent.
                this.homeProvider = DoubleCheck.provider(HomePresenterFactory.create(repositoryProvider, dataProvider, guestProvider, registryServiceModule, registryRepositoryProvider, accountRepositoryProvider, analyticsProvider2, (Provider) activityProvider, registryModule, (Provider) homeDataProvider, addItemPresenterProvider, (Provider) feedProvider, guestFeedbackManagerProvider));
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
                return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
                BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                    return new RegistryListPresenter(repositoryProvider.get(), registryRepositoryProvider.get(), getRegistryRepository(), dataProvider.get());
                }

                @Override
                public void inject(RegistryItemListFragment fragment) {
                    injectFragment(fragment);
                }

                /**
                 * Same order as the other fragments: base members, then the view model.
                 */
                private RegistryItemListFragment injectFragment(RegistryItemListFragment instance) {
                    BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                    BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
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
                    BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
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

      /**
       * Injects GiftGuideFragment, drawing from both the navigation subcomponent and the root
       * component.
       */
      private final class GiftGuideSubcomponentImpl implements GiftGuideFragmentModule.GiftGuideFragmentSubcomponent {
        private GiftGuideSubcomponentImpl(GiftGuideSubcomponentBuilder builder) {

        }

        /**
         * The tab navigator comes from the enclosing navigation subcomponent and everything else
         * from the root component. Argument order must match the GiftGuidePresenter constructor.
         */
        private GiftGuidePresenter createPresenter() {
          return new GiftGuidePresenter((TabNavigator) registryPresenterProvider.get(), (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(), 
              (GuestProvider) RegistryComponentImpl.this.guestProvider.get(), (StoreStatusProvider) RegistryComponentImpl.this.dataProvider.get(), (GuestFeedbackManager) RegistryComponentImpl.this.guestFeedbackManagerProvider.get(), (AppPreferences) RegistryComponentImpl.this.featureFlags.get(), (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
        }

        @Override
        public void inject(GiftGuideFragment fragment) {
          injectGiftGuideFragment(fragment);
        }

        /**
         * Base-class members first. The presenter goes into the view-model-factory setter and is
         * built anew for each injected fragment.
         */
        private GiftGuideFragment injectGiftGuideFragment(GiftGuideFragment instance) {
          BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
          BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
          GiftGuideFragmentMembersInjector.injectViewModelFactory(instance, createPresenter());
          return instance;
        }
      }

      /**
       * Seed-then-build contract as above, scoped to the navigation subcomponent so the result can
       * use its providers.
       */
      private final class GiftGuideSubcomponentBuilder extends GiftGuideFragmentModule.GiftGuideFragmentSubcomponent.Builder {
        private GiftGuideFragment giftGuideFragment;

        @Override
        public GiftGuideFragmentModule.GiftGuideFragmentSubcomponent build() {
          if (giftGuideFragment == null) {
            throw new IllegalStateException(GiftGuideFragment.class.getCanonicalName() 
                + " must be set");
          }
          return new GiftGuideSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GiftGuideFragment fragment) {
          this.giftGuideFragment = Preconditions.checkNotNull(fragment);
        }
      }

      /**
       * Injects HomeFragment, including a visitor factory the fragment uses to inject its feed
       * items later.
       */
      private final class HomeSubcomponentImpl implements HomeFragmentModule.HomeFragmentSubcomponent {
        private HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {

        }

        @Override
        public void inject(HomeFragment fragment) {
          injectHomeFragment(fragment);
        }

        /**
         * Base-class members are set first, then HomeFragment's own. The base navigator and the
         * home navigator each get a separate FragmentNavigator, so the two fields never share one
         * instance.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
          BaseFragmentMembersInjector.injectNavigator(instance, new FragmentNavigator());
          BaseFragmentMembersInjector.injectLifecycleObserver(instance, new LifecycleLoggingObserver());
          HomeFragmentMembersInjector.injectEventBus(instance, new FragmentNavigator());
          // The object from homeProvider is used here as a HomeViewModel, below as a
          // FeedActionListener and as a ScreenCallback, so it must implement all three. If it
          // lacks one, the ClassCastException appears only when a feed item of the matching type
          // is visited, not when the fragment is injected.
          HomeFragmentMembersInjector.injectPresenter(instance, (HomeViewModel) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
          // A new visitor factory per fragment injection. Each create() call returns a fresh
          // FeedItemInjector, so a visitor carries no state from one feed to the next.
          HomeFragmentMembersInjector.injectFeedAdapter(instance, new FeedSubcomponentBuilder());
          HomeFragmentMembersInjector.injectFeedModel(instance, (FeedPositionRelay) RegistryComponentImpl.this.feedPresenterProvider.get());
          return instance;
        }

        /**
         * Kept inside HomeSubcomponentImpl so the visitor it creates can reach providers of every
         * enclosing component.
         */
        private final class FeedSubcomponentBuilder implements FeedItemVisitor.VisitorProvider {
          @Override
          public FeedItemVisitor create() {
            return new FeedItemInjector(this);
          }
        }

        /**
         * Injects feed items by their static type through the visit overloads. Every feed item
         * class needs its own overload here, and one that is added without it cannot be passed to
         * this visitor.
         */
        private final class FeedItemInjector implements FeedItemVisitor {
          private FeedItemInjector(FeedSubcomponentBuilder builder) {

          }

          @Override
          public void visit(PlaceholderFeedCard item) {
            // Nothing to inject.
          }

          @Override
          public void visit(GiftsStatusFeedItem item) {
            injectGiftsStatusFeedItem(item);
          }

          @Override
          public void visit(GreetingCardPresenter item) {
            injectGreetingCardPresenter(item);
          }

          @Override
          public void visit(CompletionCouponCountdownFeedItem item) {
            injectCompletionCouponCountdownFeedItem(item);
          }

          @Override
          public void visit(CouponAvailableCell item) {
            injectCouponAvailableCell(item);
          }

          @Override
          public void visit(RecentlyPurchasedCardPresenter item) {
            injectRecentlyPurchasedCardPresenter(item);
          }

          @Override
          public void visit(QuickTipCell item) {
            injectQuickTipCell(item);
          }

          @Override
          public void visit(ChecklistProgressCardPresenter item) {
            injectChecklistProgressCardPresenter(item);
          }

          @Override
          public void visit(MilestoneCardRenderer item) {
            injectMilestoneCardRenderer(item);
          }

          @Override
          public void visit(MostWantedFeedItem item) {
            injectMostWantedFeedItem(item);
          }

          @Override
          public void visit(MostWantedCardRenderer item) {
            injectMostWantedCardRenderer(item);
          }

          @Override
          public void visit(EventDetailsCell item) {
            injectEventDetailsCell(item);
          }

          /**
           * Each setter reads its provider at visit time, so items visited later see whatever the
           * providers return at that moment.
           */
          private GiftsStatusFeedItem injectGiftsStatusFeedItem(GiftsStatusFeedItem instance) {
            FeedPresenterMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            // registryPresenterProvider yields a RegistryNavigationPresenter that is cast to
            // TabNavigator here, in the other feed injectors and in the gift guide presenter. That
            // presenter type must keep implementing TabNavigator or each of these casts throws at
            // injection time.
            FeedPresenterMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedPresenterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedPresenterMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private GreetingCardPresenter injectGreetingCardPresenter(GreetingCardPresenter instance) {
            FeedCardMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedCardMembersInjector.injectGuestProvider(instance, (GuestProvider) RegistryComponentImpl.this.guestProvider.get());
            return instance;
          }

          /**
           * The CouponRepository goes into the image-loader setter; the remaining arguments follow
           * the pattern shared by the other feed items.
           */
          private CompletionCouponCountdownFeedItem injectCompletionCouponCountdownFeedItem(
              CompletionCouponCountdownFeedItem instance) {
            FeedViewHolderMembersInjector.injectImageLoader(instance, (com.elvivik.gram.repository.CouponRepository) RegistryComponentImpl.this.couponRepositoryProvider.get());
            FeedViewHolderMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedViewHolderMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedViewHolderMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedViewHolderMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private CouponAvailableCell injectCouponAvailableCell(CouponAvailableCell instance) {
            FeedBannerMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedBannerMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedBannerMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          /**
           * The home view model is passed here as the FeedActionListener.
           */
          private RecentlyPurchasedCardPresenter injectRecentlyPurchasedCardPresenter(
              RecentlyPurchasedCardPresenter instance) {
            FeedListMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedListMembersInjector.injectViewModel(instance, (FeedActionListener) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            FeedListMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedListMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private QuickTipCell injectQuickTipCell(QuickTipCell instance) {
            FeedFooterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedFooterMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          /**
           * The RegistryService is passed into the session setter.
           */
          private ChecklistProgressCardPresenter injectChecklistProgressCardPresenter(ChecklistProgressCardPresenter instance) {
            FeedHeaderMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedHeaderMembersInjector.injectSession(instance, (RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get());
            FeedHeaderMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedHeaderMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedHeaderMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private MilestoneCardRenderer injectMilestoneCardRenderer(MilestoneCardRenderer instance) {
            FeedSectionMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedSectionMembersInjector.injectNavigator(instance, (ScreenCallback) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            // Like the other feed items, the rule tracker from feedProviderFactory() is the data
            // source; the shared FeedPositionRelay is the model.
            FeedSectionMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            FeedSectionMembersInjector.injectModel(instance, (FeedPositionRelay) RegistryComponentImpl.this.feedPresenterProvider.get());
            return instance;
          }

          private MostWantedFeedItem injectMostWantedFeedItem(MostWantedFeedItem instance) {
            FeedItemMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedItemMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedItemMembersInjector.injectViewModel(instance, (FeedActionListener) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            FeedItemMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          private MostWantedCardRenderer injectMostWantedCardRenderer(MostWantedCardRenderer instance) {
            FeedTileMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedTileMembersInjector.injectRepository(instance, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get());
            FeedTileMembersInjector.injectRouter(instance, (TabNavigator) RegistryNavigationSubcomponentImpl.this.registryPresenterProvider.get());
            FeedTileMembersInjector.injectDataSource(instance, RegistryNavigationSubcomponentImpl.this.feedProviderFactory());
            return instance;
          }

          /**
           * EventDetailsCell gets no data source and no repository, only the guest provider,
           * analytics and the home view model as its action listener.
           */
          private EventDetailsCell injectEventDetailsCell(EventDetailsCell instance) {
            FeedCarouselMembersInjector.injectGuestProvider(instance, (GuestProvider) RegistryComponentImpl.this.guestProvider.get());
            FeedCarouselMembersInjector.injectAnalytics(instance, (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get());
            FeedCarouselMembersInjector.injectViewModel(instance, (FeedActionListener) RegistryNavigationSubcomponentImpl.this.homeProvider.get());
            return instance;
          }
        }
      }

      /**
       * Seed-then-build contract as above; the built subcomponent gets no data from the builder.
       */
      private final class HomeSubcomponentBuilder extends HomeFragmentModule.HomeFragmentSubcomponent.Builder {
        private HomeFragment homeFragment;

        @Override
        public HomeFragmentModule.HomeFragmentSubcomponent build() {
          if (homeFragment == null) {
            throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
          }
          return new HomeSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment fragment) {
          this.homeFragment = Preconditions.checkNotNull(fragment);
        }
      }
        }

    /**
     * Seed-then-build contract for the navigation fragment. Each build returns a new subcomponent,
     * and its providers are separate from those of any other build.
     */
    private final class RegistryNavigationSubcomponentBuilder extends RegistryNavigationFragmentModule.RegistryNavigationFragmentSubcomponent.Builder {
      private RegistryNavigationFragment registryNavigationFragment;

      @Override
      public RegistryNavigationFragmentModule.RegistryNavigationFragmentSubcomponent build() {
        if (registryNavigationFragment == null) {
          throw new IllegalStateException(RegistryNavigationFragment.class.getCanonicalName() 
              + " must be set");
        }
        return new RegistryNavigationSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegistryNavigationFragment fragment) {
        this.registryNavigationFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Search overlay subcomponent. It uses the activity of the enclosing
     * RegistryHomeActivitySubcomponentImpl, so it is only valid inside that activity's subcomponent.
     */
    private final class SearchOverlaySubcomponentImpl implements SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent {
      private SearchOverlaySubcomponentImpl(SearchOverlaySubcomponentBuilder builder) {

      }

      private SearchPresenter createPresenter() {
        // Receives the RegistryHomeActivity of the enclosing activity subcomponent directly rather
        // than through a provider, and the registry id cast to Long. Argument order must match the
        // SearchPresenter constructor.
        return new SearchPresenter((SearchHistoryRepository) RegistryComponentImpl.this.searchRepositoryProvider.get(), (GramSession) RegistryComponentImpl.this.gramSessionProvider.get(), (AnalyticsTracker) RegistryComponentImpl.this.analyticsProvider2.get(), RegistryHomeActivitySubcomponentImpl.this.activity, (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(), (Long) RegistryComponentImpl.this.registryIdProvider.get());
      }

      @Override
      public void inject(SearchOverlayDialogFragment fragment) {
        injectSearchOverlayDialogFragment(fragment);
      }

      private SearchOverlayDialogFragment injectSearchOverlayDialogFragment(
          SearchOverlayDialogFragment instance) {
        // Dialog fragments get only their presenter. BaseFragmentMembersInjector is not applied,
        // so no navigator or lifecycle observer is set on them here.
        SearchOverlayDialogFragmentMembersInjector.injectViewModel(instance, createPresenter());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as above.
     */
    private final class SearchOverlaySubcomponentBuilder extends SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent.SearchOverlayDialogFragmentSubcomponentBuilder {
      private SearchOverlayDialogFragment searchOverlayDialogFragment;

      @Override
      public SearchOverlayDialogFragmentModule.SearchOverlayDialogFragmentSubcomponent build() {
        if (searchOverlayDialogFragment == null) {
          throw new IllegalStateException(SearchOverlayDialogFragment.class.getCanonicalName() 
              + " must be set");
        }
        return new SearchOverlaySubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchOverlayDialogFragment fragment) {
        this.searchOverlayDialogFragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CheckDuplicateSubcomponentImpl implements CheckForDuplicateRegistryFragmentModule.Subcomponent {
      private CheckDuplicateSubcomponentImpl(CheckDuplicateSubcomponentBuilder builder) {

      }

      /**
       * A new presenter per injection, built from the guest provider, the registry detail store
       * and the RegistryService, in constructor order.
       */
      private CheckForDuplicateRegistryPresenter createPresenter() {
        return new CheckForDuplicateRegistryPresenter((GuestProvider) RegistryComponentImpl.this.guestProvider.get(), 
            (RegistryDetailStore) RegistryComponentImpl.this.repositoryProvider.get(), (RegistryService) RegistryComponentImpl.this.registryRepositoryProvider.get());
      }

      @Override
      public void inject(CheckForDuplicateRegistryDialogFragment fragment) {
        injectCheckForDuplicateRegistryDialogFragment(fragment);
      }

      private CheckForDuplicateRegistryDialogFragment injectCheckForDuplicateRegistryDialogFragment(
          CheckForDuplicateRegistryDialogFragment instance) {
        // As with the search overlay, only the presenter is injected; the base navigator and
        // lifecycle observer are not set.
        CheckForDuplicateRegistryDialogFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as above.
     */
    private final class CheckDuplicateSubcomponentBuilder extends com.elvivik.giftregistry.ui.check_duplicate_registry.injection.CheckForDuplicateRegistryFragmentModule.Subcomponent.Builder {
      private CheckForDuplicateRegistryDialogFragment checkDuplicateRegistryDialogFragment;

      @Override
      public CheckForDuplicateRegistryFragmentModule.Subcomponent build() {
        if (checkDuplicateRegistryDialogFragment == null) {
          throw new IllegalStateException(CheckForDuplicateRegistryDialogFragment.class.getCanonicalName() 
              + " must be set");
        }
        return new CheckDuplicateSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckForDuplicateRegistryDialogFragment fragment) {
        this.checkDuplicateRegistryDialogFragment = Preconditions.checkNotNull(fragment);
      }
    }

        // Moved in from the partial RegistryHomeActivitySubcomponentImpl that stood beside this class.
        private final class ChooseShippingAddressSubcomponentImpl
                implements com.elvivik.giftregistry.ui.shipping_address.injection.ChooseShippingAddressSubcomponent {
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.ShippingAddressListSubcomponent.Builder> shippingAddressListProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.CreateAddressSubcomponent.Builder> createAddressProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.VerifyAddressSubcomponent.Builder> verifyAddressProvider;
            private Provider<com.elvivik.giftregistry.ui.shipping_address.injection.CurrentAddressSubcomponent.Builder> currentAddressProvider;
            private Provider<ShippingAddressPresenter> addressCoordinatorProvider;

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
                        .put(WelcomeFragment.class, (Provider) RegistryComponentImpl.this.welcomeBuilderProvider)
                        .put(CreateNameFragment.class, (Provider) RegistryComponentImpl.this.createNameBuilderProvider)
                        .put(LegalListFragment.class, (Provider) RegistryComponentImpl.this.legalListBuilderProvider)
                        .put(RegistryWebViewFragment.class, (Provider) RegistryComponentImpl.this.webViewBuilderProvider)
                        .put(ImageZoomCarouselFragment.class, (Provider) RegistryComponentImpl.this.imageZoomBuilderProvider)
                        .put(AddItemHomeFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.addItemHomeInjectorFactory)
                        .put(CustomCategoryFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.customCategoryInjectorFactory)
                        .put(CategoryListingFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.categoryListingInjectorFactory)
                        .put(CheckForDuplicateRegistryDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.checkDuplicateInjectorFactory)
                        .put(SearchOverlayDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.searchOverlayInjectorFactory)
                        .put(RegistryNavigationFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.registryNavigationInjectorFactory)
                        .put(EditRegistryFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.editRegistryProvider)
                        .put(LoginPromptDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.loginPromptInjectorFactory)
                        .put(AuthHelperFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.authHelperInjectorFactory)
                        .put(ChooseShippingAddressFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.chooseShippingAddressInjectorFactory)
                        .put(RatingDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.ratingInjectorFactory)
                        .put(ReturnInstructionFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.returnInstructionInjectorFactory)
                        .put(ReturnBarcodeFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.makeReturnProvider)
                        .put(OffersFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.offersInjectorFactory)
                        .put(CropPhotoFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.cropPhotoInjectorFactory)
                        .put(ChoosePhotoSourceDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.photoSourceProvider)
                        .put(AddVariationDialogFragment.class, (Provider) RegistryHomeActivitySubcomponentImpl.this.addVariationInjectorFactory)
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
                return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
                com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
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
                            RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository());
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
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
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
                            RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository(),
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
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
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
                 * each time, so every create address presenter gets its own RegistryFormValidator.
                 */
                private RegistryFormValidator createAddressUseCase() {
                    return new RegistryFormValidator(RegistryComponentImpl.this.getNameLengthValidator(),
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
                            RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository());
                }

                @Override
                public void inject(CreateAddressFragment fragment) {
                    injectCreateAddressFragment(fragment);
                }

                /**
                 * Base members are set first, then the newly built create address presenter.
                 */
                private CreateAddressFragment injectCreateAddressFragment(CreateAddressFragment fragment) {
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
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
                            RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository(),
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
                    com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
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
                        RegistryComponentImpl.this.guestProvider.get(), RegistryHomeActivitySubcomponentImpl.this.getRegistryRepository(),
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
                com.elvivik.giftregistry.ui.common.BaseFragmentMembersInjector.injectNavigator(fragment, new com.elvivik.giftregistry.ui.navigation.FragmentNavigator());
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
            private AuthHelperFragment authHelperFragment;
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
                return new com.elvivik.giftregistry.ui.login_prompt.LoginPromptPresenter(RegistryHomeActivitySubcomponentImpl.this.activity);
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
        private SessionModule sessionModule;
        private Provider<CropPhotoFragmentModule.CropPhotoFragmentSubcomponent.Builder> cropPhotoFragmentSubcomponentBuilderProvider;


        /**
         * Subcomponent for CategoryListingFragment. It pulls the browse source and analytics
         * tracker from the root component.
         */
        private final class CategoryListingFragmentSubcomponentImpl implements CategoryListingFragmentModule.CategoryListingFragmentSubcomponent {
            private CategoryListingFragmentSubcomponentImpl(CategoryListingFragmentSubcomponentBuilder builder) {}

            /**
             * Called once per injection, so each fragment gets its own presenter built from the
             * current provider values.
             */
            private BrowseListingPresenter getBrowseListingPresenter() {
                return new BrowseListingPresenter(RegistryComponentImpl.this.registryDataProvider.get(),
                        RegistryComponentImpl.this.analyticsProvider2.get());
            }

            @Override
            public void inject(CategoryListingFragment fragment) {
                injectCategoryListingFragment(fragment);
            }

            /**
             * Base-class fields first, then the fragment's presenter, matching the order Dagger
             * applies to a type hierarchy.
             */
            private CategoryListingFragment injectCategoryListingFragment(CategoryListingFragment fragment) {
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                CategoryListingFragmentMembersInjector.injectPresenter(fragment, getBrowseListingPresenter());
                return fragment;
            }
        }

        private final class CategoryListingFragmentSubcomponentBuilder extends CategoryListingFragmentModule.CategoryListingFragmentSubcomponent.Builder {
            private CategoryListingFragment categoryListingFragment;

            @Override
            public CategoryListingFragmentModule.CategoryListingFragmentSubcomponent build() {
                if (categoryListingFragment == null) {
                    throw new IllegalStateException(CategoryListingFragment.class.getCanonicalName() + " must be set");
                }
                return new CategoryListingFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CategoryListingFragment fragment) {
                categoryListingFragment = Preconditions.checkNotNull(fragment);
            }
        }

        private final class CustomCategoryFragmentSubcomponentImpl implements CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent {
            private CustomCategoryFragmentSubcomponentImpl(CustomCategoryFragmentSubcomponentBuilder builder) {}

            /**
             * Constructor order: registry data, browse source, analytics, guest. Every value is
             * fetched fresh from the root providers on each injection.
             */
            private AddItemCategoryPresenter getAddItemCategoryPresenter() {
                return new AddItemCategoryPresenter(RegistryComponentImpl.this.repositoryProvider.get(),
                        RegistryComponentImpl.this.registryDataProvider.get(),
                        RegistryComponentImpl.this.analyticsProvider2.get(), RegistryComponentImpl.this.guestProvider.get());
            }

            @Override
            public void inject(CustomCategoryFragment fragment) {
                injectCustomCategoryFragment(fragment);
            }

            private CustomCategoryFragment injectCustomCategoryFragment(CustomCategoryFragment fragment) {
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                CustomCategoryFragmentMembersInjector.injectPresenter(fragment, getAddItemCategoryPresenter());
                return fragment;
            }
        }

        private final class CustomCategoryFragmentSubcomponentBuilder extends CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent.Builder {
            private CustomCategoryFragment customCategoryFragment;

            @Override
            public CustomCategoryFragmentModule.CustomCategoryFragmentSubcomponent build() {
                if (customCategoryFragment == null) {
                    throw new IllegalStateException(CustomCategoryFragment.class.getCanonicalName() + " must be set");
                }
                return new CustomCategoryFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CustomCategoryFragment fragment) {
                customCategoryFragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for AddItemHomeFragment. Its presenter only needs the registry detail
         * store.
         */
        private final class AddItemHomeFragmentSubcomponentImpl implements AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent {
            private AddItemHomeFragmentSubcomponentImpl(AddItemHomeFragmentSubcomponentBuilder builder) {}

            private com.elvivik.giftregistry.ui.registry.add_item.AddItemHomePresenter getAddItemPresenter() {
                return new com.elvivik.giftregistry.ui.registry.add_item.AddItemHomePresenter(RegistryComponentImpl.this.repositoryProvider.get());
            }

            @Override
            public void inject(AddItemHomeFragment fragment) {
                injectAddItemHomeFragment(fragment);
            }

            /**
             * The navigator in the base-class field and the one passed to injectNavigator are two
             * separate FragmentNavigator objects.
             */
            private AddItemHomeFragment injectAddItemHomeFragment(AddItemHomeFragment fragment) {
                BaseFragmentMembersInjector.injectNavigator(fragment, new FragmentNavigator());
                BaseFragmentMembersInjector.injectLifecycleObserver(fragment, new LifecycleLoggingObserver());
                AddItemHomeFragmentMembersInjector.injectEventBus(fragment, new FragmentNavigator());
                AddItemHomeFragmentMembersInjector.injectAdapter(fragment, getAddItemPresenter());
                return fragment;
            }
        }

        private final class AddItemHomeFragmentSubcomponentBuilder extends AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent.Builder {
            private AddItemHomeFragment addItemHomeFragment;

            @Override
            public AddItemHomeFragmentModule.AddItemHomeFragmentSubcomponent build() {
                if (addItemHomeFragment == null) {
                    throw new IllegalStateException(AddItemHomeFragment.class.getCanonicalName() + " must be set");
                }
                return new AddItemHomeFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddItemHomeFragment fragment) {
                addItemHomeFragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for RegistryHomeActivity. SessionModule defaults, and the activity is required.
     */
    private final class RegistryHomeActivitySubcomponentBuilder extends RegistryHomeActivityModule.RegistryHomeActivitySubcomponent.Builder {
        private RegistryManagerModule homeModule;
        private RegistryHomeActivity registryHomeActivity;

        @Override
        public RegistryHomeActivityModule.RegistryHomeActivitySubcomponent build() {
            if (homeModule == null) {
                homeModule = new RegistryManagerModule();
            }
            if (registryHomeActivity == null) {
                throw new IllegalStateException(RegistryHomeActivity.class.getCanonicalName() + " must be set");
            }
            return new RegistryHomeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RegistryHomeActivity activity) {
            registryHomeActivity = Preconditions.checkNotNull(activity);
        }
    }

}
