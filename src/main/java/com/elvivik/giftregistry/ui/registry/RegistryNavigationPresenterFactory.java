/*
 * Creates RegistryNavigationPresenter objects from a RegistryDetailStore provider and a
 * SearchEventListener provider. The constructor and create only store the two providers. Each get
 * call goes through the static provideInstance, which resolves both providers and constructs a new
 * presenter, so repeated get calls return distinct presenters.
 */
package com.elvivik.giftregistry.ui.registry;

import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.ui.search.SearchEventListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistryNavigationPresenterFactory implements Factory<RegistryNavigationPresenter> {
  private final Provider<RegistryDetailStore> repositoryProvider;

  private final Provider<SearchEventListener> searchProvider;

  public RegistryNavigationPresenterFactory(Provider<RegistryDetailStore> repositoryProvider,
      Provider<SearchEventListener> searchProvider) {
    this.repositoryProvider = repositoryProvider;
    this.searchProvider = searchProvider;
  }

  @Override
  public RegistryNavigationPresenter get() {
    return provideInstance(repositoryProvider, searchProvider);
  }

  /**
   * Resolves the store provider before the listener provider, because Java evaluates arguments
   * left to right. A failure in either call stops construction before the presenter exists.
   */
  public static RegistryNavigationPresenter provideInstance(
      Provider<RegistryDetailStore> repositoryProvider,
      Provider<SearchEventListener> searchProvider) {
    return new RegistryNavigationPresenter(repositoryProvider.get(), searchProvider.get());
  }

  /**
   * A static shortcut equivalent to the constructor: it wraps the same two providers without
   * calling them.
   */
  public static RegistryNavigationPresenterFactory create(
      Provider<RegistryDetailStore> repositoryProvider,
      Provider<SearchEventListener> searchProvider) {
    return new RegistryNavigationPresenterFactory(repositoryProvider, searchProvider);
  }
}
