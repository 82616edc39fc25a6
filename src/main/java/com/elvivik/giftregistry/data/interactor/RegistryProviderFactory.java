package com.elvivik.giftregistry.data.interactor;

import com.elvivik.gram.client.HomeFeedClient;

public final class RegistryProviderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<HomeFeedClient> homeFeedClientProvider;

    @Override
    public Object b() {
        return get();
    }

    public RegistryProviderFactory(final javax.inject.Provider<HomeFeedClient> homeFeedClientProvider) {
        this.homeFeedClientProvider = homeFeedClientProvider;
    }

    public HomeFeedRepository get() {
        return get(homeFeedClientProvider);
    }

    /**
     * Each call asks the provider again and builds a new HomeFeedRepository from its result;
     * nothing here keeps or reuses an earlier instance.
     */
    public static HomeFeedRepository get(final javax.inject.Provider<HomeFeedClient> test) {
        return new HomeFeedRepository(test.b());
    }

    public static RegistryProviderFactory create(final javax.inject.Provider<HomeFeedClient> test) {
        return new RegistryProviderFactory(test);
    }
}
