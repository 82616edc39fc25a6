/*
 * Produces the ExternalItemsManager through RegistryModule.provideExternalItemsManager, feeding it
 * the ApiFactory from gramProvider. The call path runs get(), then the Provider overload that
 * resolves the ApiFactory, then the value overload that calls the module and rejects a null
 * result. This type is also one of the inputs GuestRepositoryFactory passes to
 * provideRegistryRepository.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.ExternalItemsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExternalItemsManagerFactory implements Factory<ExternalItemsManager> {
  private final RegistryModule module;

  private final Provider<ApiFactory> gramProvider;

  public ExternalItemsManagerFactory(RegistryModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public ExternalItemsManager get() {
    return proxyProvideExternalItemsManager(module, gramProvider);
  }

  public static ExternalItemsManagerFactory create(RegistryModule module, Provider<ApiFactory> gramProvider) {
    return new ExternalItemsManagerFactory(module, gramProvider);
  }

  public static ExternalItemsManager proxyProvideExternalItemsManager(RegistryModule instance,
      Provider<ApiFactory> gramProvider) {
    // The ApiFactory is looked up afresh on every call; this class keeps no copy of it.
    return proxyProvideExternalItemsManager(instance, gramProvider.get());
  }

  public static ExternalItemsManager proxyProvideExternalItemsManager(RegistryModule instance, ApiFactory gram) {
    // Throws a NullPointerException with the message if the module returns null.
    return Preconditions.checkNotNull(instance.provideExternalItemsManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
