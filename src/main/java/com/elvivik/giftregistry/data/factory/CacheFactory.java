/*
 * Builds the cookie jar through the module. get() passes the stored module and Context provider to
 * the static get, which unwraps the Context and hands it to proxyCreateCookieJar for the
 * null-checked createCookieJar call. No result is kept, so every get() returns whatever
 * createCookieJar produces for that call.
 */
package com.elvivik.giftregistry.data.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the okhttp3.CookieJar returned by NetworkModule.createCookieJar. The Context provider is
 * resolved on each get().
 */
public final class CacheFactory implements Factory<okhttp3.CookieJar> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public CacheFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public okhttp3.CookieJar get() {
    return get(module, context);
  }

  public static okhttp3.CookieJar get(NetworkModule module, Provider<Context> context) {
    // The Context is resolved before createCookieJar runs, so an exception thrown by the Context
    // provider stops the call before the module is reached.
    return proxyCreateCookieJar(module, context.get());
  }

  public static CacheFactory create(NetworkModule module, Provider<Context> context) {
    return new CacheFactory(module, context);
  }

  public static okhttp3.CookieJar proxyCreateCookieJar(NetworkModule instance, Context context) {
    // A null cookie jar is turned into a NullPointerException with this message rather than
    // returned.
    return Preconditions.checkNotNull(instance.createCookieJar(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
