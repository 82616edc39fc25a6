/*
 * Supplies the String from EndpointModule.getRedSkyUrl. get() goes through the static get to
 * proxyGetRedSkyUrl, and the module is asked again each time with nothing stored.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedSkyUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public RedSkyUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetRedSkyUrl(endpoints);
  }

  public static RedSkyUrlFactory create(EndpointModule endpoints) {
    return new RedSkyUrlFactory(endpoints);
  }

  public static String proxyGetRedSkyUrl(EndpointModule instance) {
    // A null URL from the module raises NullPointerException with this message rather than flowing
    // to callers.
    return Preconditions.checkNotNull(instance.getRedSkyUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
