/*
 * Obtains SharedPreferences from SessionModule.provideSharedPreferences, given the Context from
 * contextProvider. get() goes through the Provider overload, which resolves the Context, to the
 * value overload, which calls the module and refuses null. GuestStorageFactory consumes this
 * SharedPreferences type, which in turn feeds GuestProviderFactory.
 */
package com.elvivik.giftregistry.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(SessionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, contextProvider);
  }

  public static SharedPreferencesFactory create(SessionModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(SessionModule instance,
      Provider<Context> contextProvider) {
    // The Context is looked up on each call, so no Context reference is held between calls.
    return proxyProvideSharedPreferences(instance, contextProvider.get());
  }

  public static SharedPreferences proxyProvideSharedPreferences(SessionModule instance,
      Context context) {
    // A null from provideSharedPreferences becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
