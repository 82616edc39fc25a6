/*
 * Produces the RedOakRepository by calling BrowseModule.provideBrowseManager with the ApiFactory
 * from gramProvider. get() goes to the Provider overload, which resolves the ApiFactory, then to
 * the value overload, which calls the module and rejects null. BrowseRepositoryFactory takes this
 * RedOakRepository type as its only dependency.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.RedOakRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RedOakRepositoryFactory implements Factory<RedOakRepository> {
  private final BrowseModule module;

  private final Provider<ApiFactory> gramProvider;

  public RedOakRepositoryFactory(BrowseModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public RedOakRepository get() {
    return proxyProvideBrowseManager(module, gramProvider);
  }

  public static RedOakRepositoryFactory create(BrowseModule module, Provider<ApiFactory> gramProvider) {
    return new RedOakRepositoryFactory(module, gramProvider);
  }

  public static RedOakRepository proxyProvideBrowseManager(BrowseModule instance,
      Provider<ApiFactory> gramProvider) {
    // The ApiFactory is looked up on every call, right before the module runs.
    return proxyProvideBrowseManager(instance, gramProvider.get());
  }

  public static RedOakRepository proxyProvideBrowseManager(BrowseModule instance, ApiFactory gram) {
    // A null module result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBrowseManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
