/*
 * Dagger factory that yields a FilterStore by calling providePresenter on a
 * FilterPresenterProvider. get, provideInstance and proxyProvideFilter form a straight chain with
 * no caching, so every get calls providePresenter again.
 */
package com.elvivik.giftregistry.ui.filter.injection;

import com.elvivik.giftregistry.ui.filter.FilterStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideFilterFactory implements Factory<FilterStore> {
  private final FilterPresenterProvider module;

  public FilterModule_ProvideFilterFactory(FilterPresenterProvider module) {
    this.module = module;
  }

  @Override
  public FilterStore get() {
    return provideInstance(module);
  }

  public static FilterStore provideInstance(FilterPresenterProvider module) {
    return proxyProvideFilter(module);
  }

  public static FilterModule_ProvideFilterFactory create(FilterPresenterProvider module) {
    return new FilterModule_ProvideFilterFactory(module);
  }

  public static FilterStore proxyProvideFilter(FilterPresenterProvider instance) {
    // A null from providePresenter makes checkNotNull throw a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
