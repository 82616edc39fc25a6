/*
 * Yields a ProductRepository from GramSessionModule.provideGramSession, given the ApiFactory that
 * its provider returns. The provider-taking provideLocus resolves the ApiFactory, and the
 * ApiFactory-taking overload calls the module and null-checks the result.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.ProductRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocusProvider implements Factory<ProductRepository> {
    private final GramSessionModule module;

    private final Provider<ApiFactory> apiFactoryProvider;

    /**
     * Construction calls neither the module nor the provider.
     */
    public LocusProvider(GramSessionModule module, Provider<ApiFactory> apiFactoryProvider) {
        this.module = module;
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public ProductRepository get() {
        return provide();
    }

    public ProductRepository provide() {
        return provideLocus(module, apiFactoryProvider);
    }

    public static ProductRepository provideLocus(GramSessionModule module, Provider<ApiFactory> apiFactoryProvider) {
        // The ApiFactory is resolved on every call, and no repository is kept between get() calls.
        return provideLocus(module, apiFactoryProvider.get());
    }

    public static LocusProvider newInstance(GramSessionModule module, Provider<ApiFactory> apiFactoryProvider) {
        return new LocusProvider(module, apiFactoryProvider);
    }

    public static ProductRepository provideLocus(GramSessionModule module, ApiFactory apiFactory) {
        // A null return from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideGramSession(apiFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
