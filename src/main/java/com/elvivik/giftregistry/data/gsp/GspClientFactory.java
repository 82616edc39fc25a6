/*
 * Dagger factory that makes an AssuranceInterceptor from the GspAuth supplied by an injected
 * provider, with a new interceptor on each get call.
 */
package com.elvivik.giftregistry.data.gsp;

import com.elvivik.android.gsp.sdk.GspAuth;

public final class GspClientFactory implements dagger.internal.Factory<AssuranceInterceptor> {

    private final javax.inject.Provider<GspAuth> provider;

    public GspClientFactory(final javax.inject.Provider<GspAuth> provider) {
        this.provider = provider;
    }

    @Override
    public AssuranceInterceptor get() {
        return provideGsp(provider);
    }

    /**
     * Static form usable without a factory instance; it calls provider.get() each time it runs.
     */
    public static AssuranceInterceptor provideGsp(final javax.inject.Provider<GspAuth> provider) {
        return new AssuranceInterceptor(provider.get());
    }

    public static GspClientFactory create(final javax.inject.Provider<GspAuth> provider) {
        return new GspClientFactory(provider);
    }
}
