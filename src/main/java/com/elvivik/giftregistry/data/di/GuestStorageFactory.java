/*
 * Produces the GuestStorage by handing SharedPreferences, the type SharedPreferencesFactory
 * produces, to SessionModule.provideGuestDiskStorage. get() passes through the Provider overload,
 * which resolves preferencesProvider, to the value overload, which calls the module and throws on
 * null. GuestProviderFactory takes this GuestStorage as its input, and no instance is stored here.
 */
package com.elvivik.giftregistry.data.di;

import android.content.SharedPreferences;

import com.elvivik.giftregistry.data.interactor.GuestStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GuestStorageFactory implements Factory<GuestStorage> {
  private final SessionModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public GuestStorageFactory(SessionModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GuestStorage get() {
    return proxyProvideGuestDiskStorage(module, preferencesProvider);
  }

  public static GuestStorageFactory create(SessionModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new GuestStorageFactory(module, preferencesProvider);
  }

  public static GuestStorage proxyProvideGuestDiskStorage(SessionModule instance,
      Provider<SharedPreferences> preferencesProvider) {
    // The SharedPreferences lookup happens on each call, right before the module is invoked.
    return proxyProvideGuestDiskStorage(instance, preferencesProvider.get());
  }

  public static GuestStorage proxyProvideGuestDiskStorage(SessionModule instance,
      SharedPreferences preferences) {
    // If provideGuestDiskStorage returns null, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideGuestDiskStorage(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
