/*
 * Dagger factory that yields a FilterNavigator by asking a FilterDrawerProvider to turn the
 * current FilterDrawerFragment into one. get calls provideInstance, which resolves the fragment
 * from its provider and passes it to proxyProvideFilterDrawer, which calls asFilterDrawer and
 * rejects a null result. The constructor and create only store the two inputs and keep no result
 * between calls.
 */
package com.elvivik.giftregistry.ui.filter.injection;

import com.elvivik.giftregistry.ui.filter.FilterDrawerFragment;
import com.elvivik.giftregistry.ui.filter.FilterNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterDrawerFragmentModule_ProvideFilterFactory implements Factory<FilterNavigator> {
  private final FilterDrawerProvider module;

  private final Provider<FilterDrawerFragment> fragmentProvider;

  public FilterDrawerFragmentModule_ProvideFilterFactory(
      FilterDrawerProvider module, Provider<FilterDrawerFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FilterNavigator get() {
    return provideInstance(module, fragmentProvider);
  }

  public static FilterNavigator provideInstance(
      FilterDrawerProvider module, Provider<FilterDrawerFragment> fragmentProvider) {
    // The fragment is fetched from its provider on every call, not when the factory is built.
    return proxyProvideFilterDrawer(module, fragmentProvider.get());
  }

  public static FilterDrawerFragmentModule_ProvideFilterFactory create(
      FilterDrawerProvider module, Provider<FilterDrawerFragment> fragmentProvider) {
    return new FilterDrawerFragmentModule_ProvideFilterFactory(module, fragmentProvider);
  }

  public static FilterNavigator proxyProvideFilterDrawer(
      FilterDrawerProvider instance, FilterDrawerFragment fragment) {
    // If asFilterDrawer returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.asFilterDrawer(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
