/*
 * Supplies Dagger with the AppPreferences that CoreModule.provideImageLoader builds from a
 * Context. The factory holds the module and a Context provider. get() resolves the provider, then
 * hands the Context to the overload that calls the module and checks the result.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;

import com.elvivik.giftregistry.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(
      CoreModule module,
      Provider<Context> contextProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return providePreferences(module, contextProvider);
  }

  public static AppPreferences providePreferences(CoreModule instance, Provider<Context> contextProvider) {
    // Because the provider is resolved here and not in the constructor, the Context is not
    // obtained until an AppPreferences is requested.
    return providePreferences(instance, contextProvider.get());
  }

  public static PreferencesFactory create(
      CoreModule module,
      Provider<Context> contextProvider
  ) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static AppPreferences providePreferences(CoreModule instance, Context context) {
    // A null from the module throws NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(instance.provideImageLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
