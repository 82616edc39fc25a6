/*
 * Builds a FireflyManager from four Providers: a GuestProvider, a StoreStatusProvider, a
 * RegistryDetailStore and a GspAuth. create() and the constructor only store the Providers. No
 * dependency is resolved until get() or createManager() calls newInstance, which asks each
 * Provider for a value afresh every time.
 */
package com.elvivik.giftregistry.analytics.firefly;

import com.elvivik.android.gsp.sdk.GspAuth;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FireflyManager_Factory implements Factory {
    private final Provider<GuestProvider> guestProvider;
    private final Provider<RegistryDetailStore> registryDetailStore;
    private final Provider<StoreStatusProvider> storeStatusProvider;
    private final Provider<GspAuth> gspAuth;

    /**
     * Parameters come in the order guest, store status, registry detail, auth, which differs from
     * the field declarations, so callers must follow this parameter order.
     */
    public FireflyManager_Factory(Provider<GuestProvider> guestProvider, Provider<StoreStatusProvider> storeStatusProvider, Provider<RegistryDetailStore> registryDetailStore, Provider<GspAuth> gspAuth) {
        this.guestProvider = guestProvider;
        this.storeStatusProvider = storeStatusProvider;
        this.registryDetailStore = registryDetailStore;
        this.gspAuth = gspAuth;
    }

    public static FireflyManager_Factory create(Provider<GuestProvider> guestProvider, Provider<StoreStatusProvider> storeStatusProvider, Provider<RegistryDetailStore> registryDetailStore, Provider<GspAuth> gspAuth) {
        return new FireflyManager_Factory(guestProvider, storeStatusProvider, registryDetailStore, gspAuth);
    }

    public static FireflyManager newInstance(Provider<GuestProvider> guestProvider, Provider<StoreStatusProvider> storeStatusProvider, Provider<RegistryDetailStore> registryDetailStore, Provider<GspAuth> gspAuth) {
        // The values reach the FireflyManager constructor in that same parameter order, with one
        // get() per Provider.
        return new FireflyManager(guestProvider.get(), storeStatusProvider.get(), registryDetailStore.get(), gspAuth.get());
    }

    @Override
    public Object get() {
        return createManager();
    }

    public FireflyManager createManager() {
        return newInstance(this.guestProvider, this.storeStatusProvider, this.registryDetailStore, this.gspAuth);
    }
}
