/*
 * Obtains a HomeFeedRepository by calling RegistryModule.provideItemManager with the ApiFactory
 * from gramProvider. get() delegates to the Provider overload, which resolves the ApiFactory, then
 * to the value overload, which makes the module call and rejects a null result. Because nothing is
 * cached, each get() calls the module again.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.HomeFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeFeedRepositoryFactory implements Factory<HomeFeedRepository> {
  private final RegistryModule module;

  private final Provider<ApiFactory> gramProvider;

  public HomeFeedRepositoryFactory(RegistryModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public HomeFeedRepository get() {
    return proxyProvideItemManager(module, gramProvider);
  }

  public static HomeFeedRepositoryFactory create(RegistryModule module, Provider<ApiFactory> gramProvider) {
    return new HomeFeedRepositoryFactory(module, gramProvider);
  }

  public static HomeFeedRepository proxyProvideItemManager(RegistryModule instance,
      Provider<ApiFactory> gramProvider) {
    // The ApiFactory is resolved per call rather than once at construction.
    return proxyProvideItemManager(instance, gramProvider.get());
  }

  public static HomeFeedRepository proxyProvideItemManager(RegistryModule instance, ApiFactory gram) {
    // A null from provideItemManager becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideItemManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
