/*
 * Supplies the value of SearchModule.provideSearchDebounceMillis as a boxed Long. get() calls
 * provideInstance, which calls proxyProvideLong and autoboxes its primitive result.
 */
package com.elvivik.giftregistry.data.di;

import dagger.internal.Factory;

public final class LongFactory implements Factory<Long> {
  private final SearchModule module;

  public LongFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(SearchModule module) {
    return proxyProvideLong(module);
  }

  public static LongFactory create(SearchModule module) {
    return new LongFactory(module);
  }

  /**
   * The result is a primitive long, so it can never be null and no null check is needed.
   */
  public static long proxyProvideLong(SearchModule instance) {
    return instance.provideSearchDebounceMillis();
  }
}
