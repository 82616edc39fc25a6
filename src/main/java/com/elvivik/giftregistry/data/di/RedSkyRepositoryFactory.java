/*
 * Supplies the RedSkyRepository through ProductModule.provideProductManager, given the ApiFactory
 * from gramProvider. get() passes through the Provider overload, which resolves the ApiFactory, to
 * the value overload, which makes the module call and null-checks the result.
 * ProductRepositoryFactory takes this type as its gram input.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.RedSkyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RedSkyRepositoryFactory implements Factory<RedSkyRepository> {
  private final ProductModule module;

  private final Provider<ApiFactory> gramProvider;

  public RedSkyRepositoryFactory(ProductModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public RedSkyRepository get() {
    return proxyProvideProductManager(module, gramProvider);
  }

  public static RedSkyRepositoryFactory create(ProductModule module, Provider<ApiFactory> gramProvider) {
    return new RedSkyRepositoryFactory(module, gramProvider);
  }

  public static RedSkyRepository proxyProvideProductManager(ProductModule instance,
      Provider<ApiFactory> gramProvider) {
    // Each call resolves the ApiFactory afresh; this class keeps none of it.
    return proxyProvideProductManager(instance, gramProvider.get());
  }

  public static RedSkyRepository proxyProvideProductManager(ProductModule instance, ApiFactory gram) {
    // Throws a NullPointerException with this message if provideProductManager returns null.
    return Preconditions.checkNotNull(instance.provideProductManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
