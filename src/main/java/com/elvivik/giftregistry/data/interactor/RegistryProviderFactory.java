/*
 * Dagger factory that wraps the service-side HomeFeedRepository from an injected provider in a
 * HomeFeedRepositoryImpl and returns it as the local HomeFeedRepository type.
 */
package com.elvivik.giftregistry.data.interactor;

public final class RegistryProviderFactory implements dagger.internal.Factory<HomeFeedRepository> {

    private final javax.inject.Provider<com.elvivik.gram.service.HomeFeedRepository> homeFeedClientProvider;

    @Override
    public HomeFeedRepository get() {
        return get(homeFeedClientProvider);
    }

    public RegistryProviderFactory(final javax.inject.Provider<com.elvivik.gram.service.HomeFeedRepository> homeFeedClientProvider) {
        this.homeFeedClientProvider = homeFeedClientProvider;
    }

    /**
     * Static overload of get. It calls the provider on every call and builds a new
     * HomeFeedRepositoryImpl each time, so nothing is cached.
     */
    public static HomeFeedRepository get(final javax.inject.Provider<com.elvivik.gram.service.HomeFeedRepository> test) {
        return new HomeFeedRepositoryImpl(test.get());
    }

    public static RegistryProviderFactory create(final javax.inject.Provider<com.elvivik.gram.service.HomeFeedRepository> test) {
        return new RegistryProviderFactory(test);
    }
}
