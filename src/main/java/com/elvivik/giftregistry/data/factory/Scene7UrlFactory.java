/*
 * Supplies the String from EndpointModule.getScene7Url. get() forwards to the static get, which
 * calls proxyGetScene7Url, and no result is kept between calls.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Scene7UrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public Scene7UrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetScene7Url(endpoints);
  }

  public static Scene7UrlFactory create(EndpointModule endpoints) {
    return new Scene7UrlFactory(endpoints);
  }

  public static String proxyGetScene7Url(EndpointModule instance) {
    // If the module returns null, this throws NullPointerException with the message instead of a
    // null result.
    return Preconditions.checkNotNull(instance.getScene7Url(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
