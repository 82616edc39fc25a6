/*
 * Supplies Dagger with the RegistryDao that CoreModule.provideItemDao takes from a
 * RegistryDatabase. The database comes from an injected provider, so the database is resolved
 * first and the DAO second. get(), the provider overload and the database overload form that
 * chain, and create is a plain constructor shortcut.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.db.dao.RegistryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistryDaoFactory implements Factory {
  private final CoreModule module;

  private final Provider<RegistryDatabase> databaseProvider;

  public RegistryDaoFactory(
      CoreModule module,
      Provider<RegistryDatabase> databaseProvider
  ) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegistryDao get() {
    return provideRegistryDao(module, databaseProvider);
  }

  public static RegistryDao provideRegistryDao(CoreModule instance, Provider<RegistryDatabase> databaseProvider) {
    return provideRegistryDao(instance, databaseProvider.get());
  }

  public static RegistryDaoFactory create(
      CoreModule module,
      Provider<RegistryDatabase> databaseProvider
  ) {
    return new RegistryDaoFactory(module, databaseProvider);
  }

  public static RegistryDao provideRegistryDao(CoreModule instance, RegistryDatabase database) {
    // A null from the module throws NullPointerException here, so it never reaches the DAO's
    // users.
    return Preconditions.checkNotNull(instance.provideItemDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
