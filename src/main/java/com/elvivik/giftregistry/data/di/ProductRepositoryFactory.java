/*
 * Builds the ProductRepository by passing a RedSkyRepository and a GuestProvider to
 * ProductModule.provideProductRegistry. get() goes through the Provider overload, which resolves
 * both inputs, to the value overload, which calls the module and throws on a null result. The
 * RedSkyRepository matches the type RedSkyRepositoryFactory produces and the GuestProvider the
 * type GuestProviderFactory produces. No instance is stored, so each get() repeats both lookups
 * and the module call.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.gram.service.RedSkyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final ProductModule module;

  /**
   * Despite its name, this provider yields a RedSkyRepository, not an ApiFactory.
   */
  private final Provider<RedSkyRepository> gramProvider;

  private final Provider<GuestProvider> guestProvider;

  public ProductRepositoryFactory(ProductModule module, Provider<RedSkyRepository> gramProvider,
      Provider<GuestProvider> guestProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
    this.guestProvider = guestProvider;
  }

  @Override
  public ProductRepository get() {
    return proxyProvideProductRegistry(module, gramProvider, guestProvider);
  }

  public static ProductRepositoryFactory create(ProductModule module,
      Provider<RedSkyRepository> gramProvider, Provider<GuestProvider> guestProvider) {
    return new ProductRepositoryFactory(module, gramProvider, guestProvider);
  }

  public static ProductRepository proxyProvideProductRegistry(ProductModule instance,
      Provider<RedSkyRepository> gramProvider, Provider<GuestProvider> guestProvider) {
    // gramProvider is resolved before guestProvider; an exception from the first skips the second
    // and the module call.
    return proxyProvideProductRegistry(instance, gramProvider.get(), guestProvider.get());
  }

  public static ProductRepository proxyProvideProductRegistry(ProductModule instance,
      RedSkyRepository gram, GuestProvider provider) {
    // The two inputs are forwarded unchecked; a null from provideProductRegistry raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProductRegistry(gram, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
