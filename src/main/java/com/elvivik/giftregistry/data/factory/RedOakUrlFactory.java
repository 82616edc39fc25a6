/*
 * Supplies the String from EndpointModule.getRedOakUrl. The instance get() forwards to the static
 * get and then proxyGetRedOakUrl, with no caching between calls.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedOakUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public RedOakUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetRedOakUrl(endpoints);
  }

  public static RedOakUrlFactory create(EndpointModule endpoints) {
    return new RedOakUrlFactory(endpoints);
  }

  public static String proxyGetRedOakUrl(EndpointModule instance) {
    // If the getter returns null, this throws NullPointerException carrying the message instead of
    // returning it.
    return Preconditions.checkNotNull(instance.getRedOakUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
