/*
 * Produces the StoreStatusProvider by passing a LocusManager to
 * LocusModule.provideLocusRegistryProvider. get() delegates to the Provider overload, which
 * resolves locusProvider, then to the value overload, which invokes the module and throws if it
 * returns null. No instance is kept, so each get() fetches the LocusManager and calls the module
 * again.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.android.locus.LocusManager;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreStatusProviderFactory implements Factory<StoreStatusProvider> {
  private final LocusModule module;

  private final Provider<LocusManager> locusProvider;

  public StoreStatusProviderFactory(LocusModule module, Provider<LocusManager> locusProvider) {
    this.module = module;
    this.locusProvider = locusProvider;
  }

  @Override
  public StoreStatusProvider get() {
    return proxyProvideLocusRegistryProvider(module, locusProvider);
  }

  public static StoreStatusProviderFactory create(LocusModule module, Provider<LocusManager> locusProvider) {
    return new StoreStatusProviderFactory(module, locusProvider);
  }

  public static StoreStatusProvider proxyProvideLocusRegistryProvider(LocusModule instance,
      Provider<LocusManager> locusProvider) {
    // The LocusManager is resolved here, per call, rather than once at construction.
    return proxyProvideLocusRegistryProvider(instance, locusProvider.get());
  }

  public static StoreStatusProvider proxyProvideLocusRegistryProvider(LocusModule instance,
      LocusManager locus) {
    // The LocusManager is forwarded without a check; only a null StoreStatusProvider raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocusRegistryProvider(locus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
