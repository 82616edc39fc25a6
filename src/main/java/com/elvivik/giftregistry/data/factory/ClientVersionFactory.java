/*
 * Supplies the String from EndpointModule.getClientVersion. get() forwards to the static get and
 * then to proxyGetClientVersion, asking the module anew on each call without caching.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientVersionFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public ClientVersionFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetClientVersion(endpoints);
  }

  public static ClientVersionFactory create(EndpointModule endpoints) {
    return new ClientVersionFactory(endpoints);
  }

  public static String proxyGetClientVersion(EndpointModule instance) {
    // A null version string throws NullPointerException with this message here instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.getClientVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
