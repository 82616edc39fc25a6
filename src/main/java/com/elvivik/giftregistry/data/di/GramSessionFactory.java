/*
 * Yields a GramSession by calling SearchModule.provideSearchManager with the ApiFactory from
 * gramProvider. get() goes to the Provider overload, which resolves the ApiFactory, then to the
 * value overload, which calls the module and null-checks what it returns. As no instance is kept,
 * every get() invokes the module again.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.GramSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GramSessionFactory implements Factory<GramSession> {
  private final SearchModule module;

  private final Provider<ApiFactory> gramProvider;

  public GramSessionFactory(SearchModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public GramSession get() {
    return proxyProvideSearchManager(module, gramProvider);
  }

  public static GramSessionFactory create(SearchModule module, Provider<ApiFactory> gramProvider) {
    return new GramSessionFactory(module, gramProvider);
  }

  public static GramSession proxyProvideSearchManager(SearchModule instance, Provider<ApiFactory> gramProvider) {
    // The provider is resolved here, at call time, not when the factory is built.
    return proxyProvideSearchManager(instance, gramProvider.get());
  }

  public static GramSession proxyProvideSearchManager(SearchModule instance, ApiFactory gram) {
    // A null from provideSearchManager is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideSearchManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
