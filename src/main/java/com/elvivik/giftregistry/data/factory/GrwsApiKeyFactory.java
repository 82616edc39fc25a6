/*
 * Supplies the String from EndpointModule.getGrwsApiKey. get() forwards to the static get and then
 * proxyGetGrwsApiKey, asking the module again on every call with nothing cached.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrwsApiKeyFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public GrwsApiKeyFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetGrwsApiKey(endpoints);
  }

  public static GrwsApiKeyFactory create(EndpointModule endpoints) {
    return new GrwsApiKeyFactory(endpoints);
  }

  public static String proxyGetGrwsApiKey(EndpointModule instance) {
    // A null key makes this throw NullPointerException with the message instead of returning null.
    return Preconditions.checkNotNull(instance.getGrwsApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
