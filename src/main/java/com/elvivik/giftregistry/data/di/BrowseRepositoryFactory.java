/*
 * Builds the BrowseRepository by passing a RedOakRepository, the type RedOakRepositoryFactory
 * produces, to BrowseModule.provideBrowseRegistry. get() routes through the Provider overload,
 * which unwraps redOakProvider and calls the value overload, where the module result is
 * null-checked. Nothing is cached here, so each get() repeats both the lookup and the module call.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.service.RedOakRepository;
import com.elvivik.giftregistry.data.interactor.BrowseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrowseRepositoryFactory implements Factory<BrowseRepository> {
  private final BrowseModule module;

  private final Provider<RedOakRepository> redOakProvider;

  public BrowseRepositoryFactory(BrowseModule module, Provider<RedOakRepository> redOakProvider) {
    this.module = module;
    this.redOakProvider = redOakProvider;
  }

  @Override
  public BrowseRepository get() {
    return proxyProvideBrowseRegistry(module, redOakProvider);
  }

  public static BrowseRepositoryFactory create(BrowseModule module,
      Provider<RedOakRepository> redOakProvider) {
    return new BrowseRepositoryFactory(module, redOakProvider);
  }

  public static BrowseRepository proxyProvideBrowseRegistry(BrowseModule instance,
      Provider<RedOakRepository> redOakProvider) {
    return proxyProvideBrowseRegistry(instance, redOakProvider.get());
  }

  public static BrowseRepository proxyProvideBrowseRegistry(BrowseModule instance,
      RedOakRepository redOak) {
    // A null from provideBrowseRegistry ends in a NullPointerException with this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideBrowseRegistry(redOak), "Cannot return null from a non-@Nullable @Provides method");
  }
}
