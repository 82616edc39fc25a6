/*
 * Builds AddItemPresenter instances from six dependency providers. create and the constructor only
 * store the providers. Each later get call goes through createPresenter to newInstance, which
 * calls get on every provider and passes the results to a new presenter. The providers are kept
 * instead of their values, so nothing is resolved until a presenter is requested.
 */
package com.elvivik.giftregistry.ui.add;

import com.elvivik.giftregistry.auth.AuthSessionProvider;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddItemPresenterFactory implements Factory<AddItemPresenter> {
    private final Provider<RegistryDetailStore> dataSourceProvider;

    private final Provider<GuestProvider> guestProvider;

    /**
     * Field and parameter names do not follow their types: registryProvider supplies a
     * GuestAuthManager and itemProvider supplies a RegistryService.
     */
    private final Provider<GuestAuthManager> registryProvider;

    private final Provider<RegistryService> itemProvider;

    private final Provider<AuthSessionProvider> authProvider;

    private final Provider<JobEventBus> jobProvider;

    public AddItemPresenterFactory(Provider<RegistryDetailStore> dataSourceProvider,
                                   Provider<GuestProvider> guestProvider,
                                   Provider<GuestAuthManager> registryProvider,
                                   Provider<RegistryService> itemProvider,
                                   Provider<AuthSessionProvider> authProvider,
                                   Provider<JobEventBus> jobProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.guestProvider = guestProvider;
        this.registryProvider = registryProvider;
        this.itemProvider = itemProvider;
        this.authProvider = authProvider;
        this.jobProvider = jobProvider;
    }

    @Override
    public AddItemPresenter get() {
        // Returns a new presenter on every call. Whether its dependencies are shared between
        // presenters depends on how the providers are scoped.
        return createPresenter();
    }

    public AddItemPresenter createPresenter() {
        return newInstance(dataSourceProvider, guestProvider, registryProvider, itemProvider, authProvider, jobProvider);
    }

    public static AddItemPresenter newInstance(Provider<RegistryDetailStore> dataSourceProvider,
                                               Provider<GuestProvider> guestProvider,
                                               Provider<GuestAuthManager> registryProvider,
                                               Provider<RegistryService> itemProvider,
                                               Provider<AuthSessionProvider> authProvider,
                                               Provider<JobEventBus> jobProvider) {
        // The arguments must stay in this order to match the AddItemPresenter constructor, so
        // reorder them by type and not by parameter name. A null provider is not checked anywhere
        // above and only fails here, with a NullPointerException when get is called on it.
        return new AddItemPresenter(dataSourceProvider.get(),
                guestProvider.get(),
                registryProvider.get(),
                itemProvider.get(),
                authProvider.get(),
                jobProvider.get());
    }

        /**
         * Static entry point that does the same as calling the constructor directly.
         */
        public static AddItemPresenterFactory create(Provider<RegistryDetailStore> dataSourceProvider,
            Provider<GuestProvider> guestProvider,
            Provider<GuestAuthManager> registryProvider,
            Provider<RegistryService> itemProvider,
            Provider<AuthSessionProvider> authProvider,
            Provider<JobEventBus> jobProvider) {
        return new AddItemPresenterFactory(dataSourceProvider,
                guestProvider,
                registryProvider,
                itemProvider,
                authProvider,
                jobProvider);
    }
}
