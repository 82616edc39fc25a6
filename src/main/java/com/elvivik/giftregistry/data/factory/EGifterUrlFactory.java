/*
 * Supplies the String from the module's getEGifterUrl getter. get() delegates to the static get,
 * which calls proxyGetEGifterUrl, and the module is asked again on each call.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EGifterUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public EGifterUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetEGifterUrl(endpoints);
  }

  public static EGifterUrlFactory create(EndpointModule endpoints) {
    return new EGifterUrlFactory(endpoints);
  }

  public static String proxyGetEGifterUrl(EndpointModule instance) {
    // A null URL from the module causes a NullPointerException with this message rather than a
    // null result.
    return Preconditions.checkNotNull(instance.getEGifterUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
