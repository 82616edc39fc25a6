/*
 * Supplies an okhttp3 Interceptor from NetworkModule.createLoggingInterceptor. The module is the
 * only input, and each get() passes through the static get to the null-checked proxy without
 * caching.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public InterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return get(module);
  }

  public static Interceptor get(NetworkModule module) {
    return proxyCreateLoggingInterceptor(module);
  }

  public static InterceptorFactory create(NetworkModule module) {
    return new InterceptorFactory(module);
  }

  public static Interceptor proxyCreateLoggingInterceptor(NetworkModule instance) {
    // A null interceptor from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
