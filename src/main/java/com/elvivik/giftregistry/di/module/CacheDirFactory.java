/*
 * Supplies Dagger with the File that CoreModule.provideFilesDir builds from a Context. get() pulls
 * the Context from the injected provider, and the Context overload applies the null check that
 * throws NullPointerException with the @Provides message.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory {
  private CoreModule module;

  private Provider<Context> contextProvider;

  public CacheDirFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(module, contextProvider);
  }

  public static File provideCacheDir(CoreModule instance, Provider<Context> contextProvider) {
    // The Context is fetched from the provider on every call, not cached.
    return provideCacheDir(instance, contextProvider.get());
  }

  public static File provideCacheDir(CoreModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFilesDir(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
