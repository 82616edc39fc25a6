/*
 * Supplies Dagger with the SearchHistoryDao that CoreModule.provideEventDao returns for a
 * RegistryDatabase. It follows the same two-step path as RegistryDaoFactory: get() resolves the
 * database provider, then the database overload calls the module.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WishListDaoFactory implements Factory {
  private final CoreModule module;

  private final Provider<RegistryDatabase> databaseProvider;

  public WishListDaoFactory(
      CoreModule module,
      Provider<RegistryDatabase> databaseProvider
  ) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryDao get() {
    return provideWishListDao(module, databaseProvider);
  }

  public static SearchHistoryDao provideWishListDao(CoreModule instance, Provider<RegistryDatabase> databaseProvider) {
    // The database is obtained fresh from its provider on each call, before the DAO is requested.
    return provideWishListDao(instance, databaseProvider.get());
  }

  public static WishListDaoFactory create(
      CoreModule module,
      Provider<RegistryDatabase> databaseProvider
  ) {
    return new WishListDaoFactory(module, databaseProvider);
  }

  public static SearchHistoryDao provideWishListDao(CoreModule instance, RegistryDatabase database) {
    // A null from the module throws NullPointerException carrying the @Provides message.
    return Preconditions.checkNotNull(instance.provideEventDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
