/*
 * Calls GuestModule.provideGuestManager with the ApiFactory from gramProvider to obtain the
 * gram-service AddressRepository. get() passes through the Provider overload, which unwraps the
 * ApiFactory, to the value overload, which invokes the module and refuses a null result. Each
 * get() runs the whole chain again because nothing is cached in this class.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the com.elvivik.gram.c AddressRepository, the same type AddressRepositoryFactory takes
 * as its gram input. It is unqualified here because the interactor type is not imported.
 */
public final class GramAddressRepositoryFactory implements Factory<AddressRepository> {
  private final GuestModule module;

  private final Provider<ApiFactory> gramProvider;

  public GramAddressRepositoryFactory(GuestModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public AddressRepository get() {
    return proxyProvideGuestManager(module, gramProvider);
  }

  public static GramAddressRepositoryFactory create(GuestModule module, Provider<ApiFactory> gramProvider) {
    return new GramAddressRepositoryFactory(module, gramProvider);
  }

  public static AddressRepository proxyProvideGuestManager(GuestModule instance,
      Provider<ApiFactory> gramProvider) {
    // The ApiFactory lookup happens on every call, so this factory sees whatever gramProvider
    // returns at that moment.
    return proxyProvideGuestManager(instance, gramProvider.get());
  }

  public static AddressRepository proxyProvideGuestManager(GuestModule instance, ApiFactory gram) {
    // checkNotNull throws a NullPointerException with the message if provideGuestManager returns
    // null; the ApiFactory itself is passed on without a check.
    return Preconditions.checkNotNull(instance.provideGuestManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
