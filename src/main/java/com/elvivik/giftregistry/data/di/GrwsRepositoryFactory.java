/*
 * Builds the GrwsRepository by passing the ApiFactory from gramProvider to
 * RegistryModule.provideRegistryManager. get() reaches the module through the Provider overload
 * and then the value overload, the second of which rejects a null result. The GrwsRepository type
 * made here is one of the inputs GuestRepositoryFactory hands to provideRegistryRepository.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.GrwsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GrwsRepositoryFactory implements Factory<GrwsRepository> {
  private final RegistryModule module;

  private final Provider<ApiFactory> gramProvider;

  public GrwsRepositoryFactory(RegistryModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public GrwsRepository get() {
    return proxyProvideRegistryManager(module, gramProvider);
  }

  public static GrwsRepositoryFactory create(RegistryModule module, Provider<ApiFactory> gramProvider) {
    return new GrwsRepositoryFactory(module, gramProvider);
  }

  public static GrwsRepository proxyProvideRegistryManager(RegistryModule instance,
      Provider<ApiFactory> gramProvider) {
    // Each call re-resolves the ApiFactory; nothing from an earlier call is reused.
    return proxyProvideRegistryManager(instance, gramProvider.get());
  }

  public static GrwsRepository proxyProvideRegistryManager(RegistryModule instance, ApiFactory gram) {
    // Throws a NullPointerException with the message when the module returns null.
    return Preconditions.checkNotNull(instance.provideRegistryManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
