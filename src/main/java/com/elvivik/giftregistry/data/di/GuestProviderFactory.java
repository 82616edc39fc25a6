/*
 * Supplies the GuestProvider by passing a GuestStorage, the type GuestStorageFactory produces, to
 * SessionModule.provideGuestProvider. get() runs through the Provider overload, which resolves
 * guestStorageProvider, to the value overload, which calls the module and rejects null. The
 * GuestProvider made here is an input to AddressRepositoryFactory, ProductRepositoryFactory and
 * GuestRepositoryFactory, and nothing is cached in this class.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GuestProviderFactory implements Factory<GuestProvider> {
  private final SessionModule module;

  private final Provider<GuestStorage> guestStorageProvider;

  public GuestProviderFactory(SessionModule module, Provider<GuestStorage> guestStorageProvider) {
    this.module = module;
    this.guestStorageProvider = guestStorageProvider;
  }

  @Override
  public GuestProvider get() {
    return proxyProvideGuestProvider(module, guestStorageProvider);
  }

  public static GuestProviderFactory create(SessionModule module, Provider<GuestStorage> guestStorageProvider) {
    return new GuestProviderFactory(module, guestStorageProvider);
  }

  public static GuestProvider proxyProvideGuestProvider(SessionModule instance,
      Provider<GuestStorage> guestStorageProvider) {
    // Resolving the storage here also triggers its own chain of lookups inside whatever provider
    // was supplied.
    return proxyProvideGuestProvider(instance, guestStorageProvider.get());
  }

  public static GuestProvider proxyProvideGuestProvider(SessionModule instance, GuestStorage storage) {
    // A null GuestProvider from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGuestProvider(storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
