/*
 * Supplies a String read from EndpointModule.getApiKey. The instance get() and both static helpers
 * all end in proxyGetApiKey, and nothing is stored between calls, so every request asks the module
 * again.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public ApiKeyFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetApiKey(endpoints);
  }

  public static ApiKeyFactory create(EndpointModule endpoints) {
    return new ApiKeyFactory(endpoints);
  }

  public static String proxyGetApiKey(EndpointModule instance) {
    // A null from the module becomes a NullPointerException carrying this message and is never
    // handed to the caller.
    return Preconditions.checkNotNull(instance.getApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
