/*
 * Supplies Dagger with the RegistryDatabase that CoreModule.provideDatabase builds from a Context.
 * The Context arrives through a provider that is read inside get(). The Context overload then
 * calls the module and enforces a non-null result, throwing NullPointerException with the
 * @Provides message.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;

import com.elvivik.giftregistry.data.db.RegistryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistryDatabaseFactory implements Factory {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public RegistryDatabaseFactory(
      CoreModule module,
      Provider<Context> contextProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistryDatabase get() {
    return provideRegistryDatabase(module, contextProvider);
  }

  public static RegistryDatabase provideRegistryDatabase(CoreModule instance, Provider<Context> contextProvider) {
    // This class stores no database; every get() resolves the Context and calls the module again.
    return provideRegistryDatabase(instance, contextProvider.get());
  }

  public static RegistryDatabaseFactory create(
      CoreModule module,
      Provider<Context> contextProvider
  ) {
    return new RegistryDatabaseFactory(module, contextProvider);
  }

  public static RegistryDatabase provideRegistryDatabase(CoreModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
