/*
 * Obtains a CouponRepository from RegistryModule.provideGroupManager, given the ApiFactory that
 * gramProvider yields. get() hands the provider to the static overload, which resolves it and
 * calls the value overload; that overload makes the module call and throws if it returns null.
 * Each get() resolves the ApiFactory and calls the module again, because no instance is kept.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.CouponRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponRepositoryFactory implements Factory<CouponRepository> {
  private final RegistryModule module;

  private final Provider<ApiFactory> gramProvider;

  public CouponRepositoryFactory(RegistryModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public CouponRepository get() {
    return proxyProvideGroupManager(module, gramProvider);
  }

  public static CouponRepositoryFactory create(RegistryModule module, Provider<ApiFactory> gramProvider) {
    return new CouponRepositoryFactory(module, gramProvider);
  }

  public static CouponRepository proxyProvideGroupManager(RegistryModule instance,
      Provider<ApiFactory> gramProvider) {
    return proxyProvideGroupManager(instance, gramProvider.get());
  }

  public static CouponRepository proxyProvideGroupManager(RegistryModule instance, ApiFactory gram) {
    // The ApiFactory is forwarded unchecked; only the module's return value is guarded against
    // null.
    return Preconditions.checkNotNull(instance.provideGroupManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
