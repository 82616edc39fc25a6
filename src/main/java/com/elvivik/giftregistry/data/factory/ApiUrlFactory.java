/*
 * Supplies the String returned by EndpointModule.getApiUrl. The instance get() forwards its stored
 * module to the static get, which calls proxyGetApiUrl, and no result is kept between calls.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public ApiUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetApiUrl(endpoints);
  }

  public static ApiUrlFactory create(EndpointModule endpoints) {
    return new ApiUrlFactory(endpoints);
  }

  public static String proxyGetApiUrl(EndpointModule instance) {
    // If the module returns null, this throws NullPointerException with the message instead of
    // passing null on.
    return Preconditions.checkNotNull(instance.getApiUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
