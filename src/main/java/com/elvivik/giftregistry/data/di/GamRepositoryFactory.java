/*
 * Supplies a GamRepository by calling GuestModule.provideSessionManager with the ApiFactory from
 * gramProvider. get() goes through the Provider overload, which resolves that ApiFactory, then the
 * value overload, which calls the module and throws on a null result. No result is held, so
 * repeated get() calls each reach the module again.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.GamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GamRepositoryFactory implements Factory<GamRepository> {
  private final GuestModule module;

  private final Provider<ApiFactory> gramProvider;

  public GamRepositoryFactory(GuestModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public GamRepository get() {
    return proxyProvideSessionManager(module, gramProvider);
  }

  public static GamRepositoryFactory create(GuestModule module, Provider<ApiFactory> gramProvider) {
    return new GamRepositoryFactory(module, gramProvider);
  }

  public static GamRepository proxyProvideSessionManager(GuestModule instance,
      Provider<ApiFactory> gramProvider) {
    // The provider is unwrapped here, just before the module call, and not at construction.
    return proxyProvideSessionManager(instance, gramProvider.get());
  }

  public static GamRepository proxyProvideSessionManager(GuestModule instance, ApiFactory gram) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSessionManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
