/*
 * Supplies Dagger with the Context held by CoreModule. get(), provideContext and
 * provideNonNullContext form one chain ending in a null check, so a module returning null makes
 * any of them throw NullPointerException; create only wraps the module.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final CoreModule module;

  public ContextFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(CoreModule instance) {
    return provideNonNullContext(instance);
  }

  public static ContextFactory create(CoreModule module) {
    return new ContextFactory(module);
  }

  public static Context provideNonNullContext(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
