/*
 * Turns an ApiConfig into an ApiFactory through NetworkModule.createGramClient. get() goes to the
 * static get that takes a Provider, which resolves the config and calls the overload that takes an
 * ApiConfig. That overload performs the null-checked module call.
 */
package com.elvivik.giftregistry.data.factory;

import com.elvivik.gram.ApiConfig;
import com.elvivik.gram.ApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GramServiceFactory implements Factory<ApiFactory> {
  private final NetworkModule module;

  private final Provider<ApiConfig> apiConfig;

  public GramServiceFactory(NetworkModule module, Provider<ApiConfig> apiConfig) {
    this.module = module;
    this.apiConfig = apiConfig;
  }

  @Override
  public ApiFactory get() {
    return get(module, apiConfig);
  }

  public static ApiFactory get(NetworkModule module, Provider<ApiConfig> apiConfig) {
    // apiConfig.get() has static type ApiConfig, so this call resolves to the overload below
    // rather than recursing into this one.
    return get(module, apiConfig.get());
  }

  public static GramServiceFactory create(NetworkModule module, Provider<ApiConfig> apiConfig) {
    return new GramServiceFactory(module, apiConfig);
  }

  public static ApiFactory get(NetworkModule instance, ApiConfig apiConfig) {
    // A null ApiFactory from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createGramClient(apiConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
