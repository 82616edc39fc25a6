package com.elvivik.giftregistry.data.gsp;

import com.elvivik.android.gsp.sdk.GspAuth;

public final class GspClientFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<GspAuth> provider;

    @Override
    public Object b() {
        return get();
    }

    public GspClientFactory(final javax.inject.Provider<GspAuth> provider) {
        this.provider = provider;
    }

    public AssuranceInterceptor get() {
        return provideGsp(provider);
    }

    /**
     * Each call asks the provider again and wraps the result in a new AssuranceInterceptor, so no
     * interceptor is shared between calls.
     */
    public static AssuranceInterceptor provideGsp(final javax.inject.Provider<GspAuth> provider) {
        return new AssuranceInterceptor(provider.b());
    }

    public static GspClientFactory create(final javax.inject.Provider<GspAuth> provider) {
        return new GspClientFactory(provider);
    }
}
