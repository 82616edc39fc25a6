/*
 * Builds the SearchHistoryRepository by handing a SearchHistoryDao to
 * SearchModule.provideSearchHistoryRepository. get() reaches the module through the Provider
 * overload, which resolves dbProvider, and then the value overload, which calls the module and
 * rejects a null result. Nothing is cached here, so every get() looks up the DAO again and calls
 * the module anew.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final SearchModule module;

  private final Provider<SearchHistoryDao> dbProvider;

  public SearchHistoryRepositoryFactory(SearchModule module, Provider<SearchHistoryDao> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return proxyProvideSearchHistoryRepository(module, dbProvider);
  }

  public static SearchHistoryRepositoryFactory create(SearchModule module,
      Provider<SearchHistoryDao> dbProvider) {
    return new SearchHistoryRepositoryFactory(module, dbProvider);
  }

  public static SearchHistoryRepository proxyProvideSearchHistoryRepository(SearchModule instance,
      Provider<SearchHistoryDao> dbProvider) {
    // The DAO is resolved at call time, not when the factory is constructed.
    return proxyProvideSearchHistoryRepository(instance, dbProvider.get());
  }

  public static SearchHistoryRepository proxyProvideSearchHistoryRepository(SearchModule instance,
      SearchHistoryDao db) {
    // The DAO is passed on unchecked; only a null repository from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchHistoryRepository(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
