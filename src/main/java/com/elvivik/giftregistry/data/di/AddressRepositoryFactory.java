/*
 * Supplies the interactor AddressRepository by handing a gram-service AddressRepository and a
 * GuestProvider to GuestModule.provideGuestRegistry. get() delegates to the Provider overload,
 * which resolves both inputs and passes them to the value overload, where the module is called and
 * its result null-checked. No instance is stored, so every get() resolves both providers again and
 * calls the module anew.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Two AddressRepository types meet here. The interactor one is produced and the com.elvivik.gram.c
 * one is consumed, so the latter is always written fully qualified to avoid the name clash.
 */
public final class AddressRepositoryFactory implements Factory<AddressRepository> {
  private final GuestModule module;

  /**
   * Held as a Provider and only resolved inside get(), so the gram-service repository is fetched
   * on each request rather than at construction.
   */
  private final Provider<com.elvivik.gram.service.AddressRepository> gramProvider;

  /**
   * Yields the GuestProvider type that GuestProviderFactory produces.
   */
  private final Provider<GuestProvider> guestProvider;

  public AddressRepositoryFactory(GuestModule module,
      Provider<com.elvivik.gram.service.AddressRepository> gramProvider, Provider<GuestProvider> guestProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
    this.guestProvider = guestProvider;
  }

  @Override
  public AddressRepository get() {
    return proxyProvideGuestRegistry(module, gramProvider, guestProvider);
  }

  public static AddressRepositoryFactory create(GuestModule module,
      Provider<com.elvivik.gram.service.AddressRepository> gramProvider, Provider<GuestProvider> guestProvider) {
    return new AddressRepositoryFactory(module, gramProvider, guestProvider);
  }

  public static AddressRepository proxyProvideGuestRegistry(GuestModule instance,
      Provider<com.elvivik.gram.service.AddressRepository> gramProvider, Provider<GuestProvider> guestProvider) {
    // Java evaluates arguments left to right, so gramProvider.get() runs before
    // guestProvider.get(); if either throws, the later lookup and the module call do not happen.
    return proxyProvideGuestRegistry(instance, gramProvider.get(), guestProvider.get());
  }

  public static AddressRepository proxyProvideGuestRegistry(GuestModule instance,
      com.elvivik.gram.service.AddressRepository gram, GuestProvider provider) {
    // checkNotNull throws a NullPointerException carrying this message if provideGuestRegistry
    // returns null; the two inputs are passed through without any check.
    return Preconditions.checkNotNull(instance.provideGuestRegistry(gram, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
