/*
 * Supplies Dagger with the ThreadDispatcher returned by CoreModule.provideCacheManager. Both get()
 * and the static provideApiService end in provideNonNullApiService, so every route applies one
 * null check: a null from the module throws NullPointerException with the @Provides message.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.thread.ThreadDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory {
  private final CoreModule module;

  public ApiServiceFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ThreadDispatcher get() {
    // Asks the module again on each call; this class keeps no instance between calls.
    return provideApiService(module);
  }

  public static ThreadDispatcher provideApiService(CoreModule instance) {
    return provideNonNullApiService(instance);
  }

  public static ApiServiceFactory create(CoreModule module) {
    return new ApiServiceFactory(module);
  }

  public static ThreadDispatcher provideNonNullApiService(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
