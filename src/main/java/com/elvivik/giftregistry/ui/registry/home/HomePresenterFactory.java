/*
 * Produces HomeViewModel instances for the Dagger graph. Thirteen providers arrive through the
 * constructor or the static create method and are kept unchanged. get delegates to provide, which
 * forwards the providers to the static newInstance. That method resolves each provider and calls
 * the HomeViewModel constructor. Because nothing is cached, each get builds a new view model from
 * whatever values the providers return at that moment.
 */
package com.elvivik.giftregistry.ui.registry.home;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.auth.AuthSessionProvider;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.HomeFeedRepository;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.thread.ThreadDispatcher;
import com.elvivik.giftregistry.ui.add.AddItemPresenter;
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPagerView;
import com.elvivik.gram.service.GuestFeedbackManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomeViewModel> {
    /**
     * Providers are held rather than ready objects, so dependencies are only looked up when a view
     * model is requested. Whether repeated requests share the same objects is decided by each
     * provider's binding, not by this class.
     */
    private final Provider<RegistryDetailStore> registryDetailStore;
    private final Provider<StoreStatusProvider> storeStatusProvider;
    private final Provider<GuestProvider> guestProvider;
    private final Provider<GuestAuthManager> guestAuthManager;
    private final Provider<RegistryService> registryService;
    private final Provider<ProductRepository> productRepository;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<AuthSessionProvider> authSessionProvider;
    private final Provider<ThreadDispatcher> threadDispatcher;
    private final Provider<HomeFeedRepository> homeFeedRepository;
    private final Provider<AddItemPresenter> addItemPresenter;
    private final Provider<FeedPagerView> feedPagerView;
    private final Provider<GuestFeedbackManager> guestFeedbackManager;

    /**
     * Keeps each provider in the field of the same name without calling it or checking it. A null
     * provider only fails, with a NullPointerException, once newInstance calls get on it.
     */
    public HomePresenterFactory(Provider<RegistryDetailStore> registryDetailStore,
            Provider<StoreStatusProvider> storeStatusProvider,
            Provider<GuestProvider> guestProvider,
            Provider<GuestAuthManager> guestAuthManager,
            Provider<RegistryService> registryService,
            Provider<ProductRepository> productRepository,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<AuthSessionProvider> authSessionProvider,
            Provider<ThreadDispatcher> threadDispatcher,
            Provider<HomeFeedRepository> homeFeedRepository,
            Provider<AddItemPresenter> addItemPresenter,
            Provider<FeedPagerView> feedPagerView,
            Provider<GuestFeedbackManager> guestFeedbackManager) {
        this.registryDetailStore = registryDetailStore;
        this.storeStatusProvider = storeStatusProvider;
        this.guestProvider = guestProvider;
        this.guestAuthManager = guestAuthManager;
        this.registryService = registryService;
        this.productRepository = productRepository;
        this.analyticsTracker = analyticsTracker;
        this.authSessionProvider = authSessionProvider;
        this.threadDispatcher = threadDispatcher;
        this.homeFeedRepository = homeFeedRepository;
        this.addItemPresenter = addItemPresenter;
        this.feedPagerView = feedPagerView;
        this.guestFeedbackManager = guestFeedbackManager;
    }

    /**
     * Fulfils the Factory contract by delegating to provide, so both entry points build a view
     * model the same way.
     */
    @Override
    public HomeViewModel get() {
        return provide();
    }

    /**
     * Passes the stored providers, not their values, so newInstance is the only place where they
     * are resolved. The argument list follows the field order.
     */
    public HomeViewModel provide() {
        return newInstance(
                registryDetailStore,
                storeStatusProvider,
                guestProvider,
                guestAuthManager,
                registryService,
                productRepository,
                analyticsTracker,
                authSessionProvider,
                threadDispatcher,
                homeFeedRepository,
                addItemPresenter,
                feedPagerView,
                guestFeedbackManager);
    }

    /**
     * Static counterpart of the constructor with the same thirteen-parameter order. All thirteen
     * provider types differ, so swapping two arguments fails to compile, but this order must still
     * be kept in step with the constructor.
     */
    public static HomePresenterFactory create(Provider<RegistryDetailStore> registryDetailStore,
            Provider<StoreStatusProvider> storeStatusProvider,
            Provider<GuestProvider> guestProvider,
            Provider<GuestAuthManager> guestAuthManager,
            Provider<RegistryService> registryService,
            Provider<ProductRepository> productRepository,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<AuthSessionProvider> authSessionProvider,
            Provider<ThreadDispatcher> threadDispatcher,
            Provider<HomeFeedRepository> homeFeedRepository,
            Provider<AddItemPresenter> addItemPresenter,
            Provider<FeedPagerView> feedPagerView,
            Provider<GuestFeedbackManager> guestFeedbackManager) {
        return new HomePresenterFactory(
                registryDetailStore,
                storeStatusProvider,
                guestProvider,
                guestAuthManager,
                registryService,
                productRepository,
                analyticsTracker,
                authSessionProvider,
                threadDispatcher,
                homeFeedRepository,
                addItemPresenter,
                feedPagerView,
                guestFeedbackManager);
    }

    /**
     * Can be used without a factory instance. Java evaluates arguments left to right, so get is
     * called on every provider once, in parameter order, before the HomeViewModel constructor
     * runs.
     */
    public static HomeViewModel newInstance(Provider<RegistryDetailStore> registryDetailStore,
            Provider<StoreStatusProvider> storeStatusProvider,
            Provider<GuestProvider> guestProvider,
            Provider<GuestAuthManager> guestAuthManager,
            Provider<RegistryService> registryService,
            Provider<ProductRepository> productRepository,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<AuthSessionProvider> authSessionProvider,
            Provider<ThreadDispatcher> threadDispatcher,
            Provider<HomeFeedRepository> homeFeedRepository,
            Provider<AddItemPresenter> addItemPresenter,
            Provider<FeedPagerView> feedPagerView,
            Provider<GuestFeedbackManager> guestFeedbackManager) {
        // The arguments follow the HomeViewModel constructor's parameter order; for example, the
        // eleventh value comes from addItemPresenter and the twelfth from feedPagerView. If a
        // provider throws, the exception propagates and no view model is built, though the
        // providers before it have already been asked.
        return new HomeViewModel(
                registryDetailStore.get(),
                storeStatusProvider.get(),
                guestProvider.get(),
                guestAuthManager.get(),
                registryService.get(),
                productRepository.get(),
                analyticsTracker.get(),
                authSessionProvider.get(),
                threadDispatcher.get(),
                homeFeedRepository.get(),
                addItemPresenter.get(),
                feedPagerView.get(),
                guestFeedbackManager.get());
    }
}
