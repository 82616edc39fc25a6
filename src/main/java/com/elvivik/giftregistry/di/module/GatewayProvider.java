/*
 * Supplies a PinterestRepository by passing the ApiFactory from its provider to
 * GramUserModule.provideGramUser. Calls run get(), provide(), the provider-taking provideGateway,
 * then the ApiFactory-taking overload, which alone calls the module and rejects null.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.PinterestRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GatewayProvider implements Factory<PinterestRepository> {
    private final GramUserModule module;

    private final Provider<ApiFactory> apiFactoryProvider;

    /**
     * Stores the provider without calling it, so no ApiFactory is obtained until get().
     */
    public GatewayProvider(GramUserModule module, Provider<ApiFactory> apiFactoryProvider) {
        this.module = module;
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public PinterestRepository get() {
        return provide();
    }

    public PinterestRepository provide() {
        return provideGateway(module, apiFactoryProvider);
    }

    public static PinterestRepository provideGateway(GramUserModule module, Provider<ApiFactory> apiFactoryProvider) {
        // The ApiFactory is resolved on each call, so repeated get() calls each ask the module
        // again.
        return provideGateway(module, apiFactoryProvider.get());
    }

    public static GatewayProvider newInstance(GramUserModule module, Provider<ApiFactory> apiFactoryProvider) {
        return new GatewayProvider(module, apiFactoryProvider);
    }

    public static PinterestRepository provideGateway(GramUserModule module, ApiFactory apiFactory) {
        // A null repository throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideGramUser(apiFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
