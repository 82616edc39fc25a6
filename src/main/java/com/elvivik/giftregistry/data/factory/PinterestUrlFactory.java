/*
 * Supplies the String from the module's getPinterestUrl getter. get() forwards to the static get,
 * then to proxyGetPinterestUrl, and the module is asked again on each call.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinterestUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public PinterestUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetPinterestUrl(endpoints);
  }

  public static PinterestUrlFactory create(EndpointModule endpoints) {
    return new PinterestUrlFactory(endpoints);
  }

  public static String proxyGetPinterestUrl(EndpointModule instance) {
    // A null URL results in NullPointerException with this message instead of a null return.
    return Preconditions.checkNotNull(instance.getPinterestUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
