/*
 * Supplies the String from EndpointModule.getGspUrl. The instance get() forwards to the static
 * get, which calls proxyGetGspUrl, and nothing is stored between calls.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GspUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public GspUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetGspUrl(endpoints);
  }

  public static GspUrlFactory create(EndpointModule endpoints) {
    return new GspUrlFactory(endpoints);
  }

  public static String proxyGetGspUrl(EndpointModule instance) {
    // If the module returns null, this throws NullPointerException with this message instead.
    return Preconditions.checkNotNull(instance.getGspUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
